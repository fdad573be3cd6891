/*
 * Carries the band's hardware version, firmware version and battery-level value as plain ints and
 * passes them through a Parcel.
 */
package com.yolanda.health.qnblesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * No validation is done: each setter accepts any int, and a freshly built instance reports 0 for
 * all three fields.
 */
public class QNBandInfo implements Parcelable {
    /**
     * 硬件版本
     */
    private int hardwareVer;
    /**
     * 固件版本
     */
    private int firmwareVer;
    /**
     * 电量
     */
    private int electric;

    public int getHardwareVer() {
        return hardwareVer;
    }

    public void setHardwareVer(int hardwareVer) {
        this.hardwareVer = hardwareVer;
    }

    public int getFirmwareVer() {
        return firmwareVer;
    }

    public void setFirmwareVer(int firmwareVer) {
        this.firmwareVer = firmwareVer;
    }

    public int getElectric() {
        return electric;
    }

    public void setElectric(int electric) {
        this.electric = electric;
    }

    @Override
    public String toString() {
        return "QNBandInfo{" +
                "hardwareVer=" + hardwareVer +
                ", firmwareVer=" + firmwareVer +
                ", electric=" + electric +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as three ints in declaration order, and the Parcel constructor reads them back
        // in the same order. Adding a field means changing both places together.
        dest.writeInt(this.hardwareVer);
        dest.writeInt(this.firmwareVer);
        dest.writeInt(this.electric);
    }

    public QNBandInfo() {
    }

    protected QNBandInfo(Parcel in) {
        this.hardwareVer = in.readInt();
        this.firmwareVer = in.readInt();
        this.electric = in.readInt();
    }

    public static final Parcelable.Creator<QNBandInfo> CREATOR = new Parcelable.Creator<QNBandInfo>() {
        @Override
        public QNBandInfo createFromParcel(Parcel source) {
            return new QNBandInfo(source);
        }

        @Override
        public QNBandInfo[] newArray(int size) {
            return new QNBandInfo[size];
        }
    };
}
