/*
 * Holds one day's heart rate summary, an average and three threshold values, together with the
 * per-frame QNHeartRateItem readings, and passes it through a Parcel. The list is written with
 * writeList and refilled by readList into a fresh ArrayList, using QNHeartRateItem's class loader
 * to resolve each stored element. Setters store values without checks, and setHeartRateItems
 * assigns the caller's list directly.
 */
package com.yolanda.health.qnblesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QNHeartRate implements Parcelable {

    private Date date;// 日期
    private int smoothHeartRate;// 平均心率
    private int burnFatThreshold;// 燃脂阈值
    private int aerobicThreshold;// 有氧耐力阈值
    private int limitThreshold;// 极限阈值
    /**
     * Null until setHeartRateItems is called. An object read from a Parcel always has a list,
     * possibly empty, because the constructor creates one before reading.
     */
    private List<QNHeartRateItem> heartRateItems;// 心跳数据

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getSmoothHeartRate() {
        return smoothHeartRate;
    }

    public void setSmoothHeartRate(int smoothHeartRate) {
        this.smoothHeartRate = smoothHeartRate;
    }

    public int getBurnFatThreshold() {
        return burnFatThreshold;
    }

    public void setBurnFatThreshold(int burnFatThreshold) {
        this.burnFatThreshold = burnFatThreshold;
    }

    public int getAerobicThreshold() {
        return aerobicThreshold;
    }

    public void setAerobicThreshold(int aerobicThreshold) {
        this.aerobicThreshold = aerobicThreshold;
    }

    public int getLimitThreshold() {
        return limitThreshold;
    }

    public void setLimitThreshold(int limitThreshold) {
        this.limitThreshold = limitThreshold;
    }

    public List<QNHeartRateItem> getHeartRateItems() {
        return heartRateItems;
    }

    public void setHeartRateItems(List<QNHeartRateItem> heartRateItems) {
        // Stores the given reference, so later changes to the caller's list show up here and in
        // toString.
        this.heartRateItems = heartRateItems;
    }

    @Override
    public String toString() {
        return "QNHeartRate{" +
                "date=" + date +
                ", smoothHeartRate=" + smoothHeartRate +
                ", burnFatThreshold=" + burnFatThreshold +
                ", aerobicThreshold=" + aerobicThreshold +
                ", limitThreshold=" + limitThreshold +
                ", heartRateItems=" + heartRateItems +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The five fixed-size values come first: the date as epoch milliseconds or -1 for null,
        // then the four ints. The list comes last. The constructor reads in exactly this order.
        dest.writeLong(this.date != null ? this.date.getTime() : -1);
        dest.writeInt(this.smoothHeartRate);
        dest.writeInt(this.burnFatThreshold);
        dest.writeInt(this.aerobicThreshold);
        dest.writeInt(this.limitThreshold);
        dest.writeList(this.heartRateItems);
    }

    public QNHeartRate() {
    }

    protected QNHeartRate(Parcel in) {
        long tmpDate = in.readLong();
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        this.smoothHeartRate = in.readInt();
        this.burnFatThreshold = in.readInt();
        this.aerobicThreshold = in.readInt();
        this.limitThreshold = in.readInt();
        // readList fills an existing list rather than returning a new one, so the list must be
        // created first. Its elements are resolved through QNHeartRateItem's class loader.
        this.heartRateItems = new ArrayList<>();
        in.readList(this.heartRateItems, QNHeartRateItem.class.getClassLoader());
    }

    public static final Creator<QNHeartRate> CREATOR = new Creator<QNHeartRate>() {
        @Override
        public QNHeartRate createFromParcel(Parcel source) {
            return new QNHeartRate(source);
        }

        @Override
        public QNHeartRate[] newArray(int size) {
            return new QNHeartRate[size];
        }
    };
}
