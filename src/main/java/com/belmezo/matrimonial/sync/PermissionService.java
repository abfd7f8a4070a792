/*
 * Sends the user's three privacy switches to the server. onHandleIntent needs both a network and a
 * stored token. It joins the stored show-address, show-contact-number and show-email values into
 * one comma-separated string and queues updatePermissions with the token and that string.
 * ToStringConverterFactory makes the reply arrive as raw text, which the callback never reads.
 */
package com.belmezo.matrimonial.sync;

import android.app.IntentService;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.belmezo.matrimonial.R;
import com.belmezo.matrimonial.api.APIs;
import com.belmezo.matrimonial.api.RestAPIAdapter;
import com.belmezo.matrimonial.api.ToStringConverterFactory;
import com.belmezo.matrimonial.util.StatusChecker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class PermissionService extends IntentService {

    private RestAPIAdapter rest;
    private APIs api;
    private Call<String> call;


    /**
     * Both callbacks are empty, so neither the reply nor a failure changes any local preference.
     */
    private Callback<String> callback = new Callback<String>() {
        @Override
        public void onResponse(Call<String> call, Response<String> response) {

        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {

        }
    };

    public PermissionService() {
        super("PermissionService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        rest = RestAPIAdapter.getInstance(this);
        api = rest.getAPIs(new ToStringConverterFactory());
        if (StatusChecker.getInstance(this).isNetworkAvailable()){
            String token = PreferenceManager.getDefaultSharedPreferences(this).getString("token",null);
            // Without a stored token the update is skipped outright; it is not kept for a later
            // attempt.
            if (token!=null){
                // The order is fixed as address, contact number, email, and a missing value counts
                // as "0". For example, address "1", contact "0" and no email entry give "1,0,0".
                String permission = PreferenceManager.getDefaultSharedPreferences(this).getString(getString(R.string.str_show_address),"0")+","+
                        PreferenceManager.getDefaultSharedPreferences(this).getString(getString(R.string.str_show_contact_no),"0")+","+
                        PreferenceManager.getDefaultSharedPreferences(this).getString(getString(R.string.str_show_email_id),"0");
                call = api.updatePermissions(token,permission);
                call.enqueue(callback);
            }
        }
    }
}
