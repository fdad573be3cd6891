/*
 * Reports whether cancelling a bind succeeded as one boolean that can be sent through a Parcel; a
 * new object starts at false.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class WristCancelBindResult implements Parcelable {
    /**
     * 返回取消绑定是否成功
     */
    private boolean isCancleBindSuccess;

    public boolean isCancleBindSuccess() {
        return isCancleBindSuccess;
    }

    /**
     * Unlike the other response classes here, this setter returns void, so it cannot be chained.
     */
    public void setCancleBindSuccess(boolean cancleBindSuccess) {
        isCancleBindSuccess = cancleBindSuccess;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isCancleBindSuccess ? (byte) 1 : (byte) 0);
    }

    public WristCancelBindResult() {
    }

    protected WristCancelBindResult(Parcel in) {
        // Any non-zero byte reads back as true, so 1 gives true and 0 gives false.
        this.isCancleBindSuccess = in.readByte() != 0;
    }

    public static final Parcelable.Creator<WristCancelBindResult> CREATOR = new Parcelable.Creator<WristCancelBindResult>() {
        @Override
        public WristCancelBindResult createFromParcel(Parcel source) {
            return new WristCancelBindResult(source);
        }

        @Override
        public WristCancelBindResult[] newArray(int size) {
            return new WristCancelBindResult[size];
        }
    };
}
