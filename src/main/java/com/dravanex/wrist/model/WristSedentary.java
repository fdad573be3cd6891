/*
 * Holds the sedentary reminder settings, turns them into the six-byte settings payload, and is
 * Parcelable so it can pass between components, read back in the order it is written.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 久坐提醒相关的实体
 */
public class WristSedentary implements Parcelable {
    /**
     * 提醒的开关
     */
    private boolean enable;
    /**
     * 开始的小时
     */
    private int startHour;
    /**
     * 开始的分钟
     */
    private int startMinute;
    /**
     * 结束的小时
     */
    private int endHour;
    /**
     * 结束的分钟
     */
    private int endMinute;
    /**
     * 提醒间隔，分钟
     */
    private int timeSpace;
    /**
     * 提醒的星期，按位表示，最低位由开关占用
     */
    private int weekFlag;

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public void setTimeSpace(int timeSpace) {
        this.timeSpace = timeSpace;
    }

    public void setWeekFlag(int weekFlag) {
        this.weekFlag = weekFlag;
    }

    /**
     * Builds the 6-byte payload: start hour, start minute, end hour, end minute, the interval in
     * minutes (one byte, 15 to 180), then the week/switch byte as in WristAlarm.getAlarmCmd.
     */
    public ArrayList<Byte> getSedentaryCmd() {
        ArrayList<Byte> sedentary = new ArrayList<>(6);
        sedentary.add((byte) startHour);
        sedentary.add((byte) startMinute);
        sedentary.add((byte) endHour);
        sedentary.add((byte) endMinute);
        // The interval is cast to one byte, so 90 minutes is sent as 0x5A, and any value above 255
        // would wrap.
        sedentary.add((byte) timeSpace);
        // The switch is added into bit 0 of the week byte, so weekFlag must keep bit 0 clear:
        // weekFlag 0x7E with the switch on gives 0x7F, while a weekFlag with bit 0 set would carry
        // into bit 1.
        sedentary.add((byte) (weekFlag + (enable ? 0x01 : 0x00)));
        return sedentary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor, which reads the switch from one
        // byte and then the six ints in the same sequence.
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.startHour);
        dest.writeInt(this.startMinute);
        dest.writeInt(this.endHour);
        dest.writeInt(this.endMinute);
        dest.writeInt(this.timeSpace);
        dest.writeInt(this.weekFlag);
    }

    public WristSedentary() {
    }

    protected WristSedentary(Parcel in) {
        this.enable = in.readByte() != 0;
        this.startHour = in.readInt();
        this.startMinute = in.readInt();
        this.endHour = in.readInt();
        this.endMinute = in.readInt();
        this.timeSpace = in.readInt();
        this.weekFlag = in.readInt();
    }

    public static final Parcelable.Creator<WristSedentary> CREATOR = new Parcelable.Creator<WristSedentary>() {
        @Override
        public WristSedentary createFromParcel(Parcel source) {
            return new WristSedentary(source);
        }

        @Override
        public WristSedentary[] newArray(int size) {
            return new WristSedentary[size];
        }
    };
}
