/*
 * Holds the profile of the person on the scale: height in cm, birthday, gender, id, athlete flag
 * and the WSP user slot. It is the input for BleScaleData.init and is carried between components
 * as a Parcelable. Age is not stored; calcAge derives it from the birthday each time it is called.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.yolanda.health.qnblesdk.utils.QNDateUtils;

import java.util.Date;

/**
 * 秤使用的用户资料（由QNUser.getBleUser生成），WSP秤记录里带回用户号。
 */
public class BleUser implements Parcelable {
    /**
     * 身高（ cm ）
     */
    private int height;
    /**
     * 生日（通过生日获取年龄）
     */
    private Date birthday;
    /**
     * 性别 1 男 0 女
     */
    private int gender;
    /**
     * 唯一 id
     */
    private String userId;
    /**
     * 运动员类型 1 运动员 0 普通
     */
    private int athleteType;
    /**
     * 秤上的用户号（WSP秤）
     */
    private int userIndex;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getAthleteType() {
        return athleteType;
    }

    public void setAthleteType(int athleteType) {
        this.athleteType = athleteType;
    }

    public int getUserIndex() {
        return userIndex;
    }

    public void setUserIndex(int userIndex) {
        this.userIndex = userIndex;
    }

    /**
     * 根据生日计算周岁，没有生日为0
     */
    public int calcAge() {
        // Nothing is cached: each call passes the stored birthday, null included, to
        // QNDateUtils.calcAge.
        return QNDateUtils.calcAge(birthday);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.height);
        // A null birthday is encoded as −1 and turned back into null at read time. The order
        // (height, birthday, gender, userId, athleteType, userIndex) must match the Parcel
        // constructor.
        dest.writeLong(birthday != null ? birthday.getTime() : -1);
        dest.writeInt(this.gender);
        dest.writeString(this.userId);
        dest.writeInt(this.athleteType);
        dest.writeInt(this.userIndex);
    }

    public BleUser() {
    }

    protected BleUser(Parcel in) {
        this.height = in.readInt();
        long tmpBirthday = in.readLong();
        this.birthday = tmpBirthday == -1 ? null : new Date(tmpBirthday);
        this.gender = in.readInt();
        // readString gives back null when writeString was given a null userId, so a missing id
        // survives the round trip.
        this.userId = in.readString();
        this.athleteType = in.readInt();
        this.userIndex = in.readInt();
    }

    public static final Parcelable.Creator<BleUser> CREATOR = new Parcelable.Creator<BleUser>() {
        @Override
        public BleUser createFromParcel(Parcel source) {
            return new BleUser(source);
        }

        @Override
        public BleUser[] newArray(int size) {
            return new BleUser[size];
        }
    };
}
