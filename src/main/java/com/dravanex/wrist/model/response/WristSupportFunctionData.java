/*
 * Holds ten yes/no flags for the features a device reports that it supports, such as sport data
 * upload, unique binding, the new OTA and each sport kind. Each flag has a getter and a setter
 * that returns this, so a full set can be built in one chained expression. The object crosses
 * process or component boundaries as a Parcel of ten bytes, one per flag. That sequence must match
 * exactly between writeToParcel and the Parcel constructor.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc 手环支持的功能
 */
public class WristSupportFunctionData implements Parcelable {

    /**
     * 支持运动数据上传
     */
    private boolean isSupportSportDataUpload;

    /**
     * 支持启动/关闭运动
     */
    private boolean isSupportEnableSport;

    /**
     * 支持唯一绑定
     */
    private boolean isSupportUniqueBind;

    /**
     * 支持新的OTA
     */
    private boolean isSupportNewOTA;

    /**
     * 支持骑行
     */
    private boolean isSupportRide;

    /**
     * 支持游泳
     */
    private boolean isSupportSwim;

    /**
     * 支持球类
     */
    private boolean isSupportBall;

    /**
     * 支持健身
     */
    private boolean isSupportFitness;

    /**
     * 支持步行
     */
    private boolean isSupportWalk;

    /**
     * 支持跑步
     */
    private boolean isSupportRunning;

    public boolean isSupportSportDataUpload() {
        return isSupportSportDataUpload;
    }

    /**
     * Each setter returns the same instance, so calls like
     * setSupportRide(true).setSwim(true)-style chains build the object without temporaries.
     */
    public WristSupportFunctionData setSupportSportDataUpload(boolean supportSportDataUpload) {
        isSupportSportDataUpload = supportSportDataUpload;
        return this;
    }

    public boolean isSupportEnableSport() {
        return isSupportEnableSport;
    }

    public WristSupportFunctionData setSupportEnableSport(boolean supportEnableSport) {
        isSupportEnableSport = supportEnableSport;
        return this;
    }

    public boolean isSupportUniqueBind() {
        return isSupportUniqueBind;
    }

    public WristSupportFunctionData setSupportUniqueBind(boolean supportUniqueBind) {
        isSupportUniqueBind = supportUniqueBind;
        return this;
    }

    public boolean isSupportNewOTA() {
        return isSupportNewOTA;
    }

    public WristSupportFunctionData setSupportNewOTA(boolean supportNewOTA) {
        isSupportNewOTA = supportNewOTA;
        return this;
    }

    public boolean isSupportRide() {
        return isSupportRide;
    }

    public WristSupportFunctionData setSupportRide(boolean supportRide) {
        isSupportRide = supportRide;
        return this;
    }

    public boolean isSupportSwim() {
        return isSupportSwim;
    }

    public WristSupportFunctionData setSupportSwim(boolean supportSwim) {
        isSupportSwim = supportSwim;
        return this;
    }

    public boolean isSupportBall() {
        return isSupportBall;
    }

    public WristSupportFunctionData setSupportBall(boolean supportBall) {
        isSupportBall = supportBall;
        return this;
    }

    public boolean isSupportFitness() {
        return isSupportFitness;
    }

    public WristSupportFunctionData setSupportFitness(boolean supportFitness) {
        isSupportFitness = supportFitness;
        return this;
    }

    public boolean isSupportWalk() {
        return isSupportWalk;
    }

    public WristSupportFunctionData setSupportWalk(boolean supportWalk) {
        isSupportWalk = supportWalk;
        return this;
    }

    public boolean isSupportRunning() {
        return isSupportRunning;
    }

    public WristSupportFunctionData setSupportRunning(boolean supportRunning) {
        isSupportRunning = supportRunning;
        return this;
    }

    /**
     * Every flag starts false, so a feature counts as unsupported until its setter is called with
     * true.
     */
    public WristSupportFunctionData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is written as one byte, 1 for true and 0 for false, giving ten bytes in this
        // fixed order.
        dest.writeByte(this.isSupportSportDataUpload ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSupportEnableSport ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSupportUniqueBind ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSupportNewOTA ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSupportRide ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSupportSwim ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSupportBall ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSupportFitness ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSupportWalk ? (byte) 1 : (byte) 0);
        // A new flag has to go at the same position here and in the Parcel constructor. Otherwise
        // every flag after it would be read into the wrong field.
        dest.writeByte(this.isSupportRunning ? (byte) 1 : (byte) 0);
    }

    protected WristSupportFunctionData(Parcel in) {
        // Reads mirror the write order byte for byte, and any nonzero byte counts as true.
        this.isSupportSportDataUpload = in.readByte() != 0;
        this.isSupportEnableSport = in.readByte() != 0;
        this.isSupportUniqueBind = in.readByte() != 0;
        this.isSupportNewOTA = in.readByte() != 0;
        this.isSupportRide = in.readByte() != 0;
        this.isSupportSwim = in.readByte() != 0;
        this.isSupportBall = in.readByte() != 0;
        this.isSupportFitness = in.readByte() != 0;
        this.isSupportWalk = in.readByte() != 0;
        // This is the tenth and last byte, matching the last write of isSupportRunning.
        this.isSupportRunning = in.readByte() != 0;
    }

    /**
     * Android calls this creator to rebuild instances from a Parcel and to allocate typed arrays.
     */
    public static final Creator<WristSupportFunctionData> CREATOR = new Creator<WristSupportFunctionData>() {
        @Override
        public WristSupportFunctionData createFromParcel(Parcel source) {
            return new WristSupportFunctionData(source);
        }

        @Override
        public WristSupportFunctionData[] newArray(int size) {
            // The returned array's slots all start as null.
            return new WristSupportFunctionData[size];
        }
    };
}
