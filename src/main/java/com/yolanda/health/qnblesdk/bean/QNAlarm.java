/*
 * Holds one alarm slot (id, on/off flag, hour, minute and weekday selection) and lets it cross
 * component boundaries as a Parcelable. writeToParcel and the Parcel constructor must keep the
 * same field order.
 */
package com.yolanda.health.qnblesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntRange;

/**
 * @Description: 闹钟数据
 */
public class QNAlarm implements Parcelable {
    /**
     * 1-10
     */
    @IntRange(from = 0x01, to = 0x0A)
    private int alarmId;
    /**
     * 开启状态
     */
    private boolean openFlag;
    /**
     * 小时
     */
    @IntRange(from = 0x00, to = 0x17)
    private int hour;
    /**
     * 分钟
     */
    @IntRange(from = 0x00, to = 0x3B)
    private int minute;
    /**
     * 每周几
     */
    private QNWeek qnWeek;

    public int getAlarmId() {
        return alarmId;
    }

    /**
     * Stores any int; the 1 to 10 range on the field is not enforced at runtime.
     */
    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public int getHour() {
        return hour;
    }

    /**
     * Hour is meant to be 0 to 23 and minute 0 to 59 per the field annotations, but neither setter
     * checks this.
     */
    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public QNWeek getQnWeek() {
        return qnWeek;
    }

    public void setQnWeek(QNWeek qnWeek) {
        this.qnWeek = qnWeek;
    }

    @Override
    public String toString() {
        return "QNAlarm{" +
                "alarmId=" + alarmId +
                ", openFlag=" + openFlag +
                ", hour=" + hour +
                ", minute=" + minute +
                ", qnWeek=" + qnWeek +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.alarmId);
        // The flag is written as a single byte, 1 or 0, and read back as true for any nonzero
        // byte.
        dest.writeByte(this.openFlag ? (byte) 1 : (byte) 0);
        dest.writeInt(this.hour);
        dest.writeInt(this.minute);
        // A null qnWeek is written as a null marker and reads back as null.
        dest.writeParcelable(this.qnWeek, flags);
    }

    public QNAlarm() {
    }

    protected QNAlarm(Parcel in) {
        this.alarmId = in.readInt();
        this.openFlag = in.readByte() != 0;
        this.hour = in.readInt();
        this.minute = in.readInt();
        // QNWeek's class loader is passed so the nested object can be recreated. Reading it before
        // the ints would misalign every field.
        this.qnWeek = in.readParcelable(QNWeek.class.getClassLoader());
    }

    public static final Parcelable.Creator<QNAlarm> CREATOR = new Parcelable.Creator<QNAlarm>() {
        @Override
        public QNAlarm createFromParcel(Parcel source) {
            return new QNAlarm(source);
        }

        @Override
        public QNAlarm[] newArray(int size) {
            return new QNAlarm[size];
        }
    };
}
