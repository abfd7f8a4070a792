package com.belmezo.matrimonial.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Carries an id and a name under the JSON keys id and name; unlike the reply classes, it is built
 * directly through its constructor.
 */
public class ExpressInterestMSG {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public ExpressInterestMSG(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
