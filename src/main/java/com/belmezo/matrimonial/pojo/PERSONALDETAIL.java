/*
 * Holds the personal-details record of a profile: birth place, current residence, education, work,
 * physical status and income. Gson reads each value from a JSON key with spaces, such as "COUNTRY
 * OF BIRTH", into a String field. The constructor and setters keep values exactly as given, and
 * every getter returns them through makeUpperCase, so upper-casing happens on each read and never
 * changes the stored field. Gson reads and writes the fields themselves rather than the getters,
 * so re-serializing an instance emits the original casing, not what the getters show.
 */
package com.belmezo.matrimonial.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PERSONALDETAIL {

    /**
     * The annotation string, not the field name, is the JSON key, so it must match the received
     * key exactly, including spaces and capitals.
     */
    @SerializedName("COUNTRY OF BIRTH")
    @Expose
    private String cOUNTRYOFBIRTH;
    @SerializedName("STATE OF BIRTH")
    @Expose
    private String sTATEOFBIRTH;
    @SerializedName("DISTRICT OF BIRTH")
    @Expose
    private String dISTRICTOFBIRTH;
    @SerializedName("CURRENTLY RESIDING COUNTRY")
    @Expose
    private String cURRENTLYRESIDINGCOUNTRY;
    @SerializedName("CURRENTLY RESIDING STATE")
    @Expose
    private String cURRENTLYRESIDINGSTATE;
    @SerializedName("CURRENTLY RESIDING DISTRICT")
    @Expose
    private String cURRENTLYRESIDINGDISTRICT;
    @SerializedName("EDUCATION LEVEL")
    @Expose
    private String eDUCATIONLEVEL;
    @SerializedName("QUALIFICATION")
    @Expose
    private String qUALIFICATION;
    @SerializedName("WORKING IN")
    @Expose
    private String wORKINGIN;
    @SerializedName("JOB CATEGORY")
    @Expose
    private String jOBCATEGORY;
    @SerializedName("PHYSICAL STATUS")
    @Expose
    private String pHYSICALSTATUS;
    /**
     * Kept as a String rather than a number, so no parsing takes place and any text sent is
     * accepted. Its getter upper-cases it like every other field, which leaves digits unchanged.
     */
    @SerializedName("MONTHLY INCOME")
    @Expose
    private String mONTHLYINCOME;

    /**
     * No args constructor for use in serialization
     *
     */
    public PERSONALDETAIL() {
    }

    /**
     * Arguments are positional and all Strings, so swapping two of them still compiles. Their
     * order follows the field declarations.
     */
    public PERSONALDETAIL(String cOUNTRYOFBIRTH, String sTATEOFBIRTH, String dISTRICTOFBIRTH, String cURRENTLYRESIDINGCOUNTRY, String cURRENTLYRESIDINGSTATE, String cURRENTLYRESIDINGDISTRICT, String eDUCATIONLEVEL, String qUALIFICATION, String wORKINGIN, String jOBCATEGORY, String pHYSICALSTATUS, String mONTHLYINCOME) {
        super();
        this.cOUNTRYOFBIRTH = cOUNTRYOFBIRTH;
        this.sTATEOFBIRTH = sTATEOFBIRTH;
        this.dISTRICTOFBIRTH = dISTRICTOFBIRTH;
        this.cURRENTLYRESIDINGCOUNTRY = cURRENTLYRESIDINGCOUNTRY;
        this.cURRENTLYRESIDINGSTATE = cURRENTLYRESIDINGSTATE;
        this.cURRENTLYRESIDINGDISTRICT = cURRENTLYRESIDINGDISTRICT;
        this.eDUCATIONLEVEL = eDUCATIONLEVEL;
        this.qUALIFICATION = qUALIFICATION;
        this.wORKINGIN = wORKINGIN;
        this.jOBCATEGORY = jOBCATEGORY;
        this.pHYSICALSTATUS = pHYSICALSTATUS;
        this.mONTHLYINCOME = mONTHLYINCOME;
    }

    public String getCOUNTRYOFBIRTH() {
        return makeUpperCase(cOUNTRYOFBIRTH);
    }

    public void setCOUNTRYOFBIRTH(String cOUNTRYOFBIRTH) {
        this.cOUNTRYOFBIRTH = cOUNTRYOFBIRTH;
    }

    public String getSTATEOFBIRTH() {
        return makeUpperCase(sTATEOFBIRTH);
    }

    public void setSTATEOFBIRTH(String sTATEOFBIRTH) {
        this.sTATEOFBIRTH = sTATEOFBIRTH;
    }

    public String getDISTRICTOFBIRTH() {
        return makeUpperCase(dISTRICTOFBIRTH);
    }

    public void setDISTRICTOFBIRTH(String dISTRICTOFBIRTH) {
        this.dISTRICTOFBIRTH = dISTRICTOFBIRTH;
    }

    public String getCURRENTLYRESIDINGCOUNTRY() {
        return makeUpperCase(cURRENTLYRESIDINGCOUNTRY);
    }

    public void setCURRENTLYRESIDINGCOUNTRY(String cURRENTLYRESIDINGCOUNTRY) {
        this.cURRENTLYRESIDINGCOUNTRY = cURRENTLYRESIDINGCOUNTRY;
    }

    public String getCURRENTLYRESIDINGSTATE() {
        return makeUpperCase(cURRENTLYRESIDINGSTATE);
    }

    public void setCURRENTLYRESIDINGSTATE(String cURRENTLYRESIDINGSTATE) {
        this.cURRENTLYRESIDINGSTATE = cURRENTLYRESIDINGSTATE;
    }

    public String getCURRENTLYRESIDINGDISTRICT() {
        return makeUpperCase(cURRENTLYRESIDINGDISTRICT);
    }

    public void setCURRENTLYRESIDINGDISTRICT(String cURRENTLYRESIDINGDISTRICT) {
        this.cURRENTLYRESIDINGDISTRICT = cURRENTLYRESIDINGDISTRICT;
    }

    public String getEDUCATIONLEVEL() {
        return makeUpperCase(eDUCATIONLEVEL);
    }

    public void setEDUCATIONLEVEL(String eDUCATIONLEVEL) {
        this.eDUCATIONLEVEL = eDUCATIONLEVEL;
    }

    public String getQUALIFICATION() {
        return makeUpperCase(qUALIFICATION);
    }

    public void setQUALIFICATION(String qUALIFICATION) {
        this.qUALIFICATION = qUALIFICATION;
    }

    public String getWORKINGIN() {
        return makeUpperCase(wORKINGIN);
    }

    public void setWORKINGIN(String wORKINGIN) {
        this.wORKINGIN = wORKINGIN;
    }

    public String getJOBCATEGORY() {
        return makeUpperCase(jOBCATEGORY);
    }

    public void setJOBCATEGORY(String jOBCATEGORY) {
        this.jOBCATEGORY = jOBCATEGORY;
    }

    public String getPHYSICALSTATUS() {
        return makeUpperCase(pHYSICALSTATUS);
    }

    public void setPHYSICALSTATUS(String pHYSICALSTATUS) {
        this.pHYSICALSTATUS = pHYSICALSTATUS;
    }

    public String getMONTHLYINCOME() {
        return makeUpperCase(mONTHLYINCOME);
    }

    public void setMONTHLYINCOME(String mONTHLYINCOME) {
        this.mONTHLYINCOME = mONTHLYINCOME;
    }

    /**
     * Returns null and "" unchanged, which avoids a NullPointerException on null. Anything else is
     * upper-cased with the default locale: "kerala" gives "KERALA", though devices whose locale
     * has different case rules can produce other letters.
     */
    private String makeUpperCase(String text) {
        return (text == null || text.isEmpty()) ? text : text.toUpperCase();
    }

}
