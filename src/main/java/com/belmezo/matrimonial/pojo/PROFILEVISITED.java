/*
 * Holds four request counters for the current user, read by Gson from JSON keys such as "REQUEST
 * RECEIVED" into Integer fields and returned by the getters unchanged.
 */
package com.belmezo.matrimonial.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PROFILEVISITED {

    /**
     * Integer rather than int, so a key missing from the JSON leaves null instead of 0. Unboxing
     * that getter's result into an int then throws NullPointerException, and the same holds for
     * the three fields below.
     */
    @SerializedName("REQUEST RECEIVED")
    @Expose
    private Integer requestReceived;
    @SerializedName("REQUEST SENT BY YOU")
    @Expose
    private Integer requestSentByYou;
    @SerializedName("ACCEPTANCE SENT BY YOU")
    @Expose
    private Integer acceptanceSentByYou;
    @SerializedName("DECLINES MADE BY YOU")
    @Expose
    private Integer declinesMadeByYou;

    /**
     * No args constructor for use in serialization
     * 
     */
    public PROFILEVISITED() {
    }

    /**
     * All four counts are Integers in the same position-sensitive order as the fields, so the
     * compiler cannot catch two swapped arguments.
     */
    public PROFILEVISITED(Integer requestReceived, Integer requestSentByYou, Integer acceptanceSentByYou, Integer declinesMadeByYou) {
        super();
        this.requestReceived = requestReceived;
        this.requestSentByYou = requestSentByYou;
        this.acceptanceSentByYou = acceptanceSentByYou;
        this.declinesMadeByYou = declinesMadeByYou;
    }

    public Integer getRequestReceived() {
        return requestReceived;
    }

    public void setRequestReceived(Integer requestReceived) {
        this.requestReceived = requestReceived;
    }

    public Integer getRequestSentByYou() {
        return requestSentByYou;
    }

    public void setRequestSentByYou(Integer requestSentByYou) {
        this.requestSentByYou = requestSentByYou;
    }

    public Integer getAcceptanceSentByYou() {
        return acceptanceSentByYou;
    }

    public void setAcceptanceSentByYou(Integer acceptanceSentByYou) {
        this.acceptanceSentByYou = acceptanceSentByYou;
    }

    public Integer getDeclinesMadeByYou() {
        return declinesMadeByYou;
    }

    public void setDeclinesMadeByYou(Integer declinesMadeByYou) {
        this.declinesMadeByYou = declinesMadeByYou;
    }

}
