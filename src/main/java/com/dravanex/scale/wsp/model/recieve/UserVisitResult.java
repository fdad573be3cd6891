/*
 * A Parcelable carrier for a WSP scale's user-visit reply. It holds one int code, set through a
 * chainable setter and written and read as a single int.
 */
package com.dravanex.scale.wsp.model.recieve;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc WSP秤访问用户结果
 */
public class UserVisitResult implements Parcelable {

    /**
     * 访问结果 1成功 其他失败
     */
    private int visitResult;

    public int getVisitResult() {
        return visitResult;
    }

    /**
     * Returns this so that creating and setting can chain, as in new
     * UserVisitResult().setVisitResult(1).
     */
    public UserVisitResult setVisitResult(int visitResult) {
        this.visitResult = visitResult;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.visitResult);
    }

    public UserVisitResult() {
    }

    protected UserVisitResult(Parcel in) {
        this.visitResult = in.readInt();
    }

    public static final Creator<UserVisitResult> CREATOR = new Creator<UserVisitResult>() {
        @Override
        public UserVisitResult createFromParcel(Parcel source) {
            return new UserVisitResult(source);
        }

        @Override
        public UserVisitResult[] newArray(int size) {
            return new UserVisitResult[size];
        }
    };
}
