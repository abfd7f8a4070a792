/*
 * Supplies the paged query for the search-result screen it extends: it asks for matching partners
 * with the stored token and the given offset and limit.
 */
package com.belmezo.matrimonial.ui;

import android.preference.PreferenceManager;

import com.belmezo.matrimonial.pojo.SearchResultPojo;

import retrofit2.Call;

public class MatchingPartnerActivity extends SearchResultProfileActivity {

    @Override
    protected Call<SearchResultPojo> searchCall(int offset, int limit) {
        return api.matchingPartners(PreferenceManager.getDefaultSharedPreferences(this).getString("token", null), offset, limit);
    }
}
