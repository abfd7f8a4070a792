/*
 * Wraps a "Message List" array of ExpressInterestMSG entries and a status code parsed from JSON,
 * handing the list through its accessors without copying it.
 */
package com.belmezo.matrimonial.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExpressInterestMSGsPojo {

    /**
     * MessagesPojo uses the same "Message List" key with a different element type, so the element
     * class decides which fields Gson fills from each entry.
     */
    @SerializedName("Message List")
    @Expose
    private List<ExpressInterestMSG> expressInterestMSGs = null;
    @SerializedName("status")
    @Expose
    private Integer status;

    public ExpressInterestMSGsPojo(List<ExpressInterestMSG> expressInterestMSGs, Integer status) {
        this.expressInterestMSGs = expressInterestMSGs;
        this.status = status;
    }

    public List<ExpressInterestMSG> getExpressInterestMSGs() {
        return expressInterestMSGs;
    }

    public void setExpressInterestMSGs(List<ExpressInterestMSG> expressInterestMSGs) {
        this.expressInterestMSGs = expressInterestMSGs;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
