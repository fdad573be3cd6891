/*
 * Holds whether heart rate is measured automatically and the measuring interval. getHeartModelCmd
 * builds a two-byte list from them, and both values are parceled.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class WristHeartModel implements Parcelable {
    private boolean isAuto;
    /**
     * A new object starts with interval 0x06, and the Parcel constructor replaces it with the
     * parceled value.
     */
    private int heartInterval = 0x06;

    public boolean isAuto() {
        return isAuto;
    }

    /**
     * Setters return this so calls can be chained, as in new
     * WristHeartModel().setAuto(true).setHeartInterval(10).
     */
    public WristHeartModel setAuto(boolean auto) {
        isAuto = auto;
        return this;
    }

    public int getHeartInterval() {
        return heartInterval;
    }

    public WristHeartModel setHeartInterval(int heartInterval) {
        this.heartInterval = heartInterval;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isAuto ? (byte) 1 : (byte) 0);
        dest.writeInt(this.heartInterval);
    }

    public WristHeartModel() {
    }

    protected WristHeartModel(Parcel in) {
        this.isAuto = in.readByte() != 0;
        this.heartInterval = in.readInt();
    }

    public static final Parcelable.Creator<WristHeartModel> CREATOR = new Parcelable.Creator<WristHeartModel>() {
        @Override
        public WristHeartModel createFromParcel(Parcel source) {
            return new WristHeartModel(source);
        }

        @Override
        public WristHeartModel[] newArray(int size) {
            return new WristHeartModel[size];
        }
    };

    public ArrayList<Byte> getHeartModelCmd() {
        ArrayList<Byte> settings = new ArrayList<>();
        // 0x88 marks automatic mode and 0xaa the other case. The interval follows as its low 8
        // bits.
        settings.add((byte) (isAuto ? 0x88 : 0xaa));
        settings.add((byte) heartInterval);
        return settings;
    }
}
