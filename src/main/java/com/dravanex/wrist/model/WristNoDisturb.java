/*
 * Holds the do-not-disturb switch and its start and end times, turns them into the byte payload of
 * the settings command, and travels between components as a Parcelable.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 勿扰模式相关的实体
 */
public class WristNoDisturb implements Parcelable {
    /**
     * 勿扰模式的开关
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

    /**
     * Builds the 5-byte payload: 0xAA when on or 0x55 when off, then start hour, start minute,
     * end hour and end minute.
     */
    public ArrayList<Byte> getDisturbCmd() {
        ArrayList<Byte> disturb = new ArrayList<>(5);
        disturb.add((byte) (enable ? 0xAA : 0x55));//0xAA开启
        // Each time field is cast to one byte, so only values 0 to 255 survive unchanged; hour 23
        // is sent as 0x17, while 300 would wrap to 44.
        disturb.add((byte) startHour);
        disturb.add((byte) startMinute);
        disturb.add((byte) endHour);
        disturb.add((byte) endMinute);
        return disturb;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The switch is written as one byte, 1 or 0, and read back as true for any nonzero byte.
        // This method and the Parcel constructor must keep the same field order.
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.startHour);
        dest.writeInt(this.startMinute);
        dest.writeInt(this.endHour);
        dest.writeInt(this.endMinute);
    }

    public WristNoDisturb() {
    }

    protected WristNoDisturb(Parcel in) {
        this.enable = in.readByte() != 0;
        this.startHour = in.readInt();
        this.startMinute = in.readInt();
        this.endHour = in.readInt();
        this.endMinute = in.readInt();
    }

    public static final Parcelable.Creator<WristNoDisturb> CREATOR = new Parcelable.Creator<WristNoDisturb>() {
        @Override
        public WristNoDisturb createFromParcel(Parcel source) {
            return new WristNoDisturb(source);
        }

        @Override
        public WristNoDisturb[] newArray(int size) {
            return new WristNoDisturb[size];
        }
    };
}
