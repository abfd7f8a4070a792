/*
 * Gives app-wide helpers bound to the application context: clearing the default shared preferences
 * on logout, checking whether a package is installed, and reading a JSON asset into a district or
 * express-interest message object with Gson. The two asset loaders share the same read, decode and
 * parse steps and differ only in the target class. ObjectDB falls back to them when it has no
 * stored copy.
 */
package com.belmezo.matrimonial.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.belmezo.matrimonial.pojo.DistrictPojo;
import com.belmezo.matrimonial.pojo.ExpressInterestMSGsPojo;

import java.io.IOException;
import java.io.InputStream;

public class BelmezoUtil {

    private static BelmezoUtil instance;
    private Context mContext;

    private BelmezoUtil(Context context) {
        mContext = context;
    }

    /**
     * Keeps the application context rather than the caller's, so an activity passed in is not held
     * by the helper.
     */
    public static synchronized BelmezoUtil getInstance(Context context) {
        if (instance == null) {
            return new BelmezoUtil(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Clears every key in the default preferences, including the JSON copies and permission flags
     * that ObjectDB writes there.
     */
    public void logOut() {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().clear().commit();
    }

    /**
     * True when the package manager has an entry for the given package name, false when the lookup
     * throws NameNotFoundException.
     */
    public boolean appInstalledOrNot(String uri) {
        PackageManager pm = mContext.getPackageManager();
        boolean app_installed;
        try {
            //noinspection deprecation
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Sizes the buffer from available(), decodes the bytes as UTF-8, then parses them; any
     * IOException, such as a missing asset, yields null instead.
     */
    public DistrictPojo loadDistrictsFromAsset(String fileName) {
        String json;
        try {
            InputStream is = mContext.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            //noinspection ResultOfMethodCallIgnored
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            return null;
        }
        return new Gson().fromJson(json, DistrictPojo.class);
    }

    public ExpressInterestMSGsPojo loadExpressInterestMSGsFromAsset(String fileName) {
        String json;
        try {
            InputStream is = mContext.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            //noinspection ResultOfMethodCallIgnored
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            return null;
        }
        return new Gson().fromJson(json, ExpressInterestMSGsPojo.class);
    }
}
