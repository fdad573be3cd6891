/*
 * Holds a device's address, broadcast name and internal model string, and moves them between
 * Android components as a Parcelable.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WristDevice implements Parcelable {
    private String mac;
    private String bleName;
    private String internalModel;
    private int version;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getBleName() {
        return bleName;
    }

    public void setBleName(String bleName) {
        this.bleName = bleName;
    }

    public String getInternalModel() {
        return internalModel;
    }

    public void setInternalModel(String internalModel) {
        this.internalModel = internalModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three strings are written in this order, and the Parcel constructor reads them back in
        // the same order. A new parceled field has to go into both places at the same position.
        dest.writeString(this.mac);
        dest.writeString(this.bleName);
        dest.writeString(this.internalModel);
    }

    public WristDevice() {
    }

    protected WristDevice(Parcel in) {
        this.mac = in.readString();
        this.bleName = in.readString();
        this.internalModel = in.readString();
    }

    /**
     * createFromParcel hands each parcel to the protected constructor, and newArray only allocates
     * an empty array of the requested size.
     */
    public static final Parcelable.Creator<WristDevice> CREATOR = new Parcelable.Creator<WristDevice>() {
        @Override
        public WristDevice createFromParcel(Parcel source) {
            return new WristDevice(source);
        }

        @Override
        public WristDevice[] newArray(int size) {
            return new WristDevice[size];
        }
    };
}
