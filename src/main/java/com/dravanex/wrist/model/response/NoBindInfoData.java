/*
 * Holds a single command string for a not-bound response and makes it a Parcelable so it can be
 * written to and rebuilt from a Parcel.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 判断没有绑定的实体类
 */
public class NoBindInfoData implements Parcelable {
    private String reseponseCmd;

    public String getReseponseCmd() {
        return reseponseCmd;
    }

    /**
     * Returns this so calls can be chained, as in new NoBindInfoData().setReseponseCmd(cmd).
     */
    public NoBindInfoData setReseponseCmd(String reseponseCmd) {
        this.reseponseCmd = reseponseCmd;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null reseponseCmd is written as a null string and comes back as null from readString
        // in the Parcel constructor.
        dest.writeString(this.reseponseCmd);
    }

    public NoBindInfoData() {
    }

    protected NoBindInfoData(Parcel in) {
        this.reseponseCmd = in.readString();
    }

    public static final Creator<NoBindInfoData> CREATOR = new Creator<NoBindInfoData>() {
        @Override
        public NoBindInfoData createFromParcel(Parcel source) {
            return new NoBindInfoData(source);
        }

        @Override
        public NoBindInfoData[] newArray(int size) {
            return new NoBindInfoData[size];
        }
    };
}
