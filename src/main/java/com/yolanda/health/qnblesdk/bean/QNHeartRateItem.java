/*
 * Stores one heart rate reading with its frame counter and time, and converts it to and from a
 * Parcel so it can sit inside QNHeartRate's list.
 */
package com.yolanda.health.qnblesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class QNHeartRateItem implements Parcelable {

    /**
     * Stored as given, with no check against any frame total.
     */
    private int curCNT;// 帧数 表示在总帧数中的第几帧
    private Date date;// 日期
    private int heartRate;// 心率

    public int getCurCNT() {
        return curCNT;
    }

    public void setCurCNT(int curCNT) {
        this.curCNT = curCNT;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    @Override
    public String toString() {
        return "QNHeartRateItem{" +
                "curCNT=" + curCNT +
                ", date=" + date +
                ", heartRate=" + heartRate +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the frame counter, then the date as epoch milliseconds or -1 for null, then the
        // heart rate. The Parcel constructor reads the same sequence, so a null date written as -1
        // comes back as null.
        dest.writeInt(this.curCNT);
        dest.writeLong(this.date != null ? this.date.getTime() : -1);
        dest.writeInt(this.heartRate);
    }

    public QNHeartRateItem() {
    }

    protected QNHeartRateItem(Parcel in) {
        this.curCNT = in.readInt();
        long tmpDate = in.readLong();
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        this.heartRate = in.readInt();
    }

    /**
     * QNHeartRate's readList reaches this CREATOR through the class loader it passes, to rebuild
     * each element.
     */
    public static final Creator<QNHeartRateItem> CREATOR = new Creator<QNHeartRateItem>() {
        @Override
        public QNHeartRateItem createFromParcel(Parcel source) {
            return new QNHeartRateItem(source);
        }

        @Override
        public QNHeartRateItem[] newArray(int size) {
            return new QNHeartRateItem[size];
        }
    };
}
