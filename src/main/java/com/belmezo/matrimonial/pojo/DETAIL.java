/*
 * Maps one profile-summary entry of a JSON response onto string fields through @SerializedName
 * keys, several of which contain spaces. Setters store values as they arrive, while many getters
 * reformat on the way out: text getters pass through makeUpperCase, and the height and weight
 * getters append a unit suffix. The stored fields never change on read, so repeated reads give the
 * same result and the raw value stays available for setters to replace.
 */
package com.belmezo.matrimonial.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

//For Dashboard
public class DETAIL {
    @SerializedName("login_id")
    @Expose
    private String loginId;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("NAME")
    @Expose
    private String nAME;
    @SerializedName("FNAME")
    @Expose
    private String fNAME;
    @SerializedName("LNAME")
    @Expose
    private String lNAME;
    @SerializedName("GENDER")
    @Expose
    private String gENDER;
    @SerializedName("EMAIL")
    @Expose
    private String eMAIL;
    @SerializedName("SHAREURL")
    @Expose
    private String shareURL;

    @SerializedName("PHONE")
    @Expose
    private String pHONE;
    @SerializedName("ADDRESS")
    @Expose
    private String aDDRESS;
    @SerializedName("AGE")
    @Expose
    private String aGE;
    @SerializedName("HEIGHT")
    @Expose
    private String hEIGHT;
    @SerializedName("WEIGHT")
    @Expose
    private String wEIGHT;
    @SerializedName("BLOOD GROUP")
    @Expose
    private String bLOODGROUP;
    @SerializedName("COMPLEXION")
    @Expose
    private String cOMPLEXION;
    @SerializedName("CASTE")
    @Expose
    private String cASTE;
    @SerializedName("RELIGION")
    @Expose
    private String rELIGION;
    @SerializedName("MOTHER TONGUE")
    @Expose
    private String mOTHERTONGUE;
    @SerializedName("MARTIAL STATUS")
    @Expose
    private String mARTIALSTATUS;
    @SerializedName("PROFILE CREATED BY")
    @Expose
    private String pROFILECREATEDBY;

    /**
     * No args constructor for use in serialization
     *
     */
    public DETAIL() {
    }

    /**
     * Every parameter is a String and the order follows the field declarations, so two swapped
     * arguments still compile and end up in the wrong fields.
     */
    public DETAIL(String loginId, String username, String nAME, String fNAME, String lNAME, String gENDER, String eMAIL, String shareURL, String pHONE, String aDDRESS, String aGE, String hEIGHT, String wEIGHT, String bLOODGROUP, String cOMPLEXION, String cASTE, String rELIGION, String mOTHERTONGUE, String mARTIALSTATUS, String pROFILECREATEDBY) {
        this.loginId = loginId;
        this.username = username;
        this.nAME = nAME;
        this.fNAME = fNAME;
        this.lNAME = lNAME;
        this.gENDER = gENDER;
        this.eMAIL = eMAIL;
        this.shareURL = shareURL;
        this.pHONE = pHONE;
        this.aDDRESS = aDDRESS;
        this.aGE = aGE;
        this.hEIGHT = hEIGHT;
        this.wEIGHT = wEIGHT;
        this.bLOODGROUP = bLOODGROUP;
        this.cOMPLEXION = cOMPLEXION;
        this.cASTE = cASTE;
        this.rELIGION = rELIGION;
        this.mOTHERTONGUE = mOTHERTONGUE;
        this.mARTIALSTATUS = mARTIALSTATUS;
        this.pROFILECREATEDBY = pROFILECREATEDBY;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns the name upper-cased; a null or empty value comes back unchanged instead of
     * throwing.
     */
    public String getNAME() {
        return makeUpperCase(nAME);
    }

    public void setNAME(String nAME) {
        this.nAME = nAME;
    }

    public String getfNAME() {
        return fNAME;
    }

    public void setfNAME(String fNAME) {
        this.fNAME = fNAME;
    }

    public String getlNAME() {
        return lNAME;
    }

    public void setlNAME(String lNAME) {
        this.lNAME = lNAME;
    }

    public String getGENDER() {
        return makeUpperCase(gENDER);
    }

    public void setGENDER(String gENDER) {
        this.gENDER = gENDER;
    }

    public String getEMAIL() {
        return eMAIL;
    }

    public void setEMAIL(String eMAIL) {
        this.eMAIL = eMAIL;
    }

    public String getpHONE() {
        return pHONE;
    }

    public void setpHONE(String pHONE) {
        this.pHONE = pHONE;
    }

    public String getaDDRESS() {
        return aDDRESS;
    }

    public void setaDDRESS(String aDDRESS) {
        this.aDDRESS = aDDRESS;
    }

    public String getAGE() {
        return aGE;
    }

    public void setAGE(String aGE) {
        this.aGE = aGE;
    }

    /**
     * String concatenation turns a null field into "nullCM", so the null check is made on the
     * field, not on the result. A length of exactly 2 means the field was empty ("" + "CM"). For
     * example, "170" gives "170CM", while "" and null both give "".
     */
    public String getHEIGHT() {
        String height = hEIGHT+"CM";
        if (hEIGHT == null || height.length() == 2)
            height =  "";
        return height;
    }

    public void setHEIGHT(String hEIGHT) {
        this.hEIGHT = hEIGHT;
    }

    /**
     * Follows the same rule as getHEIGHT with a "KG" suffix: "60" gives "60KG", while an empty or
     * null field gives "".
     */
    public String getWEIGHT() {
        String weight = wEIGHT+"KG";
        if (wEIGHT == null || weight.length() == 2)
            weight =  "";
        return weight;

    }

    public void setWEIGHT(String wEIGHT) {
        this.wEIGHT = wEIGHT;
    }

    public String getBLOODGROUP() {
        return makeUpperCase(bLOODGROUP);
    }

    public void setBLOODGROUP(String bLOODGROUP) {
        this.bLOODGROUP = bLOODGROUP;
    }

    public String getCOMPLEXION() {
        return makeUpperCase(cOMPLEXION);
    }

    public void setCOMPLEXION(String cOMPLEXION) {
        this.cOMPLEXION = cOMPLEXION;
    }

    public String getCASTE() {
        return makeUpperCase(cASTE);
    }

    public void setCASTE(String cASTE) {
        this.cASTE = cASTE;
    }

    public String getRELIGION() {
        return makeUpperCase(rELIGION);
    }

    public void setRELIGION(String rELIGION) {
        this.rELIGION = rELIGION;
    }

    public String getMOTHERTONGUE() {
        return makeUpperCase(mOTHERTONGUE);
    }

    public void setMOTHERTONGUE(String mOTHERTONGUE) {
        this.mOTHERTONGUE = mOTHERTONGUE;
    }

    public String getMARTIALSTATUS() {
        return makeUpperCase(mARTIALSTATUS);
    }

    public void setMARTIALSTATUS(String mARTIALSTATUS) {
        this.mARTIALSTATUS = mARTIALSTATUS;
    }

    public String getPROFILECREATEDBY() {
        return makeUpperCase(pROFILECREATEDBY);
    }

    public void setPROFILECREATEDBY(String pROFILECREATEDBY) {
        this.pROFILECREATEDBY = pROFILECREATEDBY;
    }

    public String getShareURL() {
        return shareURL;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    /**
     * The null and empty checks skip toUpperCase, so a null field reaches the caller as null.
     * toUpperCase() uses the default locale, so letters with locale-specific casing can come out
     * differently on different devices.
     */
    private String makeUpperCase(String str){
        if (str == null || str.isEmpty())
            return str;
        return str.toUpperCase();
    }
}
