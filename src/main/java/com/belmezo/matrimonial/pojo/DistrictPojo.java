/*
 * Wraps a "District List" array of District entries and a status code parsed from JSON. The
 * accessors return and store the list reference without copying it.
 */
package com.belmezo.matrimonial.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistrictPojo {

    /**
     * The key contains a space and is matched exactly; a response without it leaves the list null
     * rather than empty.
     */
    @SerializedName("District List")
    @Expose
    private List<District> districts = null;
    @SerializedName("status")
    @Expose
    private Integer status;

    public DistrictPojo(List<District> districts, Integer status) {
        this.districts = districts;
        this.status = status;
    }


    public List<District> getDistricts() {
        return districts;
    }

    public void setDistricts(List<District> districts) {
        this.districts = districts;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
