/*
 * Holds one day's sleep summary and passes it through a Parcel. The summary is a set of minute
 * totals for sleep, deep sleep, light sleep, awake time and sport, plus the QNSleepItem entries.
 * The totals are stored as given; nothing here sums the items or checks that the deep and light
 * totals fit within the overall total. The item list is written with writeList and rebuilt with
 * readList, the same way QNHeartRate handles its list.
 */
package com.yolanda.health.qnblesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QNSleep implements Parcelable {
    private Date date;//日期
    /**
     * The totals default to 0 and accept any int value.
     */
    private int sumSleepMinute;// 总睡眠时间
    private int sumDeepSleepMinute;// 深睡时间
    private int sumLightSleepMinute;// 浅睡时间
    private int sumSoberMinute;// 清醒时间
    private int sumSportMinute;// 运动时间
    /**
     * Null until setSleepItems is called. After reading from a Parcel it is always a list,
     * possibly empty.
     */
    private List<QNSleepItem> sleepItems;//睡眠每个条目的数据

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getSumSleepMinute() {
        return sumSleepMinute;
    }

    public void setSumSleepMinute(int sumSleepMinute) {
        this.sumSleepMinute = sumSleepMinute;
    }

    public int getSumDeepSleepMinute() {
        return sumDeepSleepMinute;
    }

    public void setSumDeepSleepMinute(int sumDeepSleepMinute) {
        this.sumDeepSleepMinute = sumDeepSleepMinute;
    }

    public int getSumLightSleepMinute() {
        return sumLightSleepMinute;
    }

    public void setSumLightSleepMinute(int sumLightSleepMinute) {
        this.sumLightSleepMinute = sumLightSleepMinute;
    }

    public List<QNSleepItem> getSleepItems() {
        return sleepItems;
    }

    public void setSleepItems(List<QNSleepItem> sleepItems) {
        // Keeps the caller's list reference, so edits made to that list afterwards are visible
        // here.
        this.sleepItems = sleepItems;
    }

    public int getSumSoberMinute() {
        return sumSoberMinute;
    }

    public void setSumSoberMinute(int sumSoberMinute) {
        this.sumSoberMinute = sumSoberMinute;
    }

    public int getSumSportMinute() {
        return sumSportMinute;
    }

    public void setSumSportMinute(int sumSportMinute) {
        this.sumSportMinute = sumSportMinute;
    }

    @Override
    public String toString() {
        return "QNSleep{" +
                "date=" + date +
                ", sumSleepMinute=" + sumSleepMinute +
                ", sumDeepSleepMinute=" + sumDeepSleepMinute +
                ", sumLightSleepMinute=" + sumLightSleepMinute +
                ", sumSoberMinute=" + sumSoberMinute +
                ", sumSportMinute=" + sumSportMinute +
                ", sleepItems=" + sleepItems +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the date as epoch milliseconds or -1, then the five totals in declaration order,
        // then the list. Reordering any of them here or in the constructor shifts every value that
        // follows.
        dest.writeLong(this.date != null ? this.date.getTime() : -1);
        dest.writeInt(this.sumSleepMinute);
        dest.writeInt(this.sumDeepSleepMinute);
        dest.writeInt(this.sumLightSleepMinute);
        dest.writeInt(this.sumSoberMinute);
        dest.writeInt(this.sumSportMinute);
        dest.writeList(this.sleepItems);
    }

    public QNSleep() {
    }

    protected QNSleep(Parcel in) {
        long tmpDate = in.readLong();
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        this.sumSleepMinute = in.readInt();
        this.sumDeepSleepMinute = in.readInt();
        this.sumLightSleepMinute = in.readInt();
        this.sumSoberMinute = in.readInt();
        this.sumSportMinute = in.readInt();
        // The empty ArrayList must exist before readList runs, because readList adds the decoded
        // QNSleepItem entries into it using that class's loader.
        this.sleepItems = new ArrayList<>();
        in.readList(this.sleepItems, QNSleepItem.class.getClassLoader());
    }

    /**
     * Also used when QNHealthData reads its sleep record with readParcelable.
     */
    public static final Creator<QNSleep> CREATOR = new Creator<QNSleep>() {
        @Override
        public QNSleep createFromParcel(Parcel source) {
            return new QNSleep(source);
        }

        @Override
        public QNSleep[] newArray(int size) {
            return new QNSleep[size];
        }
    };
}
