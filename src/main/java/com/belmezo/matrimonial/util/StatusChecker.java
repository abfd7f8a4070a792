/*
 * Answers device status questions: whether location services or the GPS provider are on, whether a
 * network is connected, and whether a test URL actually responds. One cached instance holds the
 * application context.
 */
package com.belmezo.matrimonial.util;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;

public class StatusChecker {

    private static StatusChecker instance;
    private Context mContext;

    private StatusChecker(Context context) {
        mContext = context;
    }

    public static synchronized StatusChecker getInstance(Context context) {
        if (instance == null) {
            instance = new StatusChecker(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * On API 19 and above reads the location mode, treating a missing setting as off; older
     * releases count any non-empty allowed-providers list as enabled.
     */
    public boolean isLocationEnabled() {
        int locationMode = Settings.Secure.LOCATION_MODE_OFF;
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                locationMode = Settings.Secure.getInt(mContext.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            String locationProviders = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * Checks only the GPS provider, so network-based location being on still gives false.
     */
    public boolean gpsStatus() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * No active network gives false, as does one that exists but is still connecting.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Makes a real HTTP request, so it must run off the main thread; there Android throws, and the
     * catch turns that into false. The timeout applies separately to connecting and reading, and
     * only status 200 counts, so a redirect, server error, malformed URL or timeout all return
     * false.
     */
    public boolean isInternetConnected(String testUrl, int connectTimeoutMillis) {
        HttpURLConnection urlc;
        try {
            urlc = (HttpURLConnection) (new URL(testUrl).openConnection());
            urlc.setRequestProperty("User-Agent", "ConnectionTest");
            urlc.setRequestProperty("Connection", "close");
            urlc.setConnectTimeout(connectTimeoutMillis);
            urlc.setReadTimeout(connectTimeoutMillis);
            urlc.connect();
            return urlc.getResponseCode() == 200;
        } catch (Exception e) {
            return false;
        }
    }
}
