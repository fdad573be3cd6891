/*
 * Carries a notification's text, title, type and name between Android components as a Parcelable.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WristMsg implements Parcelable {
    private String notificationText;
    private String notificationTitle;
    /**
     * 消息类型
     */
    private int msgType;
    /**
     * This field is parceled with the others but left out of toString.
     */
    private String notificationName;

    public String getNotificationText() {
        return notificationText;
    }

    public void setNotificationText(String notificationText) {
        this.notificationText = notificationText;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    @Override
    public String toString() {
        return "WristMsg{" +
            "notificationText='" + notificationText + '\'' +
            ", notificationTitle='" + notificationTitle + '\'' +
            ", msgType=" + msgType +
            '}';
    }

    public WristMsg() {
    }

    public String getNotificationName() {
        return notificationName;
    }

    public void setNotificationName(String notificationName) {
        this.notificationName = notificationName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is text, title, type, name, and the Parcel constructor reads in the same
        // order. A mismatch would shift the strings into the wrong fields.
        dest.writeString(this.notificationText);
        dest.writeString(this.notificationTitle);
        dest.writeInt(this.msgType);
        dest.writeString(this.notificationName);
    }

    protected WristMsg(Parcel in) {
        this.notificationText = in.readString();
        this.notificationTitle = in.readString();
        this.msgType = in.readInt();
        this.notificationName = in.readString();
    }

    /**
     * Creator here is the nested type inherited from Parcelable, the same type the other models
     * write as Parcelable.Creator.
     */
    public static final Creator<WristMsg> CREATOR = new Creator<WristMsg>() {
        @Override
        public WristMsg createFromParcel(Parcel source) {
            return new WristMsg(source);
        }

        @Override
        public WristMsg[] newArray(int size) {
            return new WristMsg[size];
        }
    };
}
