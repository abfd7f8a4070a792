/*
 * Holds a partner-preference record that Gson fills from JSON keys containing spaces, such as "AGE
 * BETWEEN", with each key mapped onto a String field. The constructor and setters store values
 * unchanged. Most getters pass them through makeUpperCase, so casing is applied only when a value
 * is read and the stored field keeps what was received. getHEIGHTBETWEEN instead appends a unit
 * and substitutes a dash for missing values.
 */
package com.belmezo.matrimonial.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PARTNERPREFERENCE {

    /**
     * The annotation string, not the field name, is the JSON key, and it must match exactly,
     * spaces included. Renaming a field is harmless, but editing an annotation stops that value
     * from being read.
     */
    @SerializedName("AGE BETWEEN")
    @Expose
    private String aGEBETWEEN;
    @SerializedName("HEIGHT BETWEEN")
    @Expose
    private String hEIGHTBETWEEN;
    @SerializedName("MARTIAL STATUS")
    @Expose
    private String mARTIALSTATUS;
    @SerializedName("RELIGION")
    @Expose
    private String rELIGION;
    @SerializedName("EDUCATION")
    @Expose
    private String eDUCATION;
    @SerializedName("OCCUPATION")
    @Expose
    private String oCCUPATION;
    @SerializedName("DIET")
    @Expose
    private String dIET;
    @SerializedName("JOB CATEGORY")
    @Expose
    private String jOBCATEGORY;
    @SerializedName("QUALIFICATION")
    @Expose
    private String qUALIFICATION;

    /**
     * No args constructor for use in serialization
     *
     */
    public PARTNERPREFERENCE() {
    }

    public PARTNERPREFERENCE(String aGEBETWEEN, String hEIGHTBETWEEN, String mARTIALSTATUS, String rELIGION, String eDUCATION, String oCCUPATION, String dIET, String jOBCATEGORY, String qUALIFICATION) {
        super();
        this.aGEBETWEEN = aGEBETWEEN;
        this.hEIGHTBETWEEN = hEIGHTBETWEEN;
        this.mARTIALSTATUS = mARTIALSTATUS;
        this.rELIGION = rELIGION;
        this.eDUCATION = eDUCATION;
        this.oCCUPATION = oCCUPATION;
        this.dIET = dIET;
        this.jOBCATEGORY = jOBCATEGORY;
        this.qUALIFICATION = qUALIFICATION;
    }

    public String getAGEBETWEEN() {
        return makeUpperCase(aGEBETWEEN);
    }

    public void setAGEBETWEEN(String aGEBETWEEN) {
        this.aGEBETWEEN = aGEBETWEEN;
    }

    /**
     * Builds the display string first, then checks it. "150-180" becomes "150-180CM". Null becomes
     * "-", which the concatenation alone would have turned into "nullCM". A one-character value
     * such as "5" gives "5CM", of length 3, so it also becomes "-".
     */
    public String getHEIGHTBETWEEN() {
        String heightWithUnit = hEIGHTBETWEEN + "CM";
        int length = heightWithUnit.length();
        if (hEIGHTBETWEEN == null || length == 3) return "-";
        return heightWithUnit;
    }

    public void setHEIGHTBETWEEN(String hEIGHTBETWEEN) {
        this.hEIGHTBETWEEN = hEIGHTBETWEEN;
    }

    public String getMARTIALSTATUS() {
        return makeUpperCase(mARTIALSTATUS);
    }

    public void setMARTIALSTATUS(String mARTIALSTATUS) {
        this.mARTIALSTATUS = mARTIALSTATUS;
    }

    public String getRELIGION() {
        return makeUpperCase(rELIGION);
    }

    public void setRELIGION(String rELIGION) {
        this.rELIGION = rELIGION;
    }

    public String getEDUCATION() {
        return makeUpperCase(eDUCATION);
    }

    public void setEDUCATION(String eDUCATION) {
        this.eDUCATION = eDUCATION;
    }

    public String getOCCUPATION() {
        return makeUpperCase(oCCUPATION);
    }

    public void setOCCUPATION(String oCCUPATION) {
        this.oCCUPATION = oCCUPATION;
    }

    public String getDIET() {
        return makeUpperCase(dIET);
    }

    public void setDIET(String dIET) {
        this.dIET = dIET;
    }

    public String getJOBCATEGORY() {
        return makeUpperCase(jOBCATEGORY);
    }

    public void setJOBCATEGORY(String jOBCATEGORY) {
        this.jOBCATEGORY = jOBCATEGORY;
    }

    public String getQUALIFICATION() {
        return makeUpperCase(qUALIFICATION);
    }

    public void setQUALIFICATION(String qUALIFICATION) {
        this.qUALIFICATION = qUALIFICATION;
    }

    /**
     * Null and empty input come back unchanged, so a missing value stays distinguishable from an
     * empty one. Other text is upper-cased with the default locale, so the result depends on the
     * device's language setting.
     */
    private String makeUpperCase(String text) {
        return (text == null || text.isEmpty()) ? text : text.toUpperCase();
    }

}
