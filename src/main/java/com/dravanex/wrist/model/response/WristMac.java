/*
 * Carries the MAC address string decoded from the band's reply so it can be broadcast inside a
 * Parcel; the address is written and read as a single string.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 手环回复的mac地址
 */
public class WristMac implements Parcelable {
    /**
     * mac地址
     */
    private String mac;

    public void setMac(String mac) {
        this.mac = mac;
    }

    @Override
    public String toString() {
        // Gives e.g. WristMac{mac='0A:1B:2C:3D:4E:5F'}, the only way in this class to read the
        // address back.
        return "WristMac{" +
                "mac='" + mac + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mac);
    }

    public WristMac() {
    }

    protected WristMac(Parcel in) {
        this.mac = in.readString();
    }

    public static final Parcelable.Creator<WristMac> CREATOR = new Parcelable.Creator<WristMac>() {
        @Override
        public WristMac createFromParcel(Parcel source) {
            return new WristMac(source);
        }

        @Override
        public WristMac[] newArray(int size) {
            return new WristMac[size];
        }
    };
}
