/*
 * Holds a status code and a "Message List" array. Gson fills it from JSON, and as a Parcelable it
 * can also be passed between Android components. writeToParcel writes the status and then the
 * list, and the Parcel constructor reads them back in that same order, so the two methods must
 * change together.
 */
package com.belmezo.matrimonial.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MessagesPojo implements Parcelable {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("Message List")
    @Expose
    private List<MessageList> messageList = null;

    /**
     * No args constructor for use in serialization
     *
     */
    public MessagesPojo() {
    }

    public MessagesPojo(Integer status, List<MessageList> messageList) {
        this.status = status;
        this.messageList = messageList;
    }

    /**
     * Reads must match the write order exactly. The list is rebuilt into a freshly created
     * ArrayList, using MessageList's class loader to recreate each element.
     */
    protected MessagesPojo(Parcel in) {
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        messageList = new ArrayList<MessageList>();
        in.readList(messageList, MessageList.class.getClassLoader());
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<MessageList> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageList> messageList) {
        this.messageList = messageList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used rather than writeInt so that a null status survives the round trip.
        dest.writeValue(status);
        dest.writeList(messageList);
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android locates this field by its exact name and type when unparceling, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<MessagesPojo> CREATOR = new Creator<MessagesPojo>() {
        @Override
        public MessagesPojo createFromParcel(Parcel in) {
            return new MessagesPojo(in);
        }

        @Override
        public MessagesPojo[] newArray(int size) {
            return new MessagesPojo[size];
        }
    };
}
