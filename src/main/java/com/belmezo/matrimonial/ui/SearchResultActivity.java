/*
 * Supplies the paged query for the results screen. It passes the minage, maxage, gender, religion,
 * district and photo extras unchanged to api.search, along with offset and limit; no token is
 * sent.
 */
package com.belmezo.matrimonial.ui;

import android.content.Intent;

import com.belmezo.matrimonial.pojo.SearchResultPojo;

import retrofit2.Call;

public class SearchResultActivity extends SearchResultProfileActivity {

    @Override
    protected Call<SearchResultPojo> searchCall(int offset, int limit) {
        Intent intent = getIntent();
        return api.search(intent.getStringExtra("minage"),
                intent.getStringExtra("maxage"),
                intent.getStringExtra("gender"),
                intent.getStringExtra("religion"),
                intent.getStringExtra("district"),
                intent.getStringExtra("photo"),
                offset, limit);
    }
}
