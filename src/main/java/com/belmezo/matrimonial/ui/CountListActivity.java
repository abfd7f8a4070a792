/*
 * Shows one paged list of member results for a dashboard count, chosen by the title passed in the
 * starting intent. onCreate maps that title to a type code, builds the RecyclerView and its
 * adapter, and asks for the first page. The adapter's load-more listener then calls search again,
 * using the current item count as the offset. search sends each reply to one of two callbacks: the
 * first-page callback fills the list or shows an empty message, and the load-more callback appends
 * items or marks the end of the data. The latest request is kept so that a back press can cancel
 * it.
 */
package com.belmezo.matrimonial.ui;

import android.content.SharedPreferences;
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
import com.belmezo.matrimonial.adapter.SearchResultAdapter;
import com.belmezo.matrimonial.api.APIs;
import com.belmezo.matrimonial.api.RestAPIAdapter;
import com.belmezo.matrimonial.pojo.SearchResult;
import com.belmezo.matrimonial.pojo.SearchResultPojo;
import com.belmezo.matrimonial.util.StatusChecker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class CountListActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;
    @BindView(R.id.list)
    RecyclerView list;

    private RestAPIAdapter rest;
    private APIs api;
    /**
     * Page size sent with every request; each load asks for at most this many results, starting at
     * the given offset.
     */
    private int limit = 15;
    private SearchResultAdapter searchResultAdapter;
    private String type;
    private String title;
    /**
     * Holds the most recent request, first page or load-more. Every call to search replaces it,
     * and only this one is cancelled on back press.
     */
    private Call<SearchResultPojo> searchResultPojoCall;

    /**
     * Handles appended pages. The loading placeholder added by search is always removed first. A
     * non-null body with a nonzero status either appends its results or, when the result list is
     * null or empty, tells the adapter no more data exists so scrolling stops asking. A null body
     * or a zero status only removes the placeholder.
     */
    private Callback<SearchResultPojo> searchResultPojoCallbackLoadMore = new Callback<SearchResultPojo>() {
        @Override
        public void onResponse(Call<SearchResultPojo> call, Response<SearchResultPojo> response) {
            searchResultAdapter.removeLoad();
            SearchResultPojo searchResultPojo = response.body();
            if(searchResultPojo != null && searchResultPojo.getStatus() != 0){
                if (searchResultPojo.getSearchResults() == null || searchResultPojo.getSearchResults().isEmpty()) {
                    searchResultAdapter.setMoreDataAvailable(false);
                } else {
                    searchResultAdapter.updateItems(searchResultPojo.getSearchResults());
                }
            }
        }

        @Override
        public void onFailure(Call<SearchResultPojo> call, Throwable t) {
            searchResultAdapter.removeLoad();
            // A cancelled call, such as one stopped in onBackPressed, fails without showing the
            // connection message.
            if(!call.isCanceled()){
                Snackbar.make(findViewById(R.id.root_layout), "Make sure you have a working internet connection.", Snackbar.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Handles the first page, hiding the progress bar in every branch. A null body shows both a
     * snackbar and the empty text. A zero status, or a null or empty result list, shows "No
     * Data...". Otherwise the results fill the adapter.
     */
    private Callback<SearchResultPojo> searchResultPojoCallback = new Callback<SearchResultPojo>() {
        @Override
        public void onResponse(Call<SearchResultPojo> call, Response<SearchResultPojo> response) {
            showProgress(false);
            SearchResultPojo searchResultPojo = response.body();
            if(searchResultPojo == null){
                Snackbar.make(findViewById(R.id.root_layout), "Unable to communicate with the server now, please try again later.", Snackbar.LENGTH_LONG).show();
                shoEmpty("Unable to communicate with the server now, please try again later.");
            }else if(searchResultPojo.getStatus() == 0){
                shoEmpty("No Data...");
            }else{
                if (searchResultPojo.getSearchResults() == null || searchResultPojo.getSearchResults().isEmpty()) {
                    shoEmpty("No Data...");
                } else {
                    searchResultAdapter.updateItems(searchResultPojo.getSearchResults());
                }
            }
        }

        @Override
        public void onFailure(Call<SearchResultPojo> call, Throwable t) {
            showProgress(false);
            if(!call.isCanceled()){
                // The retry always restarts from offset 0 as a first-page load, using the type
                // field rather than anything from the failed call.
                Snackbar.make(findViewById(R.id.root_layout), "Unable to connect, make sure you have a working internet connection.", Snackbar.LENGTH_INDEFINITE).setAction("Retry", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        search(type, 0, limit, false);
                    }
                }).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);

        ButterKnife.bind(this);

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/niagara.ttf");
        Typeface tfLato = Typeface.createFromAsset(getAssets(), "fonts/lato.ttf");

        ((TextView)findViewById(R.id.txtHeader)).setTypeface(tf);
        ((TextView)findViewById(R.id.txtTagLine)).setTypeface(tfLato);
        setSupportActionBar(toolbar);
        // The built-in title is hidden because txt_title shows the screen title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        title = getIntent().getStringExtra("title");
        txtTitle.setText(title.toUpperCase());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Maps the exact, case-sensitive title to the type code sent to the server; these are the
        // same strings DashboardFragment uses as row labels. A title that is not listed leaves
        // type null.
        switch (title){
            case "Request Received":{
                type = "1";
                break;
            }
            case "Requests Sent by You":{
                type = "2";
                break;
            }
            case "Acceptance Sent by You":{
                type = "3";
                break;
            }
            case "Declines made by You":{
                type = "4";
                break;
            }
            case "Members Visited your Profile":{
                type = "5";
                break;
            }
            case "Acceptance Received":{
                type = "6";
                break;
            }
            case "Declined Members":{
                type = "7";
                break;
            }
        }

        rest = RestAPIAdapter.getInstance(this);
        api = rest.getAPIs(GsonConverterFactory.create());

        list.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);

        searchResultAdapter = new SearchResultAdapter(this);
        list.setAdapter(searchResultAdapter);

        searchResultAdapter.setLoadMoreListener(new SearchResultAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Posting defers the request to a later pass of the main loop rather than running
                // it inside the adapter's own callback.
                list.post(new Runnable() {
                    @Override
                    public void run() {
                        // The offset is read before search adds the loading placeholder, so it
                        // counts only real items. For example, after one full page of 15, the next
                        // request asks for start 15, limit 15.
                        int index = searchResultAdapter.getItemCount();
                        search(type, index, limit, true);
                    }
                });
            }
        });

        search(type, 0, limit, false);
    }

    /**
     * Checks connectivity first. If offline, it shows an indefinite snackbar whose retry repeats
     * the same kind of load: a load-more retry keeps its offset, and a first-page retry restarts
     * at 0. If online, it builds the request with the token from default SharedPreferences (null
     * if none stored). A load-more then adds a placeholder row, while a first load shows the
     * progress bar.
     */
    private void search(final String type, final int start, final int limit, final boolean loadMore){
        if(!StatusChecker.getInstance(this).isNetworkAvailable()){
            Snackbar.make(findViewById(R.id.root_layout), "Unable to connect, make sure you have a working internet connection.", Snackbar.LENGTH_INDEFINITE).setAction("Retry", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(loadMore){
                        search(type, start, limit, true);
                    }else{
                        search(type, 0, limit, false);
                    }
                }
            }).show();
        }else{
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            searchResultPojoCall = api.viewCountDetails(preferences.getString("token", null), type, start, limit);
            if(loadMore){
                searchResultAdapter.addLoad(new SearchResult());
                searchResultPojoCall.enqueue(searchResultPojoCallbackLoadMore);
            }else{
                showProgress(true);
                searchResultPojoCall.enqueue(searchResultPojoCallback);
            }
        }
    }

    /**
     * True only for types "1" and "2", the first two titles in onCreate's switch.
     */
    public boolean showMessages(){
        if(type.equalsIgnoreCase("1") || type.equalsIgnoreCase("2"))
            return true;
        else
            return false;
    }

    /**
     * Swaps the two codes that showMessages accepts: "1" gives "2" and "2" gives "1"; every other
     * type gives null.
     */
    public String getType() {
        if(type.equalsIgnoreCase("1"))
            return "2";
        else if(type.equalsIgnoreCase("2"))
            return "1";
        else
            return null;
    }

    /**
     * A null message hides the empty-state text; any other value sets the text and makes it
     * visible.
     */
    private void shoEmpty(String message){
        if(message == null){
            txtEmpty.setVisibility(View.GONE);
        }else{
            txtEmpty.setText(message);
            txtEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Cancels the latest request so its callback sees a cancelled call, which both callbacks
        // handle without a snackbar.
        if(searchResultPojoCall != null){
            searchResultPojoCall.cancel();
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The toolbar's up arrow takes the same path as the back button, so the pending
            // request is cancelled there too.
            case android.R.id.home:{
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
