/*
 * Holds the sport and sleep goals together with their reminder modes. getGoalCmd packs them into
 * an eight-byte list, and the four ints are parceled in field order.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravanex.wrist.utils.ConvertUtils;

import java.util.ArrayList;

/**
 * 设备运动或睡眠的目标，以及提醒方式
 */
public class WristGoal implements Parcelable {
    /**
     * 运动提醒方式
     */
    private int sportType;
    /**
     * 运动目标
     */
    private int sportGoal;
    /**
     * 睡眠提醒方式
     */
    private int sleepType;
    /**
     * 睡眠目标,分钟
     */
    private int sleepGoal;

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getSportGoal() {
        return sportGoal;
    }

    public void setSportGoal(int sportGoal) {
        this.sportGoal = sportGoal;
    }

    public int getSleepType() {
        return sleepType;
    }

    public void setSleepType(int sleepType) {
        this.sleepType = sleepType;
    }

    public int getSleepGoal() {
        return sleepGoal;
    }

    public void setSleepGoal(int sleepGoal) {
        this.sleepGoal = sleepGoal;
    }

    @Override
    public String toString() {
        return "WristGoal{" +
            "sportType=" + sportType +
            ", sportGoal=" + sportGoal +
            ", sleepType=" + sleepType +
            ", sleepGoal=" + sleepGoal +
            '}';
    }

    /**
     * Layout is: sport mode, four bytes of the sport goal, sleep mode, then the sleep goal as
     * hours and minutes.
     */
    public ArrayList<Byte> getGoalCmd() {
        ArrayList<Byte> goalCmd = new ArrayList<>(8);
        goalCmd.add((byte) sportType);
        byte[] sportGoalBytes = ConvertUtils.int2Bytes(sportGoal, 4);
        // The four bytes from int2Bytes are added from element 3 down to element 0, which reverses
        // the order that helper returns.
        goalCmd.add(sportGoalBytes[3]);
        goalCmd.add(sportGoalBytes[2]);
        goalCmd.add(sportGoalBytes[1]);
        goalCmd.add(sportGoalBytes[0]);
        goalCmd.add((byte) sleepType);
        // The minutes are split into whole hours and the remainder, so 450 gives hour 7 and min
        // 30. The hour byte keeps only its low 8 bits, so goals of 256 hours or more would wrap.
        int hour = sleepGoal / 60;
        int min = sleepGoal % 60;
        goalCmd.add((byte) hour);
        goalCmd.add((byte) min);
        return goalCmd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor.
        dest.writeInt(this.sportType);
        dest.writeInt(this.sportGoal);
        dest.writeInt(this.sleepType);
        dest.writeInt(this.sleepGoal);
    }

    public WristGoal() {
    }

    protected WristGoal(Parcel in) {
        this.sportType = in.readInt();
        this.sportGoal = in.readInt();
        this.sleepType = in.readInt();
        this.sleepGoal = in.readInt();
    }

    public static final Parcelable.Creator<WristGoal> CREATOR = new Parcelable.Creator<WristGoal>() {
        @Override
        public WristGoal createFromParcel(Parcel source) {
            return new WristGoal(source);
        }

        @Override
        public WristGoal[] newArray(int size) {
            return new WristGoal[size];
        }
    };
}
