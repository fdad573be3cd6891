/*
 * Carries the previous and current bind ids on top of whatever BaseResponseData holds, so the
 * object can be written to and rebuilt from an Android Parcel. The parent's state goes first, then
 * the two strings in a fixed order.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class BindPhoneInfo extends BaseResponseData {
    private String lastBindId;        //上一个绑定的id
    private String curBindId;         //当前绑定的id

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes its part before the subclass fields, so the Parcel constructor must
        // call super(in) first to read the same bytes back in step.
        super.writeToParcel(dest, flags);
        dest.writeString(this.lastBindId);
        dest.writeString(this.curBindId);
    }


    public BindPhoneInfo() {
    }

    protected BindPhoneInfo(Parcel in) {
        super(in);
        this.lastBindId = in.readString();
        this.curBindId = in.readString();
    }

    public static final Parcelable.Creator<BindPhoneInfo> CREATOR = new Parcelable.Creator<BindPhoneInfo>() {
        @Override
        public BindPhoneInfo createFromParcel(Parcel source) {
            return new BindPhoneInfo(source);
        }

        @Override
        public BindPhoneInfo[] newArray(int size) {
            return new BindPhoneInfo[size];
        }
    };

    public String getLastBindId() {
        return lastBindId;
    }

    public void setLastBindId(String lastBindId) {
        this.lastBindId = lastBindId;
    }

    public String getCurBindId() {
        return curBindId;
    }

    public void setCurBindId(String curBindId) {
        this.curBindId = curBindId;
    }
}
