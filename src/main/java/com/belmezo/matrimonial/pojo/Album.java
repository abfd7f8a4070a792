/*
 * Holds a Gson-mapped response with an "ALBUM" string, a numeric status and a message. Gson fills
 * the fields through the no-args constructor, and callers read them back through plain getters and
 * setters that do no conversion.
 */
package com.belmezo.matrimonial.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Album {


    /**
     * The JSON key is the upper-case "ALBUM", so the field may be renamed freely but the
     * annotation value must keep matching the response.
     */
    @SerializedName("ALBUM")
    @Expose
    private String aLBUM;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * No args constructor for use in serialization
     *
     */
    public Album() {
    }

    public Album(String aLBUM, Integer status, String message) {
        this.aLBUM = aLBUM;
        this.status = status;
        this.message = message;
    }

    public String getALBUM() {
        return aLBUM;
    }

    public void setALBUM(String ALBUM) {
        this.aLBUM = ALBUM;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
