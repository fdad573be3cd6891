/*
 * Holds a day's running totals of steps, calories, distance and active minutes plus a heart rate
 * as plain int fields, filled through setters and read back through getters. It implements
 * Android's Parcelable so an instance can be passed between components: writeToParcel writes the
 * fields as ints in a fixed order, and the protected Parcel constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package com.yolanda.health.qnblesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 实时获取运动数据的实体类
 */
public class QNRealTimeData implements Parcelable {

    /**
     * 当天总计步数
     */
    private int sumStep;

    /**
     * 当天总计卡路里
     */
    private int sumCalories;

    /**
     * 当天总计运动距离
     */
    private int sumDistance;

    /**
     * 当天总计运动时长（分钟）
     */
    private int sumActiveMinute;

    /**
     * 心率值
     */
    private int heartRate;

    /**
     * 睡眠状态
     */
    private int sleep;

    /**
     * The no-argument constructor leaves every field at 0 until the setters fill it in.
     */
    public QNRealTimeData() {

    }

    public int getSumStep() {
        return sumStep;
    }

    public void setSumStep(int sumStep) {
        this.sumStep = sumStep;
    }

    public int getSumCalories() {
        return sumCalories;
    }

    public void setSumCalories(int sumCalories) {
        this.sumCalories = sumCalories;
    }

    public int getSumDistance() {
        return sumDistance;
    }

    public void setSumDistance(int sumDistance) {
        this.sumDistance = sumDistance;
    }

    public int getSumActiveMinute() {
        return sumActiveMinute;
    }

    public void setSumActiveMinute(int sumActiveMinute) {
        this.sumActiveMinute = sumActiveMinute;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setSleep(int sleep) {
        this.sleep = sleep;
    }

    @Override
    public String toString() {
        return "QNRealTimeData{" +
                "sumStep=" + sumStep +
                ", sumCalories=" + sumCalories +
                ", sumDistance=" + sumDistance +
                ", sumActiveMinute=" + sumActiveMinute +
                ", heartRate=" + heartRate +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout, and the Parcel constructor must read the ints in
        // exactly this sequence. For example, swapping the first two writes would turn 1000 steps
        // into 1000 calories on the receiving side.
        dest.writeInt(this.sumStep);
        dest.writeInt(this.sumCalories);
        dest.writeInt(this.sumDistance);
        dest.writeInt(this.sumActiveMinute);
        dest.writeInt(this.heartRate);
    }

    /**
     * Reached through CREATOR, it reads one int per field in the same order writeToParcel wrote
     * them.
     */
    protected QNRealTimeData(Parcel in) {
        this.sumStep = in.readInt();
        this.sumCalories = in.readInt();
        this.sumDistance = in.readInt();
        this.sumActiveMinute = in.readInt();
        this.heartRate = in.readInt();
    }

    /**
     * Lets the Android framework rebuild instances, and arrays of them, from a Parcel; the
     * framework only finds it as a public static final field named CREATOR.
     */
    public static final Creator<QNRealTimeData> CREATOR = new Creator<QNRealTimeData>() {
        @Override
        public QNRealTimeData createFromParcel(Parcel source) {
            return new QNRealTimeData(source);
        }

        @Override
        public QNRealTimeData[] newArray(int size) {
            return new QNRealTimeData[size];
        }
    };
}
