/*
 * Wraps a full profile response made of status and message, image and album strings, and four
 * sections that arrive as JSON arrays. Gson deserializes each section into a List of its record
 * type. The getters return the stored List objects themselves, so adding or removing elements
 * through them changes this instance. Sections absent from the JSON stay null, so callers must
 * check for null before reading an element such as get(0).
 */
package com.belmezo.matrimonial.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserProfilePojo {

    /**
     * Initialized to null, so an absent "DETAILS" key leaves null rather than an empty list to
     * iterate. The same holds for the three lists below.
     */
    @SerializedName("DETAILS")
    @Expose
    private List<DETAIL> dETAILS = null;
    @SerializedName("PERSONAL DETAILS")
    @Expose
    private List<PERSONALDETAIL> pERSONALDETAILS = null;
    @SerializedName("FAMILY DETAILS")
    @Expose
    private List<FAMILYDETAIL> fAMILYDETAILS = null;
    @SerializedName("PARTNER PREFERENCE")
    @Expose
    private List<PARTNERPREFERENCE> pARTNERPREFERENCE = null;
    @SerializedName("ALBUM")
    @Expose
    private String album = null;
    /**
     * Declared as Integer, so a response without "status" leaves null, and unboxing it into an int
     * throws NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("IMAGE")
    @Expose
    private String image;

    /**
     * No args constructor for use in serialization
     */
    public UserProfilePojo() {
    }

    /**
     * Parameter order differs from field order. Image comes before album here, while album is
     * declared first, so positional calls must follow this signature.
     */
    public UserProfilePojo(List<DETAIL> dETAILS, List<PERSONALDETAIL> pERSONALDETAILS, List<FAMILYDETAIL> fAMILYDETAILS, List<PARTNERPREFERENCE> pARTNERPREFERENCE, Integer status, String message, String image, String album) {
        super();
        this.dETAILS = dETAILS;
        this.pERSONALDETAILS = pERSONALDETAILS;
        this.fAMILYDETAILS = fAMILYDETAILS;
        this.pARTNERPREFERENCE = pARTNERPREFERENCE;
        this.status = status;
        this.message = message;
        this.image = image;
        this.album = album;
    }

    public List<DETAIL> getDETAILS() {
        return dETAILS;
    }

    public void setDETAILS(List<DETAIL> dETAILS) {
        this.dETAILS = dETAILS;
    }

    public List<PERSONALDETAIL> getPERSONALDETAILS() {
        return pERSONALDETAILS;
    }

    public void setPERSONALDETAILS(List<PERSONALDETAIL> pERSONALDETAILS) {
        this.pERSONALDETAILS = pERSONALDETAILS;
    }

    public List<FAMILYDETAIL> getFAMILYDETAILS() {
        return fAMILYDETAILS;
    }

    public void setFAMILYDETAILS(List<FAMILYDETAIL> fAMILYDETAILS) {
        this.fAMILYDETAILS = fAMILYDETAILS;
    }

    public List<PARTNERPREFERENCE> getPARTNERPREFERENCE() {
        return pARTNERPREFERENCE;
    }

    public void setPARTNERPREFERENCE(List<PARTNERPREFERENCE> pARTNERPREFERENCE) {
        this.pARTNERPREFERENCE = pARTNERPREFERENCE;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

}
