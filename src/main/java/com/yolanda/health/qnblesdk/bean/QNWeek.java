/*
 * Holds a Monday-to-Sunday set of on/off flags, one boolean per day, and carries it across Android
 * Parcels. writeToParcel writes the seven flags as single bytes in Monday-to-Sunday order, the
 * Parcel constructor reads them back in that same order, and CREATOR is the entry point Android
 * uses to rebuild an instance from a Parcel.
 */
package com.yolanda.health.qnblesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 从星期一到星期日的设置周实体类
 */
public class QNWeek implements Parcelable {

    /**
     * 周一 true 为打开，false为关闭
     */
    private boolean mon;

    /**
     * 周二 true 为打开，false为关闭
     */
    private boolean tues;

    /**
     * 周三 true 为打开，false为关闭
     */
    private boolean wed;

    /**
     * 周四 true 为打开，false为关闭
     */
    private boolean thur;

    /**
     * 周五 true 为打开，false为关闭
     */
    private boolean fri;

    /**
     * 周六 true 为打开，false为关闭
     */
    private boolean sat;

    /**
     * 周日 true 为打开，false为关闭
     */
    private boolean sun;

    /**
     * All seven days default to false, so a new QNWeek enables no day at all.
     */
    public boolean isMon() {
        return mon;
    }

    /**
     * Each day is set independently. Enabling every day takes seven setter calls.
     */
    public void setMon(boolean mon) {
        this.mon = mon;
    }

    public boolean isTues() {
        return tues;
    }

    public void setTues(boolean tues) {
        this.tues = tues;
    }

    public boolean isWed() {
        return wed;
    }

    public void setWed(boolean wed) {
        this.wed = wed;
    }

    public boolean isThur() {
        return thur;
    }

    public void setThur(boolean thur) {
        this.thur = thur;
    }

    public boolean isFri() {
        return fri;
    }

    public void setFri(boolean fri) {
        this.fri = fri;
    }

    public boolean isSat() {
        return sat;
    }

    public void setSat(boolean sat) {
        this.sat = sat;
    }

    public boolean isSun() {
        return sun;
    }

    public void setSun(boolean sun) {
        this.sun = sun;
    }

    @Override
    public String toString() {
        // Days are printed Monday first through Sunday, matching the field order.
        return "QNWeek{" +
                "mon=" + mon +
                ", tues=" + tues +
                ", wed=" + wed +
                ", thur=" + thur +
                ", fri=" + fri +
                ", sat=" + sat +
                ", sun=" + sun +
                '}';
    }

    /**
     * Returns 0 because only plain bytes are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean becomes one byte, 1 for true and 0 for false. This sequence must stay in
        // step with the reads in the Parcel constructor: adding a day in one method but not the
        // other shifts every later day by one slot, so Tuesday's flag would be read as
        // Wednesday's.
        dest.writeByte(this.mon ? (byte) 1 : (byte) 0);
        dest.writeByte(this.tues ? (byte) 1 : (byte) 0);
        dest.writeByte(this.wed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.thur ? (byte) 1 : (byte) 0);
        dest.writeByte(this.fri ? (byte) 1 : (byte) 0);
        dest.writeByte(this.sat ? (byte) 1 : (byte) 0);
        dest.writeByte(this.sun ? (byte) 1 : (byte) 0);
    }

    public QNWeek() {
    }

    protected QNWeek(Parcel in) {
        // Any nonzero byte reads as true, so a written 1 restores true and a written 0 restores
        // false.
        this.mon = in.readByte() != 0;
        this.tues = in.readByte() != 0;
        this.wed = in.readByte() != 0;
        this.thur = in.readByte() != 0;
        this.fri = in.readByte() != 0;
        this.sat = in.readByte() != 0;
        this.sun = in.readByte() != 0;
    }

    /**
     * createFromParcel hands the Parcel to the protected constructor. newArray only allocates an
     * array of the requested size, with every slot null.
     */
    public static final Creator<QNWeek> CREATOR = new Creator<QNWeek>() {
        @Override
        public QNWeek createFromParcel(Parcel source) {
            return new QNWeek(source);
        }

        @Override
        public QNWeek[] newArray(int size) {
            return new QNWeek[size];
        }
    };
}
