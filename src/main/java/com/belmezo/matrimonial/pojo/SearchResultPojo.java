/*
 * Gson target for a search reply: a status and a result list under the JSON key "Search Results",
 * which contains a space; the list stays null when that key is absent.
 */
package com.belmezo.matrimonial.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResultPojo {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("Search Results")
    @Expose
    private List<SearchResult> searchResults = null;

    public Integer getStatus() {
        return status;
    }

    public List<SearchResult> getSearchResults() {
        return searchResults;
    }
}
