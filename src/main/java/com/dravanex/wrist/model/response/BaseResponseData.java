/*
 * Base Parcelable for reply models, holding only the command type. Its CREATOR rebuilds plain
 * BaseResponseData objects, so a subclass must declare its own CREATOR to come back from a Parcel
 * as the subclass.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 手环回复的基类，type为回复对应的命令类型
 */
public class BaseResponseData implements Parcelable {
    /**
     * 命令类型
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Subclasses call this first and then write their own fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
    }

    public BaseResponseData() {
    }

    /**
     * Reads the type that writeToParcel put first; a subclass Parcel constructor must call this
     * before reading its own fields.
     */
    protected BaseResponseData(Parcel in) {
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<BaseResponseData> CREATOR = new Parcelable.Creator<BaseResponseData>() {
        @Override
        public BaseResponseData createFromParcel(Parcel source) {
            return new BaseResponseData(source);
        }

        @Override
        public BaseResponseData[] newArray(int size) {
            return new BaseResponseData[size];
        }
    };
}
