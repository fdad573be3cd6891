/*
 * Keeps weight, language and time unit settings next to three fields that start from fixed initial
 * values and have getters but no setters. getUnitCmd turns all six into the device command, while
 * writeToParcel and the Parcel constructor copy the same six ints one for one. The three fixed
 * fields change only when an instance is rebuilt from a Parcel.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravanex.wrist.constant.WristUnitConst;

import java.util.ArrayList;

/**
 * Unit settings. getUnitCmd sends them as a 6-byte command, and the Parcelable methods carry them
 * between components.
 */
public class WristUnit implements Parcelable {
    /**
     * 重量单位
     */
    private int weightUnit;

    /**
     * 默认为1
     */
    private int unknownUnit = WristUnitConst.UNKNOWN_UNIT;

    /**
     * 默认为1
     */
    private int secUnknownUnit = 1;
    /**
     * 默认为75
     */
    private int constantUnit = WristUnitConst.CONSTANT_UNIT;



    public int getWeightUnit() {
        return weightUnit;
    }

    /**
     * The value is stored without a range check. Only the byte cast in getUnitCmd limits it, so a
     * weightUnit of 257 goes out as 1.
     */
    public void setWeightUnit(int weightUnit) {
        this.weightUnit = weightUnit;
    }

    /**
     * 语言
     */
    public int getLanguageUnit() {
        return languageUnit;
    }

    public void setLanguageUnit(int languageUnit) {
        this.languageUnit = languageUnit;
    }

    /**
     * 语言
     */
    private int languageUnit;
    public int getTimeUnit() {
        return timeUnit;
    }

    public void setTimeUnit(int timeUnit) {
        this.timeUnit = timeUnit;
    }

    /**
     * 时间制式
     */
    private int timeUnit;

    /**
     * These three getters have no setters to pair with, so callers cannot change what these bytes
     * send.
     */
    public int getUnknownUnit() {
        return unknownUnit;
    }

    public int getSecUnknownUnit() {
        return secUnknownUnit;
    }

    public int getConstantUnit() {
        return constantUnit;
    }

    @Override
    public String toString() {
        return "WristUnit{" +
                "weightUnit=" + weightUnit +
                ", unknownUnit=" + unknownUnit +
                ", secUnknownUnit=" + secUnknownUnit +
                ", constantUnit=" + constantUnit +
                ", languageUnit=" + languageUnit +
                ", timeUnit=" + timeUnit +
                '}';
    }

    /**
     * 单位设置指令数据，每个字段一个字节
     */
    public ArrayList<Byte> getUnitCmd(){
        // The order is fixed: weight, the two defaulted 1 values, 75, language, then time. The
        // device reads it by position. Each value keeps only its low 8 bits.
        ArrayList<Byte> list = new ArrayList<>();

        list.add((byte)weightUnit);
        list.add((byte)unknownUnit);
        list.add((byte)secUnknownUnit);
        list.add((byte)constantUnit);
        list.add((byte)languageUnit);
        list.add((byte)timeUnit);
        return list;
    }


    @Override
    public int describeContents() {
        // Returns 0 because writeToParcel writes only plain ints and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor exactly. Swapping two
        // writes would silently exchange those values after a round trip, with no error raised.
        dest.writeInt(this.weightUnit);
        dest.writeInt(this.unknownUnit);
        dest.writeInt(this.secUnknownUnit);
        dest.writeInt(this.constantUnit);
        dest.writeInt(this.languageUnit);
        dest.writeInt(this.timeUnit);
    }

    /**
     * A new instance leaves weight, language and time at 0 and keeps the initial values of the
     * three fixed fields.
     */
    public WristUnit() {
    }

    /**
     * Restoring from a Parcel overwrites the 1, 1 and 75 defaults with whatever was written.
     */
    protected WristUnit(Parcel in) {
        this.weightUnit = in.readInt();
        this.unknownUnit = in.readInt();
        this.secUnknownUnit = in.readInt();
        this.constantUnit = in.readInt();
        this.languageUnit = in.readInt();
        this.timeUnit = in.readInt();
    }

    public static final Creator<WristUnit> CREATOR = new Creator<WristUnit>() {
        @Override
        public WristUnit createFromParcel(Parcel source) {
            return new WristUnit(source);
        }

        @Override
        public WristUnit[] newArray(int size) {
            // Returns an array of nulls of the requested size, for the Parcel framework to fill.
            return new WristUnit[size];
        }
    };
}
