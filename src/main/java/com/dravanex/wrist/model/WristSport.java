/*
 * Holds one workout's figures (type, steps, calories, distance, duration, pace per kilometre and
 * heart rate) and encodes them into a 15-byte command through getWristSportCmd. Setters return the
 * same object so calls can be chained, as in new WristSport().setStep(5).setCalories(20). The
 * Parcelable methods copy all ten fields between components in one fixed order.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class WristSport implements Parcelable {
    /**
     * 运动模式
     */
    private int sportType;
    /**
     * 步数
     */
    private int step;

    /**
     * 热量
     */
    private int calories;

    /**
     * 距离
     */
    private int distance;

    /**
     * 运动时间：小时
     */
    private int sportTimeHours;
    /**
     * 运动时间： 分钟
     */
    private int sportTimeMinutes;

    /**
     * 运动时间：秒
     */
    private int sportTimeSeconds;

    /**
     * 每公里所用的分钟数
     */
    private int minkmMinutes;

    /**
     * 每公里所用的秒数
     */
    private int minkmSeconds;

    /**
     * 心率
     */
    private int heartRate;

    public int getStep() {
        return step;
    }

    public WristSport setStep(int step) {
        this.step = step;
        return this;
    }

    public int getCalories() {
        return calories;
    }

    public WristSport setCalories(int calories) {
        this.calories = calories;
        return this;
    }

    public int getDistance() {
        return distance;
    }

    public WristSport setDistance(int distance) {
        this.distance = distance;
        return this;
    }

    public int getSportTimeHours() {
        return sportTimeHours;
    }

    public WristSport setSportTimeHours(int sportTimeHours) {
        this.sportTimeHours = sportTimeHours;
        return this;
    }

    public int getSportTimeMinutes() {
        return sportTimeMinutes;
    }

    public WristSport setSportTimeMinutes(int sportTimeMinutes) {
        this.sportTimeMinutes = sportTimeMinutes;
        return this;
    }

    public int getSportTimeSeconds() {
        return sportTimeSeconds;
    }

    public WristSport setSportTimeSeconds(int sportTimeSeconds) {
        this.sportTimeSeconds = sportTimeSeconds;
        return this;
    }

    public int getMinkmMinutes() {
        return minkmMinutes;
    }

    public WristSport setMinkmMinutes(int minkmMinutes) {
        this.minkmMinutes = minkmMinutes;
        return this;
    }

    public int getMinkmSeconds() {
        return minkmSeconds;
    }

    public WristSport setMinkmSeconds(int minkmSeconds) {
        this.minkmSeconds = minkmSeconds;
        return this;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public WristSport setHeartRate(int heartRate) {
        this.heartRate = heartRate;
        return this;
    }

    public int getSportType() {
        return sportType;
    }

    public WristSport setSportType(int sportType) {
        this.sportType = sportType;
        return this;
    }

    /**
     * Every field starts at 0 until it is set, so any unset value is encoded as zero bytes.
     */
    public WristSport() {
    }

    /**
     * Lays out step, calories and distance as three bytes each, lowest byte first. It then adds
     * hours, minutes, seconds, pace minutes, pace seconds and heart rate as one byte each.
     * sportType is part of the parcel only, not of this command.
     */
    public ArrayList<Byte> getWristSportCmd() {

        ArrayList<Byte> list = new ArrayList<>();

        // Shifting binds tighter than the mask, so the three lines take bits 0-7, 8-15 and 16-23
        // in turn. For 70000 steps (0x011170) the bytes are 0x70, 0x11 and 0x01, and any bits
        // above 24 are dropped.
        list.add((byte) (step & 0xFF));
        list.add((byte) (step >> 8 & 0xFF));
        list.add((byte) (step >> 16 & 0xFF));

        list.add((byte) (calories & 0xFF));
        list.add((byte) (calories >> 8 & 0xFF));
        list.add((byte) (calories >> 16 & 0xFF));

        list.add((byte) (distance & 0xFF));
        list.add((byte) (distance >> 8 & 0xFF));
        list.add((byte) (distance >> 16 & 0xFF));

        // The single-byte fields keep only their low 8 bits, so values above 255 wrap; 300 minutes
        // would be sent as 44.
        list.add((byte) (sportTimeHours));
        list.add((byte) (sportTimeMinutes));
        list.add((byte) (sportTimeSeconds));

        list.add((byte) (minkmMinutes));
        list.add((byte) (minkmSeconds));

        list.add((byte) (heartRate));

        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sportType);
        dest.writeInt(this.step);
        dest.writeInt(this.calories);
        dest.writeInt(this.distance);
        dest.writeInt(this.sportTimeHours);
        dest.writeInt(this.sportTimeMinutes);
        dest.writeInt(this.sportTimeSeconds);
        dest.writeInt(this.minkmMinutes);
        dest.writeInt(this.minkmSeconds);
        dest.writeInt(this.heartRate);
    }

    protected WristSport(Parcel in) {
        this.sportType = in.readInt();
        this.step = in.readInt();
        this.calories = in.readInt();
        this.distance = in.readInt();
        this.sportTimeHours = in.readInt();
        this.sportTimeMinutes = in.readInt();
        this.sportTimeSeconds = in.readInt();
        this.minkmMinutes = in.readInt();
        this.minkmSeconds = in.readInt();
        this.heartRate = in.readInt();
    }

    /**
     * Android uses this factory to recreate instances and arrays from a Parcel.
     */
    public static final Creator<WristSport> CREATOR = new Creator<WristSport>() {
        @Override
        public WristSport createFromParcel(Parcel source) {
            return new WristSport(source);
        }

        @Override
        public WristSport[] newArray(int size) {
            return new WristSport[size];
        }
    };
}
