/*
 * Downloads the express-interest message set and caches it through ObjectDB. On each intent a Gson
 * API is built from the shared RestAPIAdapter, and getExpressInterestMSGs is queued only when
 * StatusChecker reports a network. No token or intent extra is read, so every start sends the same
 * request. The callback runs after onHandleIntent has returned, since enqueue does not block.
 */
package com.belmezo.matrimonial.sync;

import android.app.IntentService;
import android.content.Intent;

import com.belmezo.matrimonial.api.APIs;
import com.belmezo.matrimonial.api.RestAPIAdapter;
import com.belmezo.matrimonial.pojo.ExpressInterestMSGsPojo;
import com.belmezo.matrimonial.util.ObjectDB;
import com.belmezo.matrimonial.util.StatusChecker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * An {@link android.app.IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class GetExpressInterestMSGsService extends IntentService {
    private RestAPIAdapter rest;
    private APIs api;
    private Call<ExpressInterestMSGsPojo> expressInterestMSGsPojoCall;

    public GetExpressInterestMSGsService() {
        super("GetExpressInterestMSGssService");
    }

    /**
     * The body is persisted only when it was parsed and its status equals 1. A null body or a
     * status such as 0 or 2 is ignored, and nothing is shown to the user.
     */
    private Callback<ExpressInterestMSGsPojo> expressInterestMSGsPojoCallback = new Callback<ExpressInterestMSGsPojo>() {
        @Override
        public void onResponse(Call<ExpressInterestMSGsPojo> call, Response<ExpressInterestMSGsPojo> response) {
            ExpressInterestMSGsPojo expressInterestMSGsPojo = response.body();
            if (expressInterestMSGsPojo==null){
                return;
            }
            if (expressInterestMSGsPojo.getStatus()==1){
                ObjectDB.getInstance(GetExpressInterestMSGsService.this).saveExpressInterestMSGs(expressInterestMSGsPojo);
            }
        }

        // A failed request leaves the cached messages untouched and reports nothing.
        @Override
        public void onFailure(Call<ExpressInterestMSGsPojo> call, Throwable t) {

        }
    };

    @Override
    protected void onHandleIntent(Intent intent) {
        rest = RestAPIAdapter.getInstance(this);
        api = rest.getAPIs(GsonConverterFactory.create());
        if (StatusChecker.getInstance(this).isNetworkAvailable()){
            expressInterestMSGsPojoCall = api.getExpressInterestMSGs();
            expressInterestMSGsPojoCall.enqueue(expressInterestMSGsPojoCallback);
        }
    }

}
