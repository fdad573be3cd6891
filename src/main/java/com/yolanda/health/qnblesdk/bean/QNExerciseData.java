/*
 * Parcelable holder for one set of exercise figures: type, duration in seconds, steps, calories,
 * distance, heart rate and pace. Chained setters fill it. writeToParcel flattens the seven ints in
 * a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. The two lists must stay aligned, or every later field is read into the wrong slot.
 */
package com.yolanda.health.qnblesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 手机与手环之间互传的运动数据。
 * The setters return this so calls can be chained.
 */
public class QNExerciseData implements Parcelable {

    private int exerciseType;//运动类型
    private int exerciseTime;//运动时长，秒
    private int step;//步数
    private int calories;//卡路里
    private int distance;//距离
    private int heartRate;//心率
    /**
     * Seconds per kilometre, so 330 means a pace of 5 min 30 s per km.
     */
    private int minkm;//配速，每公里的秒数

    public int getExerciseType() {
        return exerciseType;
    }

    public QNExerciseData setExerciseType(int exerciseType) {
        this.exerciseType = exerciseType;
        return this;
    }

    public int getExerciseTime() {
        return exerciseTime;
    }

    public QNExerciseData setExerciseTime(int exerciseTime) {
        this.exerciseTime = exerciseTime;
        return this;
    }

    public int getStep() {
        return step;
    }

    public QNExerciseData setStep(int step) {
        this.step = step;
        return this;
    }

    public int getCalories() {
        return calories;
    }

    public QNExerciseData setCalories(int calories) {
        this.calories = calories;
        return this;
    }

    public int getDistance() {
        return distance;
    }

    public QNExerciseData setDistance(int distance) {
        this.distance = distance;
        return this;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public QNExerciseData setHeartRate(int heartRate) {
        this.heartRate = heartRate;
        return this;
    }

    public int getMinkm() {
        return minkm;
    }

    public QNExerciseData setMinkm(int minkm) {
        this.minkm = minkm;
        return this;
    }

    @Override
    public String toString() {
        return "QNExerciseData{" +
                "exerciseType=" + exerciseType +
                ", exerciseTime=" + exerciseTime +
                ", step=" + step +
                ", calories=" + calories +
                ", distance=" + distance +
                ", heartRate=" + heartRate +
                ", minkm=" + minkm +
                '}';
    }

    /**
     * 0 because the parcel form holds only ints and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout; a new field must be written and read at the same
        // position here and in the Parcel constructor.
        dest.writeInt(this.exerciseType);
        dest.writeInt(this.exerciseTime);
        dest.writeInt(this.step);
        dest.writeInt(this.calories);
        dest.writeInt(this.distance);
        dest.writeInt(this.heartRate);
        dest.writeInt(this.minkm);
    }

    /**
     * No-arg constructor for building with the chained setters; every field starts at 0.
     */
    public QNExerciseData() {
    }

    /**
     * Reads the ints in exactly writeToParcel's order; it is protected, so subclasses can extend
     * the parcel form.
     */
    protected QNExerciseData(Parcel in) {
        this.exerciseType = in.readInt();
        this.exerciseTime = in.readInt();
        this.step = in.readInt();
        this.calories = in.readInt();
        this.distance = in.readInt();
        this.heartRate = in.readInt();
        this.minkm = in.readInt();
    }

    /**
     * Required by the Parcelable contract so Android can rebuild single instances and arrays from
     * a Parcel.
     */
    public static final Creator<QNExerciseData> CREATOR = new Creator<QNExerciseData>() {
        @Override
        public QNExerciseData createFromParcel(Parcel source) {
            return new QNExerciseData(source);
        }

        @Override
        public QNExerciseData[] newArray(int size) {
            // Returns an array of nulls of the requested size; the framework fills the slots.
            return new QNExerciseData[size];
        }
    };
}
