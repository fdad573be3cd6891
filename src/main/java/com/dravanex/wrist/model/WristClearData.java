/*
 * Collects one flag per kind of watch-side data to clear and turns them into an eleven-byte
 * command in getClearSetCmd, one byte per flag. The same eleven flags are parceled and read back
 * in one fixed order. When a flag is added or moved, the command order, the parcel write and the
 * Parcel constructor must all change together.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 清除手表端数据。
 * 每个字段为true表示需要清除手表端对应的数据
 */
public class WristClearData implements Parcelable {
    /**
     * 是否清除闹钟设置
     */
    private boolean isClearAlarm;
    /**
     * 是否清除目标设置
     */
    private boolean isClearGoal;
    /**
     * 是否清除单位设置
     */
    private boolean isClearUnit;
    /**
     * 是否清除久坐设置
     */
    private boolean isClearSedentary;
    /**
     * 是否清除防丢设置
     */
    private boolean isClearLost;
    /**
     * 是否清除抬手亮屏设置
     */
    private boolean isClearHandRecognize;
    /**
     * 是否清除心率设置
     */
    private boolean isClearHeartset;
    /**
     * 是否清除识别数据
     */
    private boolean isClearRecognition;
    /**
     * 是否清除屏幕显示数据
     */
    private boolean isClearScreenDisplay;
    /**
     * 是否清除绑定设置，解绑
     */
    private boolean isClearBindSet;
    /**
     * 是否清除flash
     */
    private boolean isClearFlash;
    /**
     * 组装成指令集。
     * @return 返回清除设置的指令集。
     */
    public ArrayList<Byte> getClearSetCmd(){
        // Byte i of the list is the marker for the i-th flag in field order: 0xaa when that data
        // is to be cleared, 0x55 when it is kept. A fresh object with every flag false yields
        // eleven 0x55 bytes. Setting only isClearAlarm and isClearFlash gives 0xaa at indexes 0
        // and 10.
        ArrayList<Byte> settings = new ArrayList<>();
        settings.add((byte) (isClearAlarm ? 0xaa : 0x55));
        settings.add((byte) (isClearGoal ? 0xaa : 0x55));
        settings.add((byte) (isClearUnit ? 0xaa : 0x55));
        settings.add((byte) (isClearSedentary ? 0xaa : 0x55));
        settings.add((byte) (isClearLost ? 0xaa : 0x55));
        settings.add((byte) (isClearHandRecognize ? 0xaa : 0x55));
        // The heart setting is the seventh byte (index 6), even though its accessors sit apart
        // from the others further down.
        settings.add((byte) (isClearHeartset ? 0xaa : 0x55));
        settings.add((byte) (isClearRecognition ? 0xaa : 0x55));
        settings.add((byte) (isClearScreenDisplay ? 0xaa : 0x55));
        // Index 9 is the unbind flag, and index 10, the last byte, is the flash flag.
        settings.add((byte) (isClearBindSet ? 0xaa : 0x55));
        settings.add((byte) (isClearFlash ? 0xaa : 0x55));
        // A new list is built on every call, so callers may change it without touching this
        // object.
        return settings;
    }

    public boolean isClearAlarm() {
        return isClearAlarm;
    }

    public void setClearAlarm(boolean clearAlarm) {
        isClearAlarm = clearAlarm;
    }

    public boolean isClearGoal() {
        return isClearGoal;
    }

    public void setClearGoal(boolean clearGoal) {
        isClearGoal = clearGoal;
    }

    public boolean isClearUnit() {
        return isClearUnit;
    }

    public void setClearUnit(boolean clearUnit) {
        isClearUnit = clearUnit;
    }

    public boolean isClearSedentary() {
        return isClearSedentary;
    }

    public void setClearSedentary(boolean clearSedentary) {
        isClearSedentary = clearSedentary;
    }

    public boolean isClearLost() {
        return isClearLost;
    }

    public void setClearLost(boolean clearLost) {
        isClearLost = clearLost;
    }

    public boolean isClearHandRecognize() {
        return isClearHandRecognize;
    }

    public void setClearHandRecognize(boolean clearHandRecognize) {
        isClearHandRecognize = clearHandRecognize;
    }

    public boolean isClearRecognition() {
        return isClearRecognition;
    }

    public void setClearRecognition(boolean clearRecognition) {
        isClearRecognition = clearRecognition;
    }

    public boolean isClearScreenDisplay() {
        return isClearScreenDisplay;
    }

    public void setClearScreenDisplay(boolean clearScreenDisplay) {
        isClearScreenDisplay = clearScreenDisplay;
    }

    public boolean isClearBindSet() {
        return isClearBindSet;
    }

    public void setClearBindSet(boolean clearBindSet) {
        isClearBindSet = clearBindSet;
    }

    public boolean isClearFlash() {
        return isClearFlash;
    }

    public void setClearFlash(boolean clearFlash) {
        isClearFlash = clearFlash;
    }

    /**
     * Every flag starts false, so nothing is cleared until a setter is called.
     */
    public WristClearData() {
    }

    public boolean isClearHeartset() {
        return isClearHeartset;
    }

    public void setClearHeartset(boolean clearHeartset) {
        isClearHeartset = clearHeartset;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is stored as a single byte, 1 for true and 0 for false, in the same order as
        // the command bytes.
        dest.writeByte(this.isClearAlarm ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isClearGoal ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isClearUnit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isClearSedentary ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isClearLost ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isClearHandRecognize ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isClearHeartset ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isClearRecognition ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isClearScreenDisplay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isClearBindSet ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isClearFlash ? (byte) 1 : (byte) 0);
    }

    protected WristClearData(Parcel in) {
        // Flags are read in the write order, and any non-zero byte counts as true.
        this.isClearAlarm = in.readByte() != 0;
        this.isClearGoal = in.readByte() != 0;
        this.isClearUnit = in.readByte() != 0;
        this.isClearSedentary = in.readByte() != 0;
        this.isClearLost = in.readByte() != 0;
        this.isClearHandRecognize = in.readByte() != 0;
        this.isClearHeartset = in.readByte() != 0;
        this.isClearRecognition = in.readByte() != 0;
        this.isClearScreenDisplay = in.readByte() != 0;
        this.isClearBindSet = in.readByte() != 0;
        this.isClearFlash = in.readByte() != 0;
    }

    public static final Parcelable.Creator<WristClearData> CREATOR = new Parcelable.Creator<WristClearData>() {
        @Override
        public WristClearData createFromParcel(Parcel source) {
            return new WristClearData(source);
        }

        @Override
        public WristClearData[] newArray(int size) {
            return new WristClearData[size];
        }
    };
}
