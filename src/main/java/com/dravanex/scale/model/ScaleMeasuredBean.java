/*
 * Wraps one measurement sent out by the scale service: the BleScaleData, the scale's protocol type
 * and, for protocol type 1, the BleUser that the stored record belongs to. The nested objects
 * travel through writeParcelable and readParcelable.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 秤服务发出的测量数据：称重数据、秤的协议类型，协议类型1（WSP）的存储数据带用户。
 */
public class ScaleMeasuredBean implements Parcelable {

    private BleScaleData data;
    /**
     * 秤的协议类型，1 为带用户号的WSP秤
     */
    private int scaleProtocolType;
    private BleUser user;

    public BleScaleData getData() {
        return data;
    }

    public void setData(BleScaleData data) {
        this.data = data;
    }

    public int getScaleProtocolType() {
        return scaleProtocolType;
    }

    public void setScaleProtocolType(int scaleProtocolType) {
        this.scaleProtocolType = scaleProtocolType;
    }

    public BleUser getUser() {
        return user;
    }

    public void setUser(BleUser user) {
        this.user = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable accepts null, and readParcelable then returns null, so an unset user or
        // data comes back as null. The read order (data, type, user) must mirror this.
        dest.writeParcelable(this.data, flags);
        dest.writeInt(this.scaleProtocolType);
        dest.writeParcelable(this.user, flags);
    }

    public ScaleMeasuredBean() {
    }

    protected ScaleMeasuredBean(Parcel in) {
        // The concrete class loaders are passed so that readParcelable can find each type's
        // CREATOR.
        this.data = in.readParcelable(BleScaleData.class.getClassLoader());
        this.scaleProtocolType = in.readInt();
        this.user = in.readParcelable(BleUser.class.getClassLoader());
    }

    public static final Parcelable.Creator<ScaleMeasuredBean> CREATOR = new Parcelable.Creator<ScaleMeasuredBean>() {
        @Override
        public ScaleMeasuredBean createFromParcel(Parcel source) {
            return new ScaleMeasuredBean(source);
        }

        @Override
        public ScaleMeasuredBean[] newArray(int size) {
            return new ScaleMeasuredBean[size];
        }
    };
}
