/*
 * Gson model for one family-details entry whose getters turn raw fields into display text. Father
 * and mother names are upper-cased and split across two lines at a single comma. Sister and
 * brother counts are stored as separate never-married and married strings, and getSysters and
 * getBrothers combine each pair into one text through private getters. Setters store values
 * unchanged.
 */
package com.belmezo.matrimonial.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FAMILYDETAIL {
    @SerializedName("FATHER NAME")
    @Expose
    private String fATHERNAME;
    @SerializedName("MOTHER NAME")
    @Expose
    private String mOTHERNAME;
    @SerializedName("NEVER MARRIED BROTHER")
    @Expose
    private String nEVERMARRIEDBROTHER;
    @SerializedName("NEVER MARRIED SISTER")
    @Expose
    private String nEVERMARRIEDSISTER;
    @SerializedName("MARRIED BROTHER")
    @Expose
    private String mARRIEDBROTHER;
    @SerializedName("MARRIED SISTER")
    @Expose
    private String mARRIEDSISTER;
    @SerializedName("SHARE")
    @Expose
    private String sHARE;
    @SerializedName("BRIEF DETAILS")
    @Expose
    private String bRIEFDETAILS;

    /**
     * No args constructor for use in serialization
     *
     */
    public FAMILYDETAIL() {
    }

    public FAMILYDETAIL(String fATHERNAME, String mOTHERNAME, String nEVERMARRIEDBROTHER, String nEVERMARRIEDSISTER, String mARRIEDBROTHER, String mARRIEDSISTER, String sHARE, String bRIEFDETAILS) {
        this.fATHERNAME = fATHERNAME;
        this.mOTHERNAME = mOTHERNAME;
        this.nEVERMARRIEDBROTHER = nEVERMARRIEDBROTHER;
        this.nEVERMARRIEDSISTER = nEVERMARRIEDSISTER;
        this.mARRIEDBROTHER = mARRIEDBROTHER;
        this.mARRIEDSISTER = mARRIEDSISTER;
        this.sHARE = sHARE;
        this.bRIEFDETAILS = bRIEFDETAILS;
    }

    /**
     * With exactly one comma the name is split into two lines: "ram,kumar" becomes "RAM\nKUMAR".
     * With two commas, "a,b,c" splits into three parts, so it is returned upper-cased with its
     * commas intact. A trailing comma gives "a," a single part after split drops the empty tail,
     * so the result stays "A,".
     */
    public String getFATHERNAME() {
        String fName = makeUpperCase(fATHERNAME);
        if (fName == null || fName.isEmpty() || !fName.contains(","))
            return fName;

        String[] firstNameList = fName.split(",");
        if (firstNameList.length == 2) {
            fName = firstNameList[0] + "\n" + firstNameList[1];
        }
        return fName;
    }

    public void setFATHERNAME(String fATHERNAME) {
        this.fATHERNAME = fATHERNAME;
    }

    /**
     * Applies the same upper-casing and single-comma line split as getFATHERNAME.
     */
    public String getMOTHERNAME() {
        String mName = makeUpperCase(mOTHERNAME);
        if (mName == null || mName.isEmpty() || !mName.contains(","))
            return mName;

        String[] mNameList = mName.split(",");
        if (mNameList.length == 2) {
            mName = mNameList[0] + "\n" + mNameList[1];
        }
        return mName;
    }

    public void setMOTHERNAME(String mOTHERNAME) {
        this.mOTHERNAME = mOTHERNAME;
    }

    /**
     * The count getters are private, so outside code sees only the combined text from getSysters
     * and getBrothers.
     */
    private String getNEVERMARRIEDBROTHER() {
        return nEVERMARRIEDBROTHER;
    }

    public void setNEVERMARRIEDBROTHER(String nEVERMARRIEDBROTHER) {
        this.nEVERMARRIEDBROTHER = nEVERMARRIEDBROTHER;
    }

    private String getNEVERMARRIEDSISTER() {
        return nEVERMARRIEDSISTER;
    }

    public void setNEVERMARRIEDSISTER(String nEVERMARRIEDSISTER) {
        this.nEVERMARRIEDSISTER = nEVERMARRIEDSISTER;
    }

    private String getMARRIEDBROTHER() {
        return mARRIEDBROTHER;
    }

    public void setMARRIEDBROTHER(String mARRIEDBROTHER) {
        this.mARRIEDBROTHER = mARRIEDBROTHER;
    }

    private String getMARRIEDSISTER() {
        return mARRIEDSISTER;
    }

    public void setMARRIEDSISTER(String mARRIEDSISTER) {
        this.mARRIEDSISTER = mARRIEDSISTER;
    }

    /**
     * A count of "0" counts as none. Never married "2" with married "0" gives "2, NEVER
     * MARRIED\n", keeping its trailing newline. "1" with "1" gives "1, NEVER MARRIED\n1, MARRIED",
     * and "0" with "0" gives "NO". If either field is null, the comparison throws, the catch takes
     * over, and the result is "" because sName is assigned only at the end. A value such as "00"
     * is not equal to "0", so it is shown as a count.
     */
    public String getSysters() {
        String sName = "";
        try {
            if (getNEVERMARRIEDSISTER().equalsIgnoreCase("0")
                    && getMARRIEDSISTER().equalsIgnoreCase("0")) {
                sName = "NO";
                return sName;
            }
            StringBuilder stringBuilder = new StringBuilder();
            if (!getNEVERMARRIEDSISTER().equalsIgnoreCase("0")) {
                stringBuilder.append(getNEVERMARRIEDSISTER() + ", " + "NEVER MARRIED" + "\n");
            }
            if (!getMARRIEDSISTER().equalsIgnoreCase("0")){
                stringBuilder.append(getMARRIEDSISTER() + ", " + "MARRIED");
            }

            sName = stringBuilder.toString();
        }catch (Exception e){}
        return sName;
    }

    /**
     * Mirrors getSysters for brothers: "0" with "0" gives "NO", any null field gives "", and a
     * never-married line keeps its trailing newline.
     */
    public String getBrothers() {
        String bName = "";
        try {
            if (getNEVERMARRIEDBROTHER().equalsIgnoreCase("0")
                    && getMARRIEDBROTHER().equalsIgnoreCase("0")) {
                bName = "NO";
                return bName;
            }
            StringBuilder stringBuilder = new StringBuilder();
            if (!getNEVERMARRIEDBROTHER().equalsIgnoreCase("0")){
                 stringBuilder.append(getNEVERMARRIEDBROTHER() + ", " + "NEVER MARRIED" + "\n");
            }

            if (!getMARRIEDBROTHER().equalsIgnoreCase("0")){
                stringBuilder.append(getMARRIEDBROTHER() + ", " + "MARRIED");
            }

            bName = stringBuilder.toString();
        }catch (Exception e){}
        return bName;
    }

    public String getSHARE() {
        return makeUpperCase(sHARE);
    }

    public void setSHARE(String sHARE) {
        this.sHARE = sHARE;
    }

    public String getBRIEFDETAILS() {
        return bRIEFDETAILS;
    }

    public void setBRIEFDETAILS(String bRIEFDETAILS) {
        this.bRIEFDETAILS = bRIEFDETAILS;
    }

    /**
     * Has the same behavior as the helper in DETAIL: null and empty strings are returned
     * unchanged, and everything else is upper-cased in the default locale.
     */
    private String makeUpperCase(String str){
        if (str == null || str.isEmpty())
            return str;
        return str.toUpperCase();
    }

}
