/*
 * One message with subject, date and body text. Gson fills it from JSON, and it is passed between
 * screens as a Parcelable, as MessageDetailActivity reads it from the msg extra.
 */
package com.belmezo.matrimonial.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageList implements Parcelable {

    @SerializedName("subject")
    @Expose
    private String subject;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Reads subject, date and message in exactly the order writeToParcel writes them; reordering
     * only one side swaps fields on restore.
     */
    protected MessageList(Parcel in) {
        subject = in.readString();
        date = in.readString();
        message = in.readString();
    }

    public String getSubject() {
        return subject;
    }

    public String getDate() {
        return date;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subject);
        dest.writeString(date);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel looks up this static CREATOR to rebuild instances and to create arrays of them.
     */
    public static final Creator<MessageList> CREATOR = new Creator<MessageList>() {
        @Override
        public MessageList createFromParcel(Parcel in) {
            return new MessageList(in);
        }

        @Override
        public MessageList[] newArray(int size) {
            return new MessageList[size];
        }
    };
}
