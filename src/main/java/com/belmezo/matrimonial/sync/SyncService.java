/*
 * Refreshes the dashboard data and reports the outcome to the rest of the app through EventBus.
 * When a network and a stored token are present, onHandleIntent queues getDashboard. The callback
 * either ends the session or saves the new data. Subscribers tell the two outcomes apart by the
 * posted strings "terminate" and "refresh".
 */
package com.belmezo.matrimonial.sync;

import android.app.IntentService;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.belmezo.matrimonial.api.APIs;
import com.belmezo.matrimonial.api.RestAPIAdapter;
import com.belmezo.matrimonial.pojo.DashboardPojo;
import com.belmezo.matrimonial.util.ObjectDB;
import com.belmezo.matrimonial.util.StatusChecker;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class SyncService extends IntentService {
    private RestAPIAdapter rest;
    private APIs api;
    private Call<DashboardPojo> dashboardPojoCall;
    private Callback<DashboardPojo> callbackDashboard = new Callback<DashboardPojo>() {
        @Override
        public void onResponse(Call<DashboardPojo> call, Response<DashboardPojo> response) {
            DashboardPojo dashboardPojo = response.body();
            if (dashboardPojo==null){
                return;
            }
            // A status of 0 ends the session. Writing null removes the "token" key, and commit
            // writes it synchronously, so any later token read sees null. "terminate" is posted
            // instead of saving any data.
            if (dashboardPojo.getStatus()==0){
                PreferenceManager.getDefaultSharedPreferences(SyncService.this).edit().putString("token",null).commit();
                EventBus.getDefault().post("terminate");
                return;
            }
            // Any status other than 0 counts as success. The dashboard is saved before "refresh"
            // is posted, so a subscriber that reads ObjectDB on that event finds the new data.
            ObjectDB.getInstance(SyncService.this).saveDashboard(dashboardPojo);
            EventBus.getDefault().post("refresh");
        }

        // On failure no event is posted, so subscribers keep showing the dashboard they already
        // had.
        @Override
        public void onFailure(Call<DashboardPojo> call, Throwable t) {

        }
    };

    public SyncService() {
        super("SyncService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        rest = RestAPIAdapter.getInstance(this);
        api = rest.getAPIs(GsonConverterFactory.create());
        if (StatusChecker.getInstance(this).isNetworkAvailable()){
            String token = PreferenceManager.getDefaultSharedPreferences(this).getString("token",null);
            if (token!=null){
                dashboardPojoCall = api.getDashboard(token);
                dashboardPojoCall.enqueue(callbackDashboard);
            }
        }
    }
}
