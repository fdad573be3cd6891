/*
 * Holds a sport type, a sport status and a success flag as one value that Android can pass through
 * a Parcel. writeToParcel and the Parcel constructor must handle the fields in the same order: two
 * ints, then one byte for the flag.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc 手环运动状态
 */
public class WristSportStatusData implements Parcelable {

    /**
     * 运动类型
     */
    private int sportType;

    /**
     * 运动状态
     */
    private int sportStatus;

    /**
     * 是否成功
     */
    private boolean isSuccess;

    public int getSportType() {
        return sportType;
    }

    /**
     * Returns this so setters can be chained, as in new
     * WristSportStatusData().setSportType(t).setSportStatus(s).
     */
    public WristSportStatusData setSportType(int sportType) {
        this.sportType = sportType;
        return this;
    }

    public int getSportStatus() {
        return sportStatus;
    }

    public WristSportStatusData setSportStatus(int sportStatus) {
        this.sportStatus = sportStatus;
        return this;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public WristSportStatusData setSuccess(boolean success) {
        isSuccess = success;
        return this;
    }

    @Override
    public int describeContents() {
        // Zero says the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If this order and the Parcel constructor's order differ, sportStatus would be read back
        // into sportType.
        dest.writeInt(this.sportType);
        dest.writeInt(this.sportStatus);
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
    }

    public WristSportStatusData() {
    }

    protected WristSportStatusData(Parcel in) {
        this.sportType = in.readInt();
        this.sportStatus = in.readInt();
        // Any nonzero byte reads back as true, so the 1 written for true restores true.
        this.isSuccess = in.readByte() != 0;
    }

    /**
     * Android uses this creator to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<WristSportStatusData> CREATOR = new Creator<WristSportStatusData>() {
        @Override
        public WristSportStatusData createFromParcel(Parcel source) {
            return new WristSportStatusData(source);
        }

        @Override
        public WristSportStatusData[] newArray(int size) {
            return new WristSportStatusData[size];
        }
    };
}
