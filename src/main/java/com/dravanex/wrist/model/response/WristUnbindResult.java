/*
 * Carries one flag saying whether unbinding succeeded. It crosses a Parcel as a single byte.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc 解绑结果
 */
public class WristUnbindResult implements Parcelable {

    /**
     * 手环解绑结果 true成功 false失败
     */
    private boolean isUnbindSuccess;

    public boolean isUnbindSuccess() {
        return isUnbindSuccess;
    }

    /**
     * Unlike the chained setters elsewhere in this package, this one returns nothing, so it cannot
     * be chained.
     */
    public void setUnbindSuccess(boolean isUnbindSuccess) {
        this.isUnbindSuccess = isUnbindSuccess;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // True is written as 1 and false as 0.
        dest.writeByte(this.isUnbindSuccess ? (byte) 1 : (byte) 0);
    }

    public WristUnbindResult() {
    }

    protected WristUnbindResult(Parcel in) {
        // Any nonzero byte restores true.
        this.isUnbindSuccess = in.readByte() != 0;
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel.
     */
    public static final Creator<WristUnbindResult> CREATOR = new Creator<WristUnbindResult>() {
        @Override
        public WristUnbindResult createFromParcel(Parcel source) {
            return new WristUnbindResult(source);
        }

        @Override
        public WristUnbindResult[] newArray(int size) {
            return new WristUnbindResult[size];
        }
    };
}
