/*
 * Carries a caller's name and number for the incoming call reminder across Parcel boundaries.
 * writeToParcel and the Parcel constructor must keep the same field order, name then number, or
 * the two fields swap on the receiving side.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 来电提醒的实体
 */
public class WristCallPhone implements Parcelable {
    /**
     * 来电人的名字
     */
    private String userName;
    /**
     * 来电号码
     */
    private String userPhone;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userName);
        dest.writeString(this.userPhone);
    }

    public WristCallPhone() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; CREATOR calls this to rebuild
     * instances.
     */
    protected WristCallPhone(Parcel in) {
        this.userName = in.readString();
        this.userPhone = in.readString();
    }

    public static final Parcelable.Creator<WristCallPhone> CREATOR = new Parcelable.Creator<WristCallPhone>() {
        @Override
        public WristCallPhone createFromParcel(Parcel source) {
            return new WristCallPhone(source);
        }

        @Override
        public WristCallPhone[] newArray(int size) {
            return new WristCallPhone[size];
        }
    };
}
