/*
 * Holds one profile entry from a search result, mapped by Gson from JSON keys with mixed casing
 * such as "login_id", "Name" and "IMAGE". Only getName and getGender upper-case their values
 * through makeUpperCase. The other getters, including those for login id, age, phone and image,
 * return stored values unchanged, so identifiers keep their exact casing.
 */
package com.belmezo.matrimonial.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchResult {

    @SerializedName("login_id")
    @Expose
    private String loginId;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * Age is received and kept as a String, so any comparison or sorting on it is textual unless a
     * caller parses it.
     */
    @SerializedName("AGE")
    @Expose
    private String aGE;
    @SerializedName("Gender")
    @Expose
    private String gender;
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("Phone")
    @Expose
    private String phone;
    @SerializedName("IMAGE")
    @Expose
    private String iMAGE;
    /**
     * The explicit null equals Java's default. The field stays null when the JSON has no "ALBUM"
     * key, and getAlbum returns it as it is.
     */
    @SerializedName("ALBUM")
    @Expose
    private String album = null;

    /**
     * No args constructor for use in serialization
     */
    public SearchResult() {
    }

    public SearchResult(String loginId, String name, String aGE, String gender, String address, String phone, String iMAGE, String album) {
        super();
        this.loginId = loginId;
        this.name = name;
        this.aGE = aGE;
        this.gender = gender;
        this.address = address;
        this.phone = phone;
        this.iMAGE = iMAGE;
        this.album = album;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getName() {
        return makeUpperCase(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAGE() {
        return aGE;
    }

    public void setAGE(String aGE) {
        this.aGE = aGE;
    }

    public String getGender() {
        return makeUpperCase(gender);
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIMAGE() {
        return iMAGE;
    }

    public void setIMAGE(String iMAGE) {
        this.iMAGE = iMAGE;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    /**
     * Null or empty text is returned unchanged, and anything else is upper-cased with the default
     * locale, so "female" gives "FEMALE".
     */
    private String makeUpperCase(String text) {
        return (text == null || text.isEmpty()) ? text : text.toUpperCase();
    }

}
