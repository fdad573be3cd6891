/*
 * Carries a title and a text content meant to be shown to the user, and implements Parcelable so
 * the pair can pass between Android components through a Parcel.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WristServiceInfo implements Parcelable {

    /**
     * 显示给用户的响应标题
     */
    private String wristServiceTitle;
    /**
     * 显示给用户的响应文字内容
     */
    private String wristServiceContent;

    public String getWristServiceTitle() {
        return wristServiceTitle;
    }

    public void setWristServiceTitle(String wristServiceTitle) {
        this.wristServiceTitle = wristServiceTitle;
    }

    public String getWristServiceContent() {
        return wristServiceContent;
    }

    public void setWristServiceContent(String wristServiceContent) {
        this.wristServiceContent = wristServiceContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.wristServiceTitle);
        dest.writeString(this.wristServiceContent);
    }

    public WristServiceInfo() {
    }

    protected WristServiceInfo(Parcel in) {
        this.wristServiceTitle = in.readString();
        this.wristServiceContent = in.readString();
    }

    /**
     * Android uses this factory to rebuild instances from a Parcel or to allocate typed arrays.
     */
    public static final Creator<WristServiceInfo> CREATOR = new Creator<WristServiceInfo>() {
        @Override
        public WristServiceInfo createFromParcel(Parcel source) {
            return new WristServiceInfo(source);
        }

        @Override
        public WristServiceInfo[] newArray(int size) {
            return new WristServiceInfo[size];
        }
    };
}
