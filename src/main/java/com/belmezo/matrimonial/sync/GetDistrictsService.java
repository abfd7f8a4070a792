/*
 * Fetches the district list from the server in the background and stores it locally. On each
 * intent, a Gson-backed API is built from the shared RestAPIAdapter. If StatusChecker reports a
 * network, one asynchronous getDistricts request is queued, and the callback hands a usable body
 * to ObjectDB.saveDistricts. Because the request is queued and not executed in place,
 * onHandleIntent returns before any response arrives.
 */
package com.belmezo.matrimonial.sync;

import android.app.IntentService;
import android.content.Intent;

import com.belmezo.matrimonial.api.APIs;
import com.belmezo.matrimonial.api.RestAPIAdapter;
import com.belmezo.matrimonial.pojo.DistrictPojo;
import com.belmezo.matrimonial.util.ObjectDB;
import com.belmezo.matrimonial.util.StatusChecker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class GetDistrictsService extends IntentService {

    private RestAPIAdapter rest;
    private APIs api;
    private Call<DistrictPojo> districtPojoCall;

    /**
     * Data is saved only when a body was parsed and its status is exactly 1. A null body or any
     * other status, such as 0, leaves the stored districts as they were.
     */
    private Callback<DistrictPojo> callbackDistricts = new Callback<DistrictPojo>() {
        @Override
        public void onResponse(Call<DistrictPojo> call, Response<DistrictPojo> response) {
            DistrictPojo districtPojo = response.body();
            if (districtPojo==null){
                return;
            }
            if (districtPojo.getStatus()==1){
                ObjectDB.getInstance(GetDistrictsService.this).saveDistricts(districtPojo);
            }
        }

        // Network and parse failures are dropped without notice, so whatever districts ObjectDB
        // already holds stay in use.
        @Override
        public void onFailure(Call<DistrictPojo> call, Throwable t) {

        }
    };

    public GetDistrictsService() {
        super("GetDistrictsService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        rest = RestAPIAdapter.getInstance(this);
        api = rest.getAPIs(GsonConverterFactory.create());
        if (StatusChecker.getInstance(this).isNetworkAvailable()){
            districtPojoCall = api.getDistricts();
            districtPojoCall.enqueue(callbackDistricts);
        }
    }
}
