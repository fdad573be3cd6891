/*
 * Holds values reported about the device (radio and firmware versions, battery, company code and a
 * type code) and moves them between Android components as a Parcelable. Unlike the other models,
 * it builds no command.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WristInfo implements Parcelable {
    private int bleVersion;
    private int firmwareVersion;
    private int batteryInfo;
    private int companyCode;
    /**
     * This field is read and written only through getCode and setCode, and toString prints it
     * under the label wristType.
     */
    private int wristType;

    public int getBleVersion() {
        return bleVersion;
    }

    public void setBleVersion(int bleVersion) {
        this.bleVersion = bleVersion;
    }

    public int getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(int firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public int getBatteryInfo() {
        return batteryInfo;
    }

    public void setBatteryInfo(int batteryInfo) {
        this.batteryInfo = batteryInfo;
    }

    public int getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(int companyCode) {
        this.companyCode = companyCode;
    }

    public int getCode() {
        return wristType;
    }

    public void setCode(int code) {
        this.wristType = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Five ints are written in field order, and the Parcel constructor reads them in the same
        // order. Adding a field means adding it at the same position in both places.
        dest.writeInt(this.bleVersion);
        dest.writeInt(this.firmwareVersion);
        dest.writeInt(this.batteryInfo);
        dest.writeInt(this.companyCode);
        dest.writeInt(this.wristType);
    }

    public WristInfo() {
    }

    protected WristInfo(Parcel in) {
        this.bleVersion = in.readInt();
        this.firmwareVersion = in.readInt();
        this.batteryInfo = in.readInt();
        this.companyCode = in.readInt();
        this.wristType = in.readInt();
    }

    public static final Parcelable.Creator<WristInfo> CREATOR = new Parcelable.Creator<WristInfo>() {
        @Override
        public WristInfo createFromParcel(Parcel source) {
            return new WristInfo(source);
        }

        @Override
        public WristInfo[] newArray(int size) {
            return new WristInfo[size];
        }
    };

    @Override
    public String toString() {
        // Lists all five fields, so log output shows the full state after a parcel round trip.
        return "WristInfo{" +
            "bleVersion=" + bleVersion +
            ", firmwareVersion=" + firmwareVersion +
            ", batteryInfo=" + batteryInfo +
            ", companyCode=" + companyCode +
            ", wristType=" + wristType +
            '}';
    }
}
