/*
 * Holds a heart rate reminder switch and value. getHeartRemindCmd builds a two-byte list from
 * them, and both fields are parceled in the same order the constructor reads them.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class WristHeartRemind implements Parcelable {
    private boolean enable;
    private int heartRateValue;

    public boolean isEnable() {
        return enable;
    }

    /**
     * Returns this so the two setters can be chained.
     */
    public WristHeartRemind setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public int getHeartRateValue() {
        return heartRateValue;
    }

    public WristHeartRemind setHeartRateValue(int heartRateValue) {
        this.heartRateValue = heartRateValue;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.heartRateValue);
    }

    public WristHeartRemind() {
    }

    protected WristHeartRemind(Parcel in) {
        this.enable = in.readByte() != 0;
        this.heartRateValue = in.readInt();
    }

    public static final Parcelable.Creator<WristHeartRemind> CREATOR = new Parcelable.Creator<WristHeartRemind>() {
        @Override
        public WristHeartRemind createFromParcel(Parcel source) {
            return new WristHeartRemind(source);
        }

        @Override
        public WristHeartRemind[] newArray(int size) {
            return new WristHeartRemind[size];
        }
    };

    public ArrayList<Byte> getHeartRemindCmd() {
        ArrayList<Byte> settings = new ArrayList<>();
        // The first byte is 0x88 when enabled and 0xaa when not.
        settings.add((byte) (enable ? 0x88 : 0xaa));
        // Only the low 8 bits are sent: 120 becomes 0x78 and 200 becomes 0xC8, which Java holds as
        // the byte -56 with the same bits.
        settings.add((byte) heartRateValue);
        return settings;
    }
}
