/*
 * Carries a user's height, weight, gender, birthday and id, and parcels them for Android
 * components. getUserSettingsCmd packs the body values and birthday into an eight-byte list. The
 * user id goes into the parcel but not into the command.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravanex.wrist.utils.ConvertUtils;

import java.util.ArrayList;
import java.util.Date;

public class WristBleUser implements Parcelable {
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
     * 体重（kg）
     */
    private double weight;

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

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.height);
        // A null birthday is written as -1, and the Parcel constructor turns -1 back into null.
        dest.writeLong(birthday != null ? birthday.getTime() : -1);
        dest.writeInt(this.gender);
        dest.writeString(this.userId);
        dest.writeDouble(this.weight);
    }

    public WristBleUser() {
    }

    protected WristBleUser(Parcel in) {
        this.height = in.readInt();
        long tmpBirthday = in.readLong();
        this.birthday = tmpBirthday == -1 ? null : new Date(tmpBirthday);
        this.gender = in.readInt();
        this.userId = in.readString();
        this.weight = in.readDouble();
    }

    public static final Parcelable.Creator<WristBleUser> CREATOR = new Parcelable.Creator<WristBleUser>() {
        @Override
        public WristBleUser createFromParcel(Parcel source) {
            return new WristBleUser(source);
        }

        @Override
        public WristBleUser[] newArray(int size) {
            return new WristBleUser[size];
        }
    };

    public ArrayList<Byte> getUserSettingsCmd() {
        ArrayList<Byte> settings = new ArrayList<>();
        settings.add((byte) height);
        // Weight is sent in tenths and cut toward zero, so 65.57 kg becomes 655. The two bytes of
        // the result are added as element 1 then element 0.
        byte[] weightBytes = ConvertUtils.int2Bytes((int) (weight * 10), 2);
        settings.add(weightBytes[1]);
        settings.add(weightBytes[0]);
        // Any gender value other than 0 is sent as 0.
        settings.add((byte) (gender == 0 ? 1 : 0));//协议里面的性别与本地定义相反
        // With no birthday set, the current date is sent instead.
        Date date = birthday != null ? birthday : new Date();
        // Date.getYear counts from 1900, so 1900 is added back to get the full year; for example,
        // 95 becomes 1995.
        byte[] yearBytes = ConvertUtils.int2Bytes(date.getYear() + 1900, 2);
        settings.add(yearBytes[1]);
        settings.add(yearBytes[0]);
        // getMonth is zero-based (January is 0) and is sent unchanged. getDate is the day of the
        // month.
        settings.add((byte) (date.getMonth()));
        settings.add((byte) (date.getDate()));
        return settings;
    }
}
