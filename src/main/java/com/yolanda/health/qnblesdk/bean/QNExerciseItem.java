/*
 * Records one stretch of exercise as a start and end time plus integer measures such as step
 * count, calories, distance and heart rate values, and carries it through a Parcel. Setters return
 * this for chaining. No setter checks ranges or the order of the two dates, and no field is
 * computed from another, so values are stored exactly as given. QNExercise serializes lists of
 * these through CREATOR, so this class's write order is part of that list's format.
 */
package com.yolanda.health.qnblesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class QNExerciseItem implements Parcelable {

    /**
     * Either date may be null, and both are null in a new object.
     */
    private Date startDate;//开始运动时间
    private Date endDate;//结束运动时间
    /**
     * Integer fields default to 0 and accept any int, including negatives, because no setter
     * validates.
     */
    private int step;//步数
    private int calories;// 卡路里
    private int distance;// 距离
    private int exerciseTime;// 运动时间
    private int minkm;// 速度
    private int heartRate;//心率
    private int minHeartRate;// 最小心率
    private int aveHeartRate;// 平均心率

    public Date getStartDate() {
        return startDate;
    }

    public QNExerciseItem setStartDate(Date startDate) {
        this.startDate = startDate;
        return this;
    }

    public Date getEndDate() {
        return endDate;
    }

    public QNExerciseItem setEndDate(Date endDate) {
        this.endDate = endDate;
        return this;
    }

    public int getStep() {
        return step;
    }

    public QNExerciseItem setStep(int step) {
        this.step = step;
        return this;
    }

    public int getCalories() {
        return calories;
    }

    public QNExerciseItem setCalories(int calories) {
        this.calories = calories;
        return this;
    }

    public int getDistance() {
        return distance;
    }

    public QNExerciseItem setDistance(int distance) {
        this.distance = distance;
        return this;
    }

    public int getExerciseTime() {
        return exerciseTime;
    }

    public QNExerciseItem setExerciseTime(int exerciseTime) {
        this.exerciseTime = exerciseTime;
        return this;
    }

    public int getMinkm() {
        return minkm;
    }

    public QNExerciseItem setMinkm(int minkm) {
        this.minkm = minkm;
        return this;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public QNExerciseItem setHeartRate(int heartRate) {
        this.heartRate = heartRate;
        return this;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    public QNExerciseItem setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
        return this;
    }

    public int getAveHeartRate() {
        return aveHeartRate;
    }

    public QNExerciseItem setAveHeartRate(int aveHeartRate) {
        this.aveHeartRate = aveHeartRate;
        return this;
    }

    public QNExerciseItem() {
    }

    @Override
    public String toString() {
        return "QNExerciseItem{" +
                "startDate=" + startDate +
                ", endDate=" + endDate +
                ", step=" + step +
                ", calories=" + calories +
                ", distance=" + distance +
                ", exerciseTime=" + exerciseTime +
                ", minkm=" + minkm +
                ", heartRate=" + heartRate +
                ", minHeartRate=" + minHeartRate +
                ", aveHeartRate=" + aveHeartRate +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes two longs and then eight ints, in the order the Parcel constructor reads them.
        // Each date is written as epoch milliseconds, or -1 when null. Example: a start at epoch
        // 1000 ms with no end writes 1000 and then -1.
        dest.writeLong(this.startDate != null ? this.startDate.getTime() : -1);
        dest.writeLong(this.endDate != null ? this.endDate.getTime() : -1);
        dest.writeInt(this.step);
        dest.writeInt(this.calories);
        dest.writeInt(this.distance);
        dest.writeInt(this.exerciseTime);
        dest.writeInt(this.minkm);
        dest.writeInt(this.heartRate);
        dest.writeInt(this.minHeartRate);
        dest.writeInt(this.aveHeartRate);
    }

    /**
     * Reads must follow writeToParcel exactly. Swapping two int reads would silently exchange
     * their values, because all eight are plain ints and nothing marks which is which.
     */
    protected QNExerciseItem(Parcel in) {
        long tmpStartDate = in.readLong();
        // -1 restores a null date, and any other long becomes a Date at that many milliseconds.
        // The 1000 ms example above therefore reads back as a start Date at 1000 ms and a null
        // end.
        this.startDate = tmpStartDate == -1 ? null : new Date(tmpStartDate);
        long tmpEndDate = in.readLong();
        this.endDate = tmpEndDate == -1 ? null : new Date(tmpEndDate);
        this.step = in.readInt();
        this.calories = in.readInt();
        this.distance = in.readInt();
        this.exerciseTime = in.readInt();
        this.minkm = in.readInt();
        this.heartRate = in.readInt();
        this.minHeartRate = in.readInt();
        this.aveHeartRate = in.readInt();
    }

    /**
     * QNExercise's createTypedArrayList uses this CREATOR to rebuild each list element.
     */
    public static final Creator<QNExerciseItem> CREATOR = new Creator<QNExerciseItem>() {
        @Override
        public QNExerciseItem createFromParcel(Parcel source) {
            return new QNExerciseItem(source);
        }

        @Override
        public QNExerciseItem[] newArray(int size) {
            return new QNExerciseItem[size];
        }
    };
}
