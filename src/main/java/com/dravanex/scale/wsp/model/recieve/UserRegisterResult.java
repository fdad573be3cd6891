/*
 * A Parcelable carrier for a WSP scale's user-registration reply: a success flag plus the user
 * slot the scale assigned. Both setters return this so the values can be set in one chained
 * expression.
 */
package com.dravanex.scale.wsp.model.recieve;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc WSP秤注册用户结果
 */
public class UserRegisterResult implements Parcelable {

    /**
     * 注册结果 true成功 false失败
     */
    private boolean success;
    /**
     * 秤分配的用户号
     */
    private int userIndex;

    public boolean isSuccess() {
        return success;
    }

    public UserRegisterResult setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public int getUserIndex() {
        return userIndex;
    }

    public UserRegisterResult setUserIndex(int userIndex) {
        this.userIndex = userIndex;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is written as a single byte, 1 or 0. Any nonzero byte reads back as true.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeInt(this.userIndex);
    }

    public UserRegisterResult() {
    }

    protected UserRegisterResult(Parcel in) {
        // Reads the flag and then the index, mirroring the order in writeToParcel.
        this.success = in.readByte() != 0;
        this.userIndex = in.readInt();
    }

    public static final Creator<UserRegisterResult> CREATOR = new Creator<UserRegisterResult>() {
        @Override
        public UserRegisterResult createFromParcel(Parcel source) {
            return new UserRegisterResult(source);
        }

        @Override
        public UserRegisterResult[] newArray(int size) {
            return new UserRegisterResult[size];
        }
    };
}
