/*
 * Groups one exercise type and a date with a list of QNExerciseItem details, and moves the whole
 * group through a Parcel. Setters return this so calls can be chained. The list is written with
 * writeTypedList and rebuilt by createTypedArrayList using QNExerciseItem.CREATOR, so both sides
 * depend on that class's own parcel order.
 */
package com.yolanda.health.qnblesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QNExercise implements Parcelable {

    private int exerciseType;//各种运动类型
    private Date date;//日期
    /**
     * Starts as an empty list, and setExerciseItems adds to it but never replaces it.
     */
    private List<QNExerciseItem> exerciseItems = new ArrayList<>();//一天中所有明细的子条目

    public int getExerciseType() {
        return exerciseType;
    }

    public QNExercise setExerciseType(int exerciseType) {
        this.exerciseType = exerciseType;
        return this;
    }

    public Date getDate() {
        return date;
    }

    public QNExercise setDate(Date date) {
        this.date = date;
        return this;
    }

    public List<QNExerciseItem> getExerciseItems() {
        return exerciseItems;
    }

    /**
     * Appends to the held list instead of replacing it, so calling with [a] and then with [b]
     * leaves [a, b]. The argument must be non-null because isEmpty is called on it. An empty
     * argument changes nothing.
     */
    public QNExercise setExerciseItems(List<QNExerciseItem> exerciseItems) {
        if (!exerciseItems.isEmpty()){
            this.exerciseItems.addAll(exerciseItems);
        }
        return this;
    }

    @Override
    public String toString() {
        return "QNExercise{" +
                "exerciseType=" + exerciseType +
                ", date=" + date +
                ", exerciseItems=" + exerciseItems +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.exerciseType);
        // A null date is written as -1, and the Parcel constructor turns -1 back into null. Any
        // other date is written as epoch milliseconds.
        dest.writeLong(this.date != null ? this.date.getTime() : -1);
        dest.writeTypedList(this.exerciseItems);
    }

    public QNExercise() {
    }

    protected QNExercise(Parcel in) {
        this.exerciseType = in.readInt();
        long tmpDate = in.readLong();
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        // Replaces the initial empty list with the list rebuilt from the parcel.
        this.exerciseItems = in.createTypedArrayList(QNExerciseItem.CREATOR);
    }

    public static final Creator<QNExercise> CREATOR = new Creator<QNExercise>() {
        @Override
        public QNExercise createFromParcel(Parcel source) {
            return new QNExercise(source);
        }

        @Override
        public QNExercise[] newArray(int size) {
            return new QNExercise[size];
        }
    };
}
