/*
 * Holds one alarm slot's settings and moves them between Android components as a Parcelable.
 * getAlarmCmd turns the settings into a seven-byte command list. The parcel write and the Parcel
 * constructor share one field order, and defaultWristAlarm supplies the starting values for a
 * fresh slot.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 闹钟相关的实体
 */
public class WristAlarm implements Parcelable {
    /**
     * 第几个提醒
     */
    private int numFlag;
    /**
     * 提醒的开关
     */
    private boolean enable;
    /**
     * 提醒的小时
     */
    private int hour;
    /**
     * 提醒的分钟
     */
    private int minute;
    /**
     * 提醒的星期，按位表示，最低位由开关占用
     */
    private int weekFlag;

    public int getNumFlag() {
        return numFlag;
    }

    public void setNumFlag(int numFlag) {
        this.numFlag = numFlag;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getWeekFlag() {
        return weekFlag;
    }

    public void setWeekFlag(int weekFlag) {
        this.weekFlag = weekFlag;
    }

    @Override
    public String toString() {
        return "WristAlarm{" +
            "numFlag=" + numFlag +
            ", enable=" + enable +
            ", hour=" + hour +
            ", minute=" + minute +
            ", weekFlag=" + weekFlag +
            '}';
    }

    /**
     * Byte layout is: slot number, fixed 0x55, 0, hour, minute, week bits with the switch in bit
     * 0, then 0. Each int is cast to byte, so only its low 8 bits are sent.
     */
    public ArrayList<Byte> getAlarmCmd() {
        ArrayList<Byte> alarmCmd = new ArrayList<>(7);
        alarmCmd.add((byte) numFlag);
        alarmCmd.add((byte) 0x55);
        alarmCmd.add((byte) 0x00);
        alarmCmd.add((byte) hour);
        alarmCmd.add((byte) minute);
        // Adding the switch sets only bit 0 if weekFlag keeps that bit clear. With the default
        // 0b11111110 (254) this gives 0xFE when off and 0xFF when on.
        alarmCmd.add((byte) (weekFlag + (enable ? 0x01 : 0x00)));
        alarmCmd.add((byte) 0x00);
        return alarmCmd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order must stay identical to the reads in the Parcel constructor, because the
        // parcel carries no field names.
        dest.writeInt(this.numFlag);
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.hour);
        dest.writeInt(this.minute);
        dest.writeInt(this.weekFlag);
    }

    public WristAlarm() {
    }

    protected WristAlarm(Parcel in) {
        this.numFlag = in.readInt();
        this.enable = in.readByte() != 0;
        this.hour = in.readInt();
        this.minute = in.readInt();
        this.weekFlag = in.readInt();
    }

    public static WristAlarm defaultWristAlarm() {
        WristAlarm model = new WristAlarm();
        model.setHour(8);
        model.setMinute(0);
        model.setNumFlag(0);
        model.setEnable(false);
        // Bits 1 to 7 are set and bit 0 is left clear for the switch. The other defaults are hour
        // 8, minute 0, slot 0 and disabled.
        model.setWeekFlag(0b11111110);
        return model;
    }

    public static final Parcelable.Creator<WristAlarm> CREATOR = new Parcelable.Creator<WristAlarm>() {
        @Override
        public WristAlarm createFromParcel(Parcel source) {
            return new WristAlarm(source);
        }

        @Override
        public WristAlarm[] newArray(int size) {
            return new WristAlarm[size];
        }
    };
}
