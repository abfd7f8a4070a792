/*
 * Shows a paged list of profiles matching the search query passed in the launching intent.
 * onCreate reads the query and builds the API. It attaches an adapter whose load-more listener
 * asks for the next page at an offset equal to the adapter's current item count, then requests the
 * first page at offset 0. search checks the network and otherwise enqueues the request with one of
 * two callbacks. The first-page callback drives the progress bar and the empty-state text. The
 * load-more callback adds and removes a placeholder row and stops further paging when a page comes
 * back empty. The last enqueued call is kept so leaving the screen cancels it.
 */
package com.belmezo.matrimonial.ui;

import android.graphics.Typeface;
import android.os.Bundle;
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

public class SearchResultProfileActivity extends AppCompatActivity {

    private RestAPIAdapter rest;
    protected APIs api;
    private SearchResultAdapter searchResultAdapter;
    private String query;
    /**
     * Page size sent with every request; for example, after one full page the list holds 15 items,
     * so the next request asks for offset 15, limit 15.
     */
    private int limit = 15;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;
    @BindView(R.id.list)
    RecyclerView list;

    /**
     * Holds only the most recently enqueued request; onBackPressed cancels it, and both onFailure
     * handlers stay silent for a cancelled call.
     */
    private Call<SearchResultPojo> searchResultPojoCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);

        ButterKnife.bind(this);

        // Header and tag-line views are not among the bound fields, so they are looked up directly
        // to apply the asset fonts.
        Typeface typeface =Typeface.createFromAsset(getAssets(),"fonts/niagara.ttf");
        Typeface typeface_bold =Typeface.createFromAsset(getAssets(),"fonts/lato.ttf");

        TextView txtHeader =(TextView)findViewById(R.id.txtHeader);
        TextView txtTagLine =(TextView)findViewById(R.id.txtTagLine);
        txtHeader.setTypeface(typeface);
        txtTagLine.setTypeface(typeface_bold);

        setSupportActionBar(toolbar);
        // The toolbar's own title is hidden; txtTitle shows the activity title in upper case
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txtTitle.setText(getTitle().toString().toUpperCase());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);



        // get search query
        query = getIntent().getStringExtra("query");


        // Both callbacks and searchCall go through this API instance, so it must exist before the
        // first search call at the end of onCreate.
        rest = RestAPIAdapter.getInstance(this);
        api = rest.getAPIs(GsonConverterFactory.create());


        // Lets the RecyclerView skip re-measuring itself when items are added page by page.
        list.setHasFixedSize(true);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        list.setLayoutManager(manager);

        searchResultAdapter = new SearchResultAdapter(this);
        list.setAdapter(searchResultAdapter);
        searchResultAdapter.setLoadMoreListener(new SearchResultAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Posting defers the search, so the placeholder row that addLoad inserts changes
                // the adapter outside whatever RecyclerView callback fired onLoadMore.
                list.post(new Runnable() {
                    @Override
                    public void run() {
                        // Read before addLoad appends the placeholder, so the offset counts only
                        // real profiles.
                        int index = searchResultAdapter.getItemCount();
                        search(query, index, limit, true);
                    }
                });
            }
        });

        // start loading
        search(query,0,limit,false);

    }

    /**
     * @param query
     *            - search query
     * @param offset
     *            - start index of profiles
     * @param limit
     *            - total number of profiles to fetch
     * @param loadMore
     *            - True = fetching more profiles, False = fetching first time
     */
    private void search(final String query, final int offset, final int limit, final boolean loadMore) {

        // Without a connection nothing is enqueued; Retry repeats the same page for load-more but
        // always restarts at offset 0 for a first load.
        if(!StatusChecker.getInstance(this).isNetworkAvailable()){
            Snackbar.make(findViewById(R.id.root_layout), "Unable to connect, make sure you have a working internet connection.",
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction("Retry", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(loadMore){
                                search(query,offset,limit,true);
                            }else{
                                search(query,0,limit,false);
                            }
                        }
                    })
                    .show();
        }else{
            // searchCall reads the query field rather than this parameter; both hold the intent
            // extra here.
            searchResultPojoCall = searchCall(offset,limit);
            if(loadMore){
                // The placeholder row shows loading at the list's end; the load-more callback
                // removes it on both success and failure.
                searchResultAdapter.addLoad(new SearchResult());
                searchResultPojoCall.enqueue(searchResultPojoCallbackLoadMore);
            }else{
                showProgress(true);
                searchResultPojoCall.enqueue(searchResultPojoCallback);
            }
        }
    }

    /**
     * Protected, so a subclass can supply a different request; search only needs a Call yielding
     * SearchResultPojo.
     */
    protected Call<SearchResultPojo> searchCall(int offset, int limit) {
        return api.searchProfile(query,offset,limit);
    }

    private Callback<SearchResultPojo> searchResultPojoCallbackLoadMore = new Callback<SearchResultPojo>() {
        @Override
        public void onResponse(Call<SearchResultPojo> call, Response<SearchResultPojo> response) {
            searchResultAdapter.removeLoad();
            SearchResultPojo searchResultPojo = response.body();
            // A null body or a status of 0 leaves the list and the more-data flag as they were,
            // with no message shown.
            if(searchResultPojo==null){

            }else if(searchResultPojo.getStatus()==0){

            }else{
                // An empty or missing page tells the adapter there is nothing more to load, which
                // ends paging.
                if(searchResultPojo.getSearchResults()==null || searchResultPojo.getSearchResults().isEmpty()){
                    searchResultAdapter.setMoreDataAvailable(false);
                }else {
                    searchResultAdapter.updateItems(searchResultPojo.getSearchResults());
                }
            }
        }

        @Override
        public void onFailure(Call<SearchResultPojo> call, Throwable t) {
            searchResultAdapter.removeLoad();

            // A call cancelled by onBackPressed lands here too, so cancellation only removes the
            // placeholder without a message.
            if(!call.isCanceled()){
                Snackbar.make(findViewById(R.id.root_layout), "Make sure you have a working internet connection.", Snackbar.LENGTH_SHORT).show();
            }
        }
    };

    private Callback<SearchResultPojo> searchResultPojoCallback = new Callback<SearchResultPojo>() {
        @Override
        public void onResponse(Call<SearchResultPojo> call, Response<SearchResultPojo> response) {
            showProgress(false);
            SearchResultPojo searchResultPojo = response.body();
            // Without a body, the failure is shown both as a Snackbar and as the persistent
            // empty-state text.
            if(searchResultPojo==null){
                Snackbar.make(findViewById(R.id.root_layout), "Unable to communicate with the server now, please try again later.", Snackbar.LENGTH_LONG).show();
                shoEmpty("Unable to communicate with the server now, please try again later.");
            }else if(searchResultPojo.getStatus()==0){
                shoEmpty("Matching profiles not found...");
            }else{
                // Status 0 and an empty result list both end in the same "not found" text.
                if(searchResultPojo.getSearchResults()==null || searchResultPojo.getSearchResults().isEmpty()){
                    shoEmpty("Matching profiles not found...");
                }else {
                    searchResultAdapter.updateItems(searchResultPojo.getSearchResults());
                }
            }

        }

        @Override
        public void onFailure(Call<SearchResultPojo> call, Throwable t) {
            showProgress(false);
            // Retry always restarts from offset 0 as a fresh first load.
            if(!call.isCanceled()){
                Snackbar.make(findViewById(R.id.root_layout), "Unable to connect, make sure you have a working internet connection.", Snackbar.LENGTH_INDEFINITE)
                        .setAction("Retry", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                search(query,0,limit,false);
                            }
                        })
                        .show();
            }
        }
    };

    /**
     * A null message hides the empty-state text; any other message replaces its text and shows it.
     */
    private void shoEmpty(String message){
        if(message==null){
            txtEmpty.setVisibility(View.GONE);
        }else{
            txtEmpty.setText(message);
            txtEmpty.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void onBackPressed() {
        if(searchResultPojoCall!=null){
            searchResultPojoCall.cancel();
        }
        super.onBackPressed();

    }

    // onclick listener for toolbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()){
            // The Up arrow goes through onBackPressed so that any pending request is cancelled
            // first.
            case android.R.id.home:
                onBackPressed();
                result =true;
                break;
            default:
                result= super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private void showProgress(boolean status){
        if(status){
            findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.progressbar).setVisibility(View.GONE);

        }
    }
}
