/*
 * Bundles one date with sport, sleep and heart rate records and passes them through a Parcel. Each
 * nested record is written with writeParcelable, which stores its class name along with its data.
 * Each is read back with the class loader of the expected record type. All three records start
 * null and stay null until their setters are called.
 */
package com.yolanda.health.qnblesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class QNHealthData implements Parcelable {
    private Date date;//时间
    private QNSport sport;//运动
    private QNSleep sleep;//睡眠
    private QNHeartRate heartRate;//心率

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public QNSport getSport() {
        return sport;
    }

    public void setSport(QNSport sport) {
        this.sport = sport;
    }

    public QNSleep getSleep() {
        return sleep;
    }

    public void setSleep(QNSleep sleep) {
        this.sleep = sleep;
    }

    public QNHeartRate getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(QNHeartRate heartRate) {
        this.heartRate = heartRate;
    }

    @Override
    public String toString() {
        return "QNHealthData{" +
                "date=" + date +
                ", sport=" + sport +
                ", sleep=" + sleep +
                ", heartRate=" + heartRate +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The date goes first, as epoch milliseconds or -1 for null. The three records follow in
        // the order sport, sleep, heartRate, and the constructor must read them in that same
        // order.
        dest.writeLong(this.date != null ? this.date.getTime() : -1);
        dest.writeParcelable(this.sport, flags);
        dest.writeParcelable(this.sleep, flags);
        dest.writeParcelable(this.heartRate, flags);
    }

    public QNHealthData() {
    }

    protected QNHealthData(Parcel in) {
        long tmpDate = in.readLong();
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        // Each read passes the class loader of the type expected in that slot so the stored class
        // name can be resolved. Reading the records out of order would hand an object of one type
        // to a field of another.
        this.sport = in.readParcelable(QNSport.class.getClassLoader());
        this.sleep = in.readParcelable(QNSleep.class.getClassLoader());
        this.heartRate = in.readParcelable(QNHeartRate.class.getClassLoader());
    }

    public static final Creator<QNHealthData> CREATOR = new Creator<QNHealthData>() {
        @Override
        public QNHealthData createFromParcel(Parcel source) {
            return new QNHealthData(source);
        }

        @Override
        public QNHealthData[] newArray(int size) {
            return new QNHealthData[size];
        }
    };
}
