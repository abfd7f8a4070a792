/*
 * Holds four activity counters for the user's profile, such as visits and messages received. Gson
 * reads them from JSON keys containing spaces into Integer fields, and the getters return them
 * unchanged.
 */
package com.belmezo.matrimonial.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VISITORS {

    /**
     * The key must match the JSON text exactly. If it is absent, the field stays null rather than
     * 0, and unboxing the getter's result into an int throws NullPointerException, as it does for
     * the three fields below.
     */
    @SerializedName("MEMBERS VISITED YOUR PROFILE")
    @Expose
    private Integer membersVisitedYourProfile;
    @SerializedName("MESSAGES RECEIVED")
    @Expose
    private Integer messagesReceived;
    @SerializedName("ACCEPTANCE RECEIVED")
    @Expose
    private Integer acceptanceReceived;
    @SerializedName("DECLINED MEMBERS")
    @Expose
    private Integer declinedMembers;

    /**
     * No args constructor for use in serialization
     */
    public VISITORS() {
    }

    /**
     * Takes four Integers in field order, so any two can be swapped by mistake without a compile
     * error.
     */
    public VISITORS(Integer membersVisitedYourProfile, Integer messagesReceived, Integer acceptanceReceived, Integer declinedMembers) {
        super();
        this.membersVisitedYourProfile = membersVisitedYourProfile;
        this.messagesReceived = messagesReceived;
        this.acceptanceReceived = acceptanceReceived;
        this.declinedMembers = declinedMembers;
    }

    public Integer getMembersVisitedYourProfile() {
        return membersVisitedYourProfile;
    }

    public void setMembersVisitedYourProfile(Integer membersVisitedYourProfile) {
        this.membersVisitedYourProfile = membersVisitedYourProfile;
    }

    public Integer getMessagesReceived() {
        return messagesReceived;
    }

    public void setMessagesReceived(Integer messagesReceived) {
        this.messagesReceived = messagesReceived;
    }

    public Integer getAcceptanceReceived() {
        return acceptanceReceived;
    }

    public void setAcceptanceReceived(Integer acceptanceReceived) {
        this.acceptanceReceived = acceptanceReceived;
    }

    public Integer getDeclinedMembers() {
        return declinedMembers;
    }

    public void setDeclinedMembers(Integer declinedMembers) {
        this.declinedMembers = declinedMembers;
    }

}
