/*
 * A Parcelable carrier for the result of deleting a user on a WSP scale. It holds one int code,
 * set through a chainable setter and written and read as a single int.
 */
package com.dravanex.scale.wsp.model.recieve;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc WSP秤删除用户结果
 */
public class UserDeleteResult implements Parcelable {

    /**
     * 删除结果 1成功 其他失败
     */
    private int deleteResult;

    public int getDeleteResult() {
        return deleteResult;
    }

    /**
     * Returns this so that creating and setting can chain, as in new
     * UserDeleteResult().setDeleteResult(1).
     */
    public UserDeleteResult setDeleteResult(int deleteResult) {
        this.deleteResult = deleteResult;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.deleteResult);
    }

    public UserDeleteResult() {
    }

    protected UserDeleteResult(Parcel in) {
        this.deleteResult = in.readInt();
    }

    public static final Creator<UserDeleteResult> CREATOR = new Creator<UserDeleteResult>() {
        @Override
        public UserDeleteResult createFromParcel(Parcel source) {
            return new UserDeleteResult(source);
        }

        @Override
        public UserDeleteResult[] newArray(int size) {
            return new UserDeleteResult[size];
        }
    };
}
