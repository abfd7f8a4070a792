/*
 * Lists the messages for the id and type given in the launching intent, reusing the search-result
 * layout. onCreate binds the views, builds the API and the adapter, then calls getMessages.
 * getMessages checks connectivity, sends viewMessages with the stored token and shows the progress
 * bar. The shared callback hides the progress bar, then fills the adapter, shows an empty-state
 * text, or offers a Retry snackbar that calls getMessages again. The pending call is kept so that
 * leaving the screen can cancel it.
 */
package com.belmezo.matrimonial.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmezo.matrimonial.R;
import com.belmezo.matrimonial.adapter.MessageListAdapter;
import com.belmezo.matrimonial.api.APIs;
import com.belmezo.matrimonial.api.RestAPIAdapter;
import com.belmezo.matrimonial.pojo.MessagesPojo;
import com.belmezo.matrimonial.util.StatusChecker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class MessageListActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;
    @BindView(R.id.list)
    RecyclerView list;

    private APIs api;
    private MessageListAdapter messageListAdapter;
    private String id;
    private String type;
    /**
     * Holds the latest request so onBackPressed can cancel it; a cancelled call reaches onFailure
     * and stays silent there.
     */
    private Call<MessagesPojo> messagesPojoCall;

    private Callback<MessagesPojo> messagesPojoCallback = new Callback<MessagesPojo>() {
        @Override
        public void onResponse(Call<MessagesPojo> call, Response<MessagesPojo> response) {
            showProgress(false);
            MessagesPojo messagesPojo = response.body();
            if (messagesPojo == null) {
                Snackbar.make(findViewById(R.id.root_layout), "Unable to communicate with the server now, please try again later.", Snackbar.LENGTH_LONG).show();
                shoEmpty("Unable to communicate with the server now, please try again later.");
            } else if (messagesPojo.getStatus() == 0 || messagesPojo.getMessageList() == null || messagesPojo.getMessageList().isEmpty()) {
                shoEmpty("No Data...");
            } else {
                messageListAdapter.updateItems(messagesPojo.getMessageList());
            }
        }

        @Override
        public void onFailure(Call<MessagesPojo> call, Throwable t) {
            showProgress(false);
            // A cancelled call also lands in onFailure; skipping it keeps the Retry snackbar from
            // appearing after the user has gone back.
            if (!call.isCanceled()) {
                Snackbar.make(findViewById(R.id.root_layout), "Unable to connect, make sure you have a working internet connection.", Snackbar.LENGTH_INDEFINITE).setAction("Retry", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getMessages();
                    }
                }).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the search-result layout, so that layout must hold every id bound and looked up
        // here, such as root_layout, txt_empty and progressbar.
        setContentView(R.layout.activity_search_result);

        ButterKnife.bind(this);

        // Both fonts load from the app's assets folder; createFromAsset throws if either file is
        // missing.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/niagara.ttf");
        Typeface tfLato = Typeface.createFromAsset(getAssets(), "fonts/lato.ttf");

        ((TextView) findViewById(R.id.txtHeader)).setTypeface(tf);
        ((TextView) findViewById(R.id.txtTagLine)).setTypeface(tfLato);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txtTitle.setText(getTitle().toString().toUpperCase());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");

        api = RestAPIAdapter.getInstance(this).getAPIs(GsonConverterFactory.create());

        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(this));

        // type must be a decimal number string, since Integer.parseInt rejects null or other text
        // with a NumberFormatException.
        messageListAdapter = new MessageListAdapter(this, getIntent().getStringExtra("image"), getIntent().getStringExtra("who"), Integer.parseInt(type), id);
        list.setAdapter(messageListAdapter);

        getMessages();
    }

    private void getMessages() {
        // With no network, no request is sent and the progress bar stays hidden; Retry simply runs
        // this check again.
        if (!StatusChecker.getInstance(this).isNetworkAvailable()) {
            Snackbar.make(findViewById(R.id.root_layout), "Unable to connect, make sure you have a working internet connection.", Snackbar.LENGTH_INDEFINITE).setAction("Retry", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getMessages();
                }
            }).show();
        } else {
            // The token comes from default shared preferences under the key token; when none is
            // stored, null is passed as it is.
            messagesPojoCall = api.viewMessages(PreferenceManager.getDefaultSharedPreferences(this).getString("token", null), id, type);
            showProgress(true);
            messagesPojoCall.enqueue(messagesPojoCallback);
        }
    }

    private void shoEmpty(String message) {
        txtEmpty.setText(message);
        txtEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        if (messagesPojoCall != null) {
            messagesPojoCall.cancel();
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow goes through onBackPressed, so it also cancels the pending request.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    private void showProgress(boolean visible) {
        if (visible)
            findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.progressbar).setVisibility(View.GONE);
    }
}
