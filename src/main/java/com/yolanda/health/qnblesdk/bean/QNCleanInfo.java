/*
 * Holds eight on/off flags and carries them across Android Parcel boundaries. Each flag has a
 * plain getter and setter. writeToParcel stores the flags as one byte each in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order. Nothing
 * here checks or combines flags, so their meaning depends on whoever reads the object.
 */
package com.yolanda.health.qnblesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QNCleanInfo implements Parcelable {

    /**
     * All flags default to false in an object built with the no-argument constructor.
     */
    private boolean alarm;// 闹钟
    private boolean goal;// 目标
    private boolean metrics;// 公英/英制设置
    private boolean sitRemind;// 久坐提醒
    private boolean lostRemind;// 防丢提醒
    private boolean heartRateObserver;// 心率监控
    private boolean handRecognize;// 抬手识别
    private boolean bindState;// 绑定状态清除

    public boolean isAlarm() {
        return alarm;
    }

    public void setAlarm(boolean alarm) {
        this.alarm = alarm;
    }

    public boolean isGoal() {
        return goal;
    }

    public void setGoal(boolean goal) {
        this.goal = goal;
    }

    public boolean isMetrics() {
        return metrics;
    }

    public void setMetrics(boolean metrics) {
        this.metrics = metrics;
    }

    public boolean isSitRemind() {
        return sitRemind;
    }

    public void setSitRemind(boolean sitRemind) {
        this.sitRemind = sitRemind;
    }

    public boolean isLostRemind() {
        return lostRemind;
    }

    public void setLostRemind(boolean lostRemind) {
        this.lostRemind = lostRemind;
    }

    public boolean isHeartRateObserver() {
        return heartRateObserver;
    }

    public void setHeartRateObserver(boolean heartRateObserver) {
        this.heartRateObserver = heartRateObserver;
    }

    public boolean isHandRecognize() {
        return handRecognize;
    }

    public void setHandRecognize(boolean handRecognize) {
        this.handRecognize = handRecognize;
    }

    public boolean isBindState() {
        return bindState;
    }

    public void setBindState(boolean bindState) {
        this.bindState = bindState;
    }

    @Override
    public String toString() {
        return "QNCleanInfo{" +
                "alarm=" + alarm +
                ", goal=" + goal +
                ", metrics=" + metrics +
                ", sitRemind=" + sitRemind +
                ", lostRemind=" + lostRemind +
                ", heartRateObserver=" + heartRateObserver +
                ", handRecognize=" + handRecognize +
                ", bindState=" + bindState +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is written as one byte, 1 for true and 0 for false. The sequence alarm, goal,
        // metrics, sitRemind, lostRemind, heartRateObserver, handRecognize, bindState must match
        // the reads in the Parcel constructor exactly, or every later flag shifts by one. Example:
        // only alarm and bindState true gives the bytes 1,0,0,0,0,0,0,1.
        dest.writeByte(this.alarm ? (byte) 1 : (byte) 0);
        dest.writeByte(this.goal ? (byte) 1 : (byte) 0);
        dest.writeByte(this.metrics ? (byte) 1 : (byte) 0);
        dest.writeByte(this.sitRemind ? (byte) 1 : (byte) 0);
        dest.writeByte(this.lostRemind ? (byte) 1 : (byte) 0);
        dest.writeByte(this.heartRateObserver ? (byte) 1 : (byte) 0);
        dest.writeByte(this.handRecognize ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bindState ? (byte) 1 : (byte) 0);
    }

    public QNCleanInfo() {
    }

    protected QNCleanInfo(Parcel in) {
        // Any nonzero byte reads as true, so 1 from writeToParcel becomes true and 0 becomes
        // false. A new field needs a read here at the same position as its write.
        this.alarm = in.readByte() != 0;
        this.goal = in.readByte() != 0;
        this.metrics = in.readByte() != 0;
        this.sitRemind = in.readByte() != 0;
        this.lostRemind = in.readByte() != 0;
        this.heartRateObserver = in.readByte() != 0;
        this.handRecognize = in.readByte() != 0;
        this.bindState = in.readByte() != 0;
    }

    /**
     * Android unmarshals through this public static field named CREATOR. createFromParcel
     * delegates to the protected constructor, and newArray returns a typed array of the requested
     * size with null slots.
     */
    public static final Creator<QNCleanInfo> CREATOR = new Creator<QNCleanInfo>() {
        @Override
        public QNCleanInfo createFromParcel(Parcel source) {
            return new QNCleanInfo(source);
        }

        @Override
        public QNCleanInfo[] newArray(int size) {
            return new QNCleanInfo[size];
        }
    };
}
