/*
 * Bundles the band's basic settings (four feature switches, a step goal, unit settings and the
 * user profile) so they can be passed as one Parcelable. The nested QNBandMetrics and QNUser are
 * written with writeParcelable, which requires QNUser to implement Parcelable. Field order in
 * writeToParcel and in the Parcel constructor must match exactly.
 */
package com.yolanda.health.qnblesdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.yolanda.health.qnblesdk.out.QNUser;

public class QNBandBaseConfig implements Parcelable {
    /**
     * 心率自动观测
     */
    private boolean heartRateObserverAuto;
    /**
     * 抬手识别
     */
    private boolean handRecogEnable;
    /**
     * 查找手机
     */
    private boolean findPhoneEnable;
    /**
     * 防丢
     */
    private boolean lostEnable;
    /**
     * 步数目标
     */
    private int stepGoal;
    /**
     * 单位设置
     */
    private QNBandMetrics metrics;
    /**
     * 用户信息
     */
    private QNUser user;


    public boolean isHeartRateObserverAuto() {
        return heartRateObserverAuto;
    }

    public void setHeartRateObserverAuto(boolean heartRateObserverAuto) {
        this.heartRateObserverAuto = heartRateObserverAuto;
    }

    public boolean isHandRecogEnable() {
        return handRecogEnable;
    }

    public void setHandRecogEnable(boolean handRecogEnable) {
        this.handRecogEnable = handRecogEnable;
    }

    public boolean isFindPhoneEnable() {
        return findPhoneEnable;
    }

    public void setFindPhoneEnable(boolean findPhoneEnable) {
        this.findPhoneEnable = findPhoneEnable;
    }

    public int getStepGoal() {
        return stepGoal;
    }

    /**
     * Stores the goal as given; no lower or upper bound is applied.
     */
    public void setStepGoal(int stepGoal) {
        this.stepGoal = stepGoal;
    }

    public QNBandMetrics getMetrics() {
        return metrics;
    }

    public void setMetrics(QNBandMetrics metrics) {
        this.metrics = metrics;
    }

    public QNUser getUser() {
        return user;
    }

    public void setUser(QNUser user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "QNBandBaseConfig{" +
                "heartRateObserverAuto=" + heartRateObserverAuto +
                ", handRecogEnable=" + handRecogEnable +
                ", findPhoneEnable=" + findPhoneEnable +
                ", stepGoal=" + stepGoal +
                ", metrics=" + metrics +
                ", user=" + user +
                '}';
    }

    public boolean isLostEnable() {
        return lostEnable;
    }

    public void setLostEnable(boolean lostEnable) {
        this.lostEnable = lostEnable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout is four single bytes for the switches in declaration order, then an int step
        // goal, then metrics and user. For example, handRecogEnable on and the rest off writes the
        // bytes 0,1,0,0.
        dest.writeByte(this.heartRateObserverAuto ? (byte) 1 : (byte) 0);
        dest.writeByte(this.handRecogEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.findPhoneEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.lostEnable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.stepGoal);
        // Either nested object may be null; writeParcelable records that and readParcelable
        // returns null for it.
        dest.writeParcelable(this.metrics, flags);
        dest.writeParcelable(this.user, flags);
    }

    public QNBandBaseConfig() {
    }

    /**
     * Reads in exactly the write order. Moving lostEnable after stepGoal in only one of the two
     * methods would shift every later read.
     */
    protected QNBandBaseConfig(Parcel in) {
        this.heartRateObserverAuto = in.readByte() != 0;
        this.handRecogEnable = in.readByte() != 0;
        this.findPhoneEnable = in.readByte() != 0;
        this.lostEnable = in.readByte() != 0;
        this.stepGoal = in.readInt();
        this.metrics = in.readParcelable(QNBandMetrics.class.getClassLoader());
        // Each nested read uses the class loader of its own type so the right CREATOR is found.
        this.user = in.readParcelable(QNUser.class.getClassLoader());
    }

    public static final Creator<QNBandBaseConfig> CREATOR = new Creator<QNBandBaseConfig>() {
        @Override
        public QNBandBaseConfig createFromParcel(Parcel source) {
            return new QNBandBaseConfig(source);
        }

        @Override
        public QNBandBaseConfig[] newArray(int size) {
            return new QNBandBaseConfig[size];
        }
    };
}
