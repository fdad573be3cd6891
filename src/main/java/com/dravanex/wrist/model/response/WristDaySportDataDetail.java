/*
 * Bundles the numbers of one sport session as a Parcelable: steps, calories, distance, duration,
 * the minkmMinutes and minkmSeconds pair, three heart rates and start and end timestamps. Each
 * setter returns the object, so values can be filled in one chained expression. writeToParcel and
 * the Parcel constructor must walk the eleven fields in the same order and with the same types,
 * nine ints and two longs. No field is checked or derived here.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class WristDaySportDataDetail implements Parcelable {
    /**
     * 走路或跑步的步数
     */
    private int step;
    /**
     * 卡路里
     */
    private int calories;
    /**
     * 距离
     */
    private int distance;
    /**
     * 时长
     */
    private int sportTime;
    /**
     * 分钟
     */
    private int minkmMinutes;
    /**
     * 秒
     */
    private int minkmSeconds;
    /**
     * 最大心率
     */
    private int maxRate;
    /**
     * 开始时间戳
     */
    private long startTime;
    /**
     * 结束时间戳
     */
    private long endTime;
    /**
     * 最小心率
     */
    private int minHeartRate;
    /**
     * 平均心率
     */
    private int aveHeartRate;

    public int getStep() {
        return step;
    }

    /**
     * Like every setter in this class it returns this; for example, new
     * WristDaySportDataDetail().setStep(1200).setCalories(80) builds a filled object in one
     * expression.
     */
    public WristDaySportDataDetail setStep(int step) {
        this.step = step;
        return this;
    }


    public int getCalories() {
        return calories;
    }

    public WristDaySportDataDetail setCalories(int calories) {
        this.calories = calories;
        return this;
    }

    public int getDistance() {
        return distance;
    }

    public WristDaySportDataDetail setDistance(int distance) {
        this.distance = distance;
        return this;
    }

    public int getSportTime() {
        return sportTime;
    }

    public WristDaySportDataDetail setSportTime(int sportTime) {
        this.sportTime = sportTime;
        return this;
    }

    public int getMinkmMinutes() {
        return minkmMinutes;
    }

    public WristDaySportDataDetail setMinkmMinutes(int minkmMinutes) {
        this.minkmMinutes = minkmMinutes;
        return this;
    }

    public int getMinkmSeconds() {
        return minkmSeconds;
    }

    public WristDaySportDataDetail setMinkmSeconds(int minkmSeconds) {
        this.minkmSeconds = minkmSeconds;
        return this;
    }

    public int getMaxRate() {
        return maxRate;
    }

    public WristDaySportDataDetail setMaxRate(int maxRate) {
        this.maxRate = maxRate;
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * startTime and endTime are longs; nothing here checks that endTime is not before startTime,
     * and sportTime is stored on its own rather than derived from them.
     */
    public WristDaySportDataDetail setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public long getEndTime() {
        return endTime;
    }

    public WristDaySportDataDetail setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    /**
     * Leaves every int and long at 0 until the setters fill them.
     */
    public WristDaySportDataDetail() {
    }


    public int getMinHeartRate() {
        return minHeartRate;
    }

    public WristDaySportDataDetail setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
        return this;
    }

    public int getAveHeartRate() {
        return aveHeartRate;
    }

    public WristDaySportDataDetail setAveHeartRate(int aveHeartRate) {
        this.aveHeartRate = aveHeartRate;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire layout: changing, adding or removing a field needs the same
        // change in the Parcel constructor, or every later value is read from the wrong offset.
        dest.writeInt(this.step);
        dest.writeInt(this.calories);
        dest.writeInt(this.distance);
        dest.writeInt(this.sportTime);
        dest.writeInt(this.minkmMinutes);
        dest.writeInt(this.minkmSeconds);
        dest.writeInt(this.maxRate);
        // The two timestamps are written as 8-byte longs between the int fields; reading them with
        // readInt would shift minHeartRate and aveHeartRate.
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeInt(this.minHeartRate);
        dest.writeInt(this.aveHeartRate);
    }

    protected WristDaySportDataDetail(Parcel in) {
        // Reads in exactly the order writeToParcel wrote: seven ints, two longs, then two ints.
        this.step = in.readInt();
        this.calories = in.readInt();
        this.distance = in.readInt();
        this.sportTime = in.readInt();
        this.minkmMinutes = in.readInt();
        this.minkmSeconds = in.readInt();
        this.maxRate = in.readInt();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.minHeartRate = in.readInt();
        this.aveHeartRate = in.readInt();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild the object from a Parcel, here
     * through the protected constructor.
     */
    public static final Parcelable.Creator<WristDaySportDataDetail> CREATOR = new Parcelable.Creator<WristDaySportDataDetail>() {
        @Override
        public WristDaySportDataDetail createFromParcel(Parcel source) {
            return new WristDaySportDataDetail(source);
        }

        @Override
        public WristDaySportDataDetail[] newArray(int size) {
            return new WristDaySportDataDetail[size];
        }
    };
}
