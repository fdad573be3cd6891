/*
 * Holds one stored weighing (weight, resistances at two frequencies, measure time and source
 * device) and turns it into a full scale result once a user is attached. getStoreData fills the
 * raw fields from a device report and setUser attaches the profile. generateScaleData then picks a
 * calculation method from the user's shape and goal, builds and initializes a BleScaleData with
 * it, and converts that into a QNScaleData. setUser must come before generateScaleData, which
 * otherwise logs and returns null.
 */
package com.yolanda.health.qnblesdk.out;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.yolanda.health.qnblesdk.utils.SelfMethodUtils;

import java.util.Date;

/**
 * 称重数据缓存(本地存储)
 */

public class QNScaleStoreData {

    private double weight;
    private Date measureTime;
    private int resistance50;
    private int resistance500;
    private QNUser qnUser;
    private QNBleDevice mQNBleDevice;
    private boolean dataComplete;

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public Date getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(Date measureTime) {
        this.measureTime = measureTime;
    }

    public void setDataComplete(boolean dataComplete) {
        this.dataComplete = dataComplete;
    }

    /**
     * 将要绑定的用户设置为当期操作用户，生成称重数据时会用到该用户的信息。
     *
     * @param qnUser 待设置用户。
     */
    public void setUser(QNUser qnUser) {
        this.qnUser = qnUser;
    }

    /**
     * Returns null in three cases: no user set, no method match (-1), or a profile that getBleUser
     * rejects.
     */
    public QNScaleData generateScaleData() {
        if (qnUser == null) {
            QNLogUtils.logAndWrite("QNScaleData", "generateScaleData--请先设置用户资料");
            return null;
        }

        int matchMethod = SelfMethodUtils.matchMethod(qnUser.getUserShape(), qnUser.getUserGoal());
        if (matchMethod == -1) {
            QNLogUtils.logAndWrite("QNScaleData", "generateScaleData--用户资料中匹配算法失败");
            return null;
        }
        // Method codes 0 and 10 defer to the stored device's own method instead of the one matched
        // from the profile.
        if (matchMethod == 0 || matchMethod == 10) {
            matchMethod = mQNBleDevice.getMethod();
        }
        BleUser user = qnUser.getBleUser(qnUser);
        if (user == null) {
            QNLogUtils.logAndWrite("QNScaleData", "generateScaleData--设置的用户资料异常");
            return null;
        }

        // The raw fields are set on data before init is called with the method and user, and heart
        // rate is read only after init.
        BleScaleData data = new BleScaleData();
        data.setWeight(weight);
        data.setResistance50(resistance50);
        data.setResistance500(resistance500);
        data.setMeasureTime(measureTime);
        data.init(matchMethod, user);
        // The heart index is computed only for a positive heart rate, from the user's height, age
        // and gender plus the weight and rate.
        if (data.getHeartRate() > 0) {
            data.setHeartIndex(data.calcHeartIndex(user.getHeight(), user.calcAge(), user.getGender(),
                    data.getWeight(), data.getHeartRate()));
        }

        return new QNScaleData().convertData(mQNBleDevice, data, qnUser);
    }

    /**
     * 用设备上报的称重数据和对应设备填充本对象。
     *
     * @param scaleData  称重数据
     * @param device     对应设备
     */
    public QNScaleStoreData getStoreData(BleScaleData scaleData, QNBleDevice device) {
        this.resistance50 = scaleData.getResistance50();
        this.resistance500 = scaleData.getResistance500();
        this.measureTime = scaleData.getMeasureTime();
        this.weight = scaleData.getWeight();
        this.mQNBleDevice = device;
        return this;
    }
}
