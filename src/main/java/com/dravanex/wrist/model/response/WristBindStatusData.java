/*
 * Wraps one integer bind status in a Parcelable so it can be written to and rebuilt from a Parcel;
 * the setter returns the object for chaining.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class WristBindStatusData implements Parcelable {
    /**
     *  绑定状态
     */

    private int bindStatus;


    public int getBindStatus() {
        return bindStatus;
    }

    /**
     * No value is checked or limited here, and a new object starts with bindStatus at 0.
     */
    public WristBindStatusData setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
        return this;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Exactly one int is written, so the Parcel constructor must read exactly one int back, in
        // the same position.
        dest.writeInt(this.bindStatus);
    }

    public WristBindStatusData() {
    }

    protected WristBindStatusData(Parcel in) {
        this.bindStatus = in.readInt();
    }

    public static final Parcelable.Creator<WristBindStatusData> CREATOR = new Parcelable.Creator<WristBindStatusData>() {
        @Override
        public WristBindStatusData createFromParcel(Parcel source) {
            return new WristBindStatusData(source);
        }

        @Override
        public WristBindStatusData[] newArray(int size) {
            return new WristBindStatusData[size];
        }
    };
}
