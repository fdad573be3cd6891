/*
 * Holds the wristband's switch settings and the user's profile, and turns them into an 18-byte
 * settings command through getSectionCmd. The Parcelable methods let the same state pass between
 * Android components. Callers fill the fields through setters and then read the command list. For
 * a parcel round trip to restore each value, writeToParcel and the Parcel constructor must walk
 * the fields in the same order.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravanex.wrist.utils.ConvertUtils;

import java.util.ArrayList;

public class WristSectionState implements Parcelable {
    /**
     * 自动心率开关
     */
    private boolean enableAutoHeart;

    /**
     * 识别功能总开关
     */
    private boolean enableRecognition;

    /**
     * 手表查找状态
     */
    private boolean enableFind;

    /**
     * 手表防丢状态
     */
    private boolean enableLost;
    /**
     *用户年龄
     */
    private int age;
    /**
     *用户性别
     */
    private int gender;
    /**
     * 用户身高
     */
    private int height;
    /**
     * 用户体重
     */
    private double weight;
    /**
     * 运动目标
     */
    private int sportGoal;
    /**
     * 单位
     */
    private int weightUnit;
    /**
     * 语言
     */
    private int languageUnit;
    /**
     * 时间
     */
    private int timeUnit;
    /**
     * Like secUnknown, this field has no getter or setter here, so it stays 0 unless restored from
     * a parcel; both are still sent as the last two command bytes.
     */
    private int unknown;
    private int secUnknown;

    /**
     * Builds the command in a fixed order: four switch markers, age, gender, height, weight (2
     * bytes), sport goal (4 bytes), then weight unit, language, time and the two trailing values,
     * 18 bytes in all. Each int is cast to byte, which keeps only its low 8 bits, so an age of 300
     * goes out as 44.
     */
    public ArrayList<Byte> getSectionCmd(){
        ArrayList<Byte> list = new ArrayList<>();

        // Each switch uses its own on/off marker pair rather than 1/0, and auto heart rate and
        // recognition use different pairs, so the markers must not be swapped between lines.
        list.add((byte) (enableAutoHeart ? 0x88 : 0xAA));//0x88开启
        list.add((byte) (enableRecognition ? 0xAA : 0x55));//0xAA开启
        list.add(enableFind ? (byte)0xAA : (byte)0x55);//0xAA开启
        list.add((byte) (enableLost ? 2 : 0));//0x02开启
        list.add((byte) (age));
        // Gender is inverted for the device: 0 becomes 1 and any other value becomes 0.
        list.add((byte) (gender==0 ? 1 : 0));
        list.add((byte)(height));
        // Weight is sent in tenths and truncated, so 65.57 gives 655. Its two bytes are added in
        // reverse of the array order that int2Bytes returns.
        byte[] weightBytes = ConvertUtils.int2Bytes((int) (weight*10), 2);
        list.add(weightBytes[1]);
        list.add(weightBytes[0]);
        byte[] sportGoalBytes = ConvertUtils.int2Bytes(sportGoal, 4);
        // The four goal bytes likewise go out from the last array index down to the first.
        list.add(sportGoalBytes[3]);
        list.add(sportGoalBytes[2]);
        list.add(sportGoalBytes[1]);
        list.add(sportGoalBytes[0]);
        list.add((byte) (weightUnit));
        list.add((byte) (languageUnit));
        list.add((byte) (timeUnit));
        list.add((byte) (unknown));
        list.add((byte) (secUnknown));
        return list;
    }

    public boolean isEnableAutoHeart() {
        return enableAutoHeart;
    }

    public void setEnableAutoHeart(boolean enableAutoHeart) {
        this.enableAutoHeart = enableAutoHeart;
    }


    public boolean isEnableRecognition() {
        return enableRecognition;
    }

    public void setEnableRecognition(boolean enableRecognition) {
        this.enableRecognition = enableRecognition;
    }

    public boolean isEnableFind() {
        return enableFind;
    }

    public void setEnableFind(boolean enableFind) {
        this.enableFind = enableFind;
    }

    public boolean isEnableLost() {
        return enableLost;
    }

    public void setEnableLost(boolean enableLost) {
        this.enableLost = enableLost;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public int getSportGoal() {
        return sportGoal;
    }

    public void setSportGoal(int sportGoal) {
        this.sportGoal = sportGoal;
    }

    public int getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(int weightUnit) {
        this.weightUnit = weightUnit;
    }

    public int getLanguageUnit() {
        return languageUnit;
    }

    public void setLanguageUnit(int languageUnit) {
        this.languageUnit = languageUnit;
    }

    public int getTimeUnit() {
        return timeUnit;
    }

    public void setTimeUnit(int timeUnit) {
        this.timeUnit = timeUnit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.enableAutoHeart ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableRecognition ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableFind ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableLost ? (byte) 1 : (byte) 0);
        dest.writeInt(this.age);
        dest.writeInt(this.gender);
        dest.writeInt(this.height);
        dest.writeDouble(this.weight);
        dest.writeInt(this.sportGoal);
        dest.writeInt(this.weightUnit);
        dest.writeInt(this.languageUnit);
        dest.writeInt(this.timeUnit);
        dest.writeInt(this.unknown);
        dest.writeInt(this.secUnknown);
    }

    public WristSectionState() {
    }

    protected WristSectionState(Parcel in) {
        // Any nonzero byte reads back as true.
        this.enableAutoHeart = in.readByte() != 0;
        this.enableRecognition = in.readByte() != 0;
        this.enableFind = in.readByte() != 0;
        this.enableLost = in.readByte() != 0;
        this.age = in.readInt();
        this.gender = in.readInt();
        this.height = in.readInt();
        this.weight = in.readDouble();
        this.sportGoal = in.readInt();
        this.weightUnit = in.readInt();
        this.languageUnit = in.readInt();
        this.timeUnit = in.readInt();
        this.unknown = in.readInt();
        this.secUnknown = in.readInt();
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<WristSectionState> CREATOR = new Creator<WristSectionState>() {
        @Override
        public WristSectionState createFromParcel(Parcel source) {
            return new WristSectionState(source);
        }

        @Override
        public WristSectionState[] newArray(int size) {
            return new WristSectionState[size];
        }
    };
}
