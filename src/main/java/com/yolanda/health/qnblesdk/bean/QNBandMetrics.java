/*
 * Holds the band's unit settings (length unit, language and hour format), each as an int flag
 * annotated to the range 0 to 1, and moves them through a Parcel.
 */
package com.yolanda.health.qnblesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntRange;

/**
 * @Description: 单位设置
 */
public class QNBandMetrics implements Parcelable {
    /**
     * 长度单位
     */
    @IntRange(from = 0x00, to = 0x01)
    private int lengthUnit;
    /**
     * 语言类型
     */
    @IntRange(from = 0x00, to = 0x01)
    private int languageType;
    /**
     * 小时制
     */
    @IntRange(from = 0x00, to = 0x01)
    private int hourFormat;

    public int getLengthUnit() {
        return lengthUnit;
    }

    /**
     * The 0 to 1 range is only a lint hint on the field; a setter given 2 stores 2, and it is
     * parcelled unchanged.
     */
    public void setLengthUnit(int lengthUnit) {
        this.lengthUnit = lengthUnit;
    }

    public int getLanguageType() {
        return languageType;
    }

    public void setLanguageType(int languageType) {
        this.languageType = languageType;
    }

    public int getHourFormat() {
        return hourFormat;
    }

    public void setHourFormat(int hourFormat) {
        this.hourFormat = hourFormat;
    }


    @Override
    public String toString() {
        return "QNBandMetrics{" +
                "lengthUnit=" + lengthUnit +
                ", languageType=" + languageType +
                ", hourFormat=" + hourFormat +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three ints in field order, which the constructor below reads back as lengthUnit,
        // languageType, hourFormat. A default instance parcels as 0,0,0.
        dest.writeInt(this.lengthUnit);
        dest.writeInt(this.languageType);
        dest.writeInt(this.hourFormat);
    }

    public QNBandMetrics() {
    }

    protected QNBandMetrics(Parcel in) {
        this.lengthUnit = in.readInt();
        this.languageType = in.readInt();
        this.hourFormat = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR. createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<QNBandMetrics> CREATOR = new Parcelable.Creator<QNBandMetrics>() {
        @Override
        public QNBandMetrics createFromParcel(Parcel source) {
            return new QNBandMetrics(source);
        }

        @Override
        public QNBandMetrics[] newArray(int size) {
            return new QNBandMetrics[size];
        }
    };
}
