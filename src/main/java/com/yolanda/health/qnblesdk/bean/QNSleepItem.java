/*
 * Describes one sleep segment, with its frame counter, start and end times, integer sleep type and
 * minute count, and converts it to and from a Parcel for QNSleep's list. Values are stored as
 * given. The minute count is not derived from the two dates, so for a segment from 23:00 to 23:30
 * the caller must set 30 separately.
 */
package com.yolanda.health.qnblesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class QNSleepItem implements Parcelable {

    private int curCNT;// 帧数 表示在总帧数中的第几帧
    private Date startDate;//每个条目开始时间
    private Date endDate;//每个条目结束时间
    /**
     * An int code with no meanings defined in this class, copied through unchanged.
     */
    private int sleepType;//睡眠种类
    private int sleepMinute;//睡眠分钟数

    public int getCurCNT() {
        return curCNT;
    }

    public void setCurCNT(int curCNT) {
        this.curCNT = curCNT;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public int getSleepType() {
        return sleepType;
    }

    public void setSleepType(int sleepType) {
        this.sleepType = sleepType;
    }

    public int getSleepMinute() {
        return sleepMinute;
    }

    public void setSleepMinute(int sleepMinute) {
        this.sleepMinute = sleepMinute;
    }

    @Override
    public String toString() {
        return "QNSleepItem{" +
                "curCNT=" + curCNT +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", sleepType=" + sleepType +
                ", sleepMinute=" + sleepMinute +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.curCNT);
        // Both dates are written as epoch milliseconds, with -1 standing for null. The constructor
        // reads them back start first, then end, between the leading frame counter and the two
        // trailing ints.
        dest.writeLong(this.startDate != null ? this.startDate.getTime() : -1);
        dest.writeLong(this.endDate != null ? this.endDate.getTime() : -1);
        dest.writeInt(this.sleepType);
        dest.writeInt(this.sleepMinute);
    }

    public QNSleepItem() {
    }

    protected QNSleepItem(Parcel in) {
        this.curCNT = in.readInt();
        long tmpStartDate = in.readLong();
        this.startDate = tmpStartDate == -1 ? null : new Date(tmpStartDate);
        long tmpEndDate = in.readLong();
        this.endDate = tmpEndDate == -1 ? null : new Date(tmpEndDate);
        this.sleepType = in.readInt();
        this.sleepMinute = in.readInt();
    }

    /**
     * QNSleep's readList reaches this CREATOR to rebuild each element.
     */
    public static final Creator<QNSleepItem> CREATOR = new Creator<QNSleepItem>() {
        @Override
        public QNSleepItem createFromParcel(Parcel source) {
            return new QNSleepItem(source);
        }

        @Override
        public QNSleepItem[] newArray(int size) {
            return new QNSleepItem[size];
        }
    };
}
