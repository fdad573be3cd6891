/*
 * Snapshot of the band's current readings (steps, calories, distance in meters, active time in
 * seconds, heart rate and sleep state), held as longs and passed between Android components as a
 * Parcelable. Values are set one at a time through void setters, and writeToParcel and the Parcel
 * constructor move all six in the same fixed order.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class WristRealData implements Parcelable {
    /**
     * current step count
     */
    private long curStep;

    /**
     * calories consumed so far
     */
    private long curCalories;


    /**
     * movement distance so far
     * in meters
     */
    private long curDistance;

    /**
     * exercise time so far
     * unit second
     */
    private long curActiveTime;

    /**
     * heart rate value
     */
    private long curHeart;

    /**
     * sleep state
     */
    private long curSleep;


    public long getCurStep() {
        return curStep;
    }

    public void setCurStep(long curStep) {
        this.curStep = curStep;
    }

    public long getCurCalories() {
        return curCalories;
    }

    public void setCurCalories(long curCalories) {
        this.curCalories = curCalories;
    }

    public long getCurDistance() {
        return curDistance;
    }

    public void setCurDistance(long curDistance) {
        this.curDistance = curDistance;
    }

    public long getCurActiveTime() {
        return curActiveTime;
    }

    public void setCurActiveTime(long curActiveTime) {
        this.curActiveTime = curActiveTime;
    }

    public long getCurHeart() {
        return curHeart;
    }

    public void setCurHeart(long curHeart) {
        this.curHeart = curHeart;
    }

    public long getCurSleep() {
        return curSleep;
    }

    public void setCurSleep(long curSleep) {
        this.curSleep = curSleep;
    }

    /**
     * Leaves every reading at 0 until its setter is called, so a 0 cannot be told apart from an
     * unset value.
     */
    public WristRealData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each value is written with writeLong, and the Parcel constructor must read them back with
     * readLong in this same order, since Parcel keeps no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.curStep);
        dest.writeLong(this.curCalories);
        dest.writeLong(this.curDistance);
        dest.writeLong(this.curActiveTime);
        dest.writeLong(this.curHeart);
        dest.writeLong(this.curSleep);
    }

    protected WristRealData(Parcel in) {
        this.curStep = in.readLong();
        this.curCalories = in.readLong();
        this.curDistance = in.readLong();
        this.curActiveTime = in.readLong();
        this.curHeart = in.readLong();
        this.curSleep = in.readLong();
    }

    /**
     * createFromParcel hands the Parcel to the protected constructor; newArray only allocates an
     * empty array of the given size.
     */
    public static final Parcelable.Creator<WristRealData> CREATOR = new Parcelable.Creator<WristRealData>() {
        @Override
        public WristRealData createFromParcel(Parcel source) {
            return new WristRealData(source);
        }

        @Override
        public WristRealData[] newArray(int size) {
            return new WristRealData[size];
        }
    };
}
