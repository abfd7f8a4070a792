/*
 * Pairs an id with a display name. toString returns only the name, which is what an ArrayAdapter
 * shows for each spinner entry, while getId keeps the id.
 */
package com.belmezo.matrimonial.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class District {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public District(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
