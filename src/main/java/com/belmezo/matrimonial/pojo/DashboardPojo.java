/*
 * Top-level Gson model for a dashboard response. It holds lists of detail, personal, family,
 * partner-preference, visited, visitor and match-report entries, plain strings for album, image,
 * package plan, expiry and permissions, and a status and message pair. Gson builds each list
 * element through that element's own class, so formatting such as the upper-casing in DETAIL
 * happens later, when the element's getters are called. Getters and setters pass the list
 * references through directly, so a change made to a returned list is visible through this object.
 */
package com.belmezo.matrimonial.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashboardPojo {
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

    /**
     * Uses the same "ALBUM" key as Album, but stores it as a bare string here.
     */
    @SerializedName("ALBUM")
    @Expose
    private String album = null;

    /**
     * This field has no initializer, but it still defaults to null, so an absent key leaves it
     * null just like the lists above.
     */
    @SerializedName("PROFILES VISITED")
    @Expose
    private List<PROFILEVISITED> profileVisited;
    @SerializedName("VISITORS")
    @Expose
    private  List<VISITORS> visitors;
    /**
     * MATCHESREPORTS declares no fields, so each element deserializes to an empty object and any
     * content of the entries is discarded.
     */
    @SerializedName("MATCHES REPORTS")
    @Expose
    private List<MATCHESREPORTS> matchesReports;
    /**
     * The plan and expiry are kept as raw strings; no date or number parsing takes place here.
     */
    @SerializedName("PACKAGE PLAN")
    @Expose
    private String packagePlan;
    @SerializedName("PACKAGE EXPIRY")
    @Expose
    private String packageExpiry;
    @SerializedName("PERMISSIONS")
    @Expose
    private String permissions;
    /**
     * Because this is a boxed Integer, it is null when the key is missing, and unboxing it into an
     * int would throw.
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
     *
     */
    public DashboardPojo() {
    }

    /**
     * The parameter order differs from the field order: status, message, image and album come
     * after the four detail lists, followed by the remaining three lists and the package strings.
     * Many parameters share a type, so a call that mixes up the order still compiles.
     */
    public DashboardPojo(List<DETAIL> dETAILS, List<PERSONALDETAIL> pERSONALDETAILS, List<FAMILYDETAIL> fAMILYDETAILS, List<PARTNERPREFERENCE> pARTNERPREFERENCE, Integer status, String message, String image, String album,
                         List<PROFILEVISITED> profileVisited,
                         List<VISITORS> visitors,
                         List<MATCHESREPORTS> matchesReports,
                         String packagePlan,
                         String packageExpiry,
                         String permissions) {
        this.dETAILS = dETAILS;
        this.pERSONALDETAILS = pERSONALDETAILS;
        this.fAMILYDETAILS = fAMILYDETAILS;
        this.pARTNERPREFERENCE = pARTNERPREFERENCE;
        this.status = status;
        this.message = message;
        this.image = image;
        this.album = album;


        this.profileVisited = profileVisited;
        this.visitors = visitors;
        this.matchesReports = matchesReports;
        this.packagePlan = packagePlan;
        this.packageExpiry = packageExpiry;
        this.permissions = permissions;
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

    public List<PROFILEVISITED> getProfileVisited() {
        return profileVisited;
    }

    public void setProfileVisited(List<PROFILEVISITED> profileVisited) {
        this.profileVisited = profileVisited;
    }

    public List<VISITORS> getVisitors() {
        return visitors;
    }

    public void setVisitors(List<VISITORS> visitors) {
        this.visitors = visitors;
    }

    public List<MATCHESREPORTS> getMatchesReports() {
        return matchesReports;
    }

    public void setMatchesReports(List<MATCHESREPORTS> matchesReports) {
        this.matchesReports = matchesReports;
    }

    public String getPackagePlan() {
        return packagePlan;
    }

    public void setPackagePlan(String packagePlan) {
        this.packagePlan = packagePlan;
    }

    public String getPackageExpiry() {
        return packageExpiry;
    }

    public void setPackageExpiry(String packageExpiry) {
        this.packageExpiry = packageExpiry;
    }

    public String getPermissions() {
        return permissions;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }
}
