/*
 * Caches server objects as Gson JSON strings in the default shared preferences, one key per type,
 * and reads them back. Districts and express-interest messages fall back to bundled assets through
 * BelmezoUtil when nothing is stored, while the dashboard has no fallback. Saving a dashboard also
 * splits its permission string into three separate preference flags. BelmezoUtil.logOut clears
 * this same preferences file, so every cached object and flag disappears on logout.
 */
package com.belmezo.matrimonial.util;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.belmezo.matrimonial.R;
import com.belmezo.matrimonial.pojo.DashboardPojo;
import com.belmezo.matrimonial.pojo.DistrictPojo;
import com.belmezo.matrimonial.pojo.ExpressInterestMSGsPojo;

public class ObjectDB {

    /**
     * Preference keys for each object's JSON; renaming one leaves data saved under the old key
     * unreachable.
     */
    public static final String DB_NAME_DASHBOARD = "dashboard";
    public static final String DB_NAME_DISTRICTS = "districts";
    public static final String DB_NAME_EXPRESS_INTEREST_MESSAGES = "express interest messages";

    private static ObjectDB instance;
    private Context mContext;
    private Gson mGson;

    private ObjectDB(Context context) {
        mContext = context;
        mGson = new Gson();
    }

    public static synchronized ObjectDB getInstance(Context context) {
        if (instance == null) {
            return new ObjectDB(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Writes the JSON first, then the permission flags, each with its own synchronous commit.
     */
    public void saveDashboard(DashboardPojo dashboardPojo) {  // Save - Dashboard Object

        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString(DB_NAME_DASHBOARD, mGson.toJson(dashboardPojo)).commit();

        savePermissions(dashboardPojo.getPermissions());
    }

    public void saveDistricts(DistrictPojo districtPojo) {  // Save - District Object
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString(DB_NAME_DISTRICTS, mGson.toJson(districtPojo)).commit();
    }

    public void saveExpressInterestMSGs(ExpressInterestMSGsPojo expressInterestMSGsPojo) {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString(DB_NAME_EXPRESS_INTEREST_MESSAGES, mGson.toJson(expressInterestMSGsPojo)).commit();
    }

    /**
     * Gson returns null for a null string, so this yields null until saveDashboard has run, and
     * again after logout.
     */
    public DashboardPojo getDashboard() {  // Get - Dashboard Object
        return mGson.fromJson(PreferenceManager.getDefaultSharedPreferences(mContext).getString(DB_NAME_DASHBOARD, null), DashboardPojo.class);
    }

    /**
     * A stored copy wins; only when none exists is districts.json read from assets, and that
     * result is not saved back, so the asset is read again on each call until saveDistricts runs.
     */
    public DistrictPojo getDistricts() {  // Get - District Object
        DistrictPojo districtPojo = mGson.fromJson(PreferenceManager.getDefaultSharedPreferences(mContext).getString(DB_NAME_DISTRICTS, null), DistrictPojo.class);
        if (districtPojo == null) {
            districtPojo = BelmezoUtil.getInstance(mContext).loadDistrictsFromAsset("districts.json");
        }
        return districtPojo;
    }

    public ExpressInterestMSGsPojo getExpressInterestMSGs() {
        ExpressInterestMSGsPojo expressInterestMSGsPojo = mGson.fromJson(PreferenceManager.getDefaultSharedPreferences(mContext).getString(DB_NAME_EXPRESS_INTEREST_MESSAGES, null), ExpressInterestMSGsPojo.class);
        if (expressInterestMSGsPojo == null) {
            expressInterestMSGsPojo = BelmezoUtil.getInstance(mContext).loadExpressInterestMSGsFromAsset("express_interest_msgs.json");
        }
        return expressInterestMSGsPojo;
    }

    /**
     * Expects exactly three comma-separated values in address, contact number, email order:
     * "1,0,1" stores "1", "0" and "1" under the three resource-named keys. Any other count changes
     * nothing; "1,0," gives two parts because split drops trailing empty strings.
     */
    private void savePermissions(String permissions) {
        if (permissions == null) {
            return;
        }
        String[] permissionArray = permissions.split(",");
        if (permissionArray != null && permissionArray.length == 3) {
            PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString(mContext.getString(R.string.str_show_address), permissionArray[0]).commit();
            PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString(mContext.getString(R.string.str_show_contact_no), permissionArray[1]).commit();
            PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString(mContext.getString(R.string.str_show_email_id), permissionArray[2]).commit();
        }
    }
}
