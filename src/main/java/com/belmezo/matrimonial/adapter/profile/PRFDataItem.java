/*
 * Holds a key/value pair plus an int view type, and can be written into and read back from an
 * Android Parcel.
 */
package com.belmezo.matrimonial.adapter.profile;

import android.os.Parcel;
import android.os.Parcelable;

public class PRFDataItem implements Parcelable {

    private String key;
    private String value;
    private int viewType;

    public PRFDataItem(String key, String value, int viewType) {
        this.key = key;
        this.value = value;
        this.viewType = viewType;
    }

    /**
     * Reads key, value and viewType in the same order writeToParcel writes them; changing only one
     * side swaps or corrupts fields on restore.
     */
    protected PRFDataItem(Parcel in) {
        key = in.readString();
        value = in.readString();
        viewType = in.readInt();
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public int getViewType() {
        return viewType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
        dest.writeInt(viewType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel looks up this static CREATOR to rebuild instances through the protected Parcel
     * constructor and to size arrays.
     */
    public static final Creator<PRFDataItem> CREATOR = new Creator<PRFDataItem>() {
        @Override
        public PRFDataItem createFromParcel(Parcel in) {
            return new PRFDataItem(in);
        }

        @Override
        public PRFDataItem[] newArray(int size) {
            return new PRFDataItem[size];
        }
    };
}
