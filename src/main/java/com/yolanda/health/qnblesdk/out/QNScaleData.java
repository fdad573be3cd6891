/*
 * Holds one scale measurement as a list of typed items, the user and the measurement time, and can
 * travel in a Parcel. convertData fills it from a raw BleScaleData: weight and BMI are always
 * added, while types 3 to 17 are added only when the device's model entry, looked up by its model
 * id, says they are shown, with heart rate also added whenever a non-negative reading exists.
 * getItem and getItemValue then look items up by that numeric type. The Parcel constructor reads
 * the user, time and items in the order writeToParcel writes them.
 */
package com.yolanda.health.qnblesdk.out;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravanex.scale.model.BleScaleData;
import com.yolanda.health.qnblesdk.bean.FileData;
import com.yolanda.health.qnblesdk.utils.QNFileDataUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QNScaleData implements Parcelable {

    /**
     * Items in insertion order; lookups scan it linearly and stop at the first match of a type.
     */
    private List<QNScaleItemData> datas;
    private QNUser qnUser;
    private Date measureTime;

    /**
     * Starts with an empty list so lookups and convertData can run without a null check on it.
     */
    public QNScaleData() {
        datas = new ArrayList<>();
    }

    /**
     * Returns the first item with the given type, or null when no item has it.
     */
    public QNScaleItemData getItem(int type) {
        for (QNScaleItemData itemData : datas) {
            if (itemData.getType() == type) {
                return itemData;
            }
        }
        return null;
    }

    /**
     * Unlike getItem, a missing type gives 0 rather than null, so a caller cannot tell an absent
     * item from one whose value is 0.
     */
    public Double getItemValue(int type) {
        for (QNScaleItemData itemData : datas) {
            if (itemData.getType() == type) {
                return itemData.getValue();
            }
        }
        return 0d;
    }

    /**
     * Returns the internal list itself, so changes made through it change this object.
     */
    public List<QNScaleItemData> getAllItem() {
        return datas;
    }

    public QNUser getQnUser() {
        return qnUser;
    }

    public void setQnUser(QNUser qnUser) {
        this.qnUser = qnUser;
    }

    public Date getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(Date measureTime) {
        this.measureTime = measureTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The user, the measure time and the items are written. The read side must mirror this
        // order, with a null measure time stored as -1.
        dest.writeParcelable(this.qnUser, flags);
        dest.writeLong(this.measureTime != null ? this.measureTime.getTime() : -1);
        dest.writeList(this.datas);
    }

    protected QNScaleData(Parcel in) {
        // The user is read first because writeToParcel writes it first; it may come back null if
        // null was written.
        this.qnUser = in.readParcelable(QNUser.class.getClassLoader());
        long tmpMeasureTime = in.readLong();
        this.measureTime = tmpMeasureTime == -1 ? null : new Date(tmpMeasureTime);
        // readList fills a list it is given, so one is created before the call.
        this.datas = new ArrayList<>();
        in.readList(this.datas, QNScaleItemData.class.getClassLoader());
    }

    public static final Parcelable.Creator<QNScaleData> CREATOR = new Parcelable.Creator<QNScaleData>() {
        @Override
        public QNScaleData createFromParcel(Parcel source) {
            return new QNScaleData(source);
        }

        @Override
        public QNScaleData[] newArray(int size) {
            return new QNScaleData[size];
        }
    };

    // 按设备型号决定要展示的指标
    public QNScaleData convertData(QNBleDevice device, BleScaleData md, QNUser user) {
        this.qnUser = user;
        this.measureTime = md.getMeasureTime();
        QNScaleItemData data;
        //基础数据
        data = new QNScaleItemData();
        data.setName("weight");
        data.setType(1);
        data.setValue(md.getWeight());
        // valueType 0 here; visceral fat, BMR, body type, metabolic age and heart rate are the
        // items given 1.
        data.setValueType(0);
        datas.add(data);
        data = new QNScaleItemData();
        data.setName("BMI");
        data.setType(2);
        data.setValue(md.getBmi());
        data.setValueType(0);
        datas.add(data);

        // One model-table entry decides, type by type, which of the optional items follow; the
        // types are checked in ascending order, so the list stays sorted by type.
        FileData.ModelsBean deviceInfo = QNFileDataUtils.getTargetDeviceData(device.getModeId());

        if (deviceInfo.isNeedShow(3)) {
            data = new QNScaleItemData();
            data.setName("body fat rate");
            data.setType(3);
            data.setValue(md.getBodyfat());
            data.setValueType(0);
            datas.add(data);
        }
        if (deviceInfo.isNeedShow(4)) {
            data = new QNScaleItemData();
            data.setName("subcutaneous fat");
            data.setType(4);
            data.setValue(md.getSubfat());
            data.setValueType(0);
            datas.add(data);
        }
        if (deviceInfo.isNeedShow(5)) {
            data = new QNScaleItemData();
            data.setName("visceral fat");
            data.setType(5);
            data.setValue(md.getVisfat());
            data.setValueType(1);
            datas.add(data);
        }
        if (deviceInfo.isNeedShow(6)) {
            data = new QNScaleItemData();
            data.setName("body water rate");
            data.setType(6);
            data.setValue(md.getWater());
            data.setValueType(0);
            datas.add(data);
        }
        if (deviceInfo.isNeedShow(7)) {
            data = new QNScaleItemData();
            data.setName("muscle rate");
            data.setType(7);
            data.setValue(md.getMuscle());
            data.setValueType(0);
            datas.add(data);
        }
        if (deviceInfo.isNeedShow(8)) {
            data = new QNScaleItemData();
            data.setName("bone mass");
            data.setType(8);
            data.setValue(md.getBone());
            data.setValueType(0);
            datas.add(data);
        }
        if (deviceInfo.isNeedShow(9)) {
            data = new QNScaleItemData();
            data.setName("BMR");
            data.setType(9);
            data.setValue(md.getBmr());
            data.setValueType(1);
            datas.add(data);
        }
        if (deviceInfo.isNeedShow(10)) {
            data = new QNScaleItemData();
            data.setName("body type");
            data.setType(10);
            data.setValue(md.getBodyShape());
            data.setValueType(1);
            datas.add(data);

        }
        if (deviceInfo.isNeedShow(11)) {
            data = new QNScaleItemData();
            data.setName("protein");
            data.setType(11);
            data.setValue(md.getProtein());
            data.setValueType(0);
            datas.add(data);
        }
        if (deviceInfo.isNeedShow(12)) {
            data = new QNScaleItemData();
            data.setName("lean body weight");
            data.setType(12);
            data.setValue(md.getLbm());
            data.setValueType(0);
            datas.add(data);
        }
        if (deviceInfo.isNeedShow(13)) {
            data = new QNScaleItemData();
            data.setName("muscle mass");
            data.setType(13);
            data.setValue(md.getMuscleMass());
            data.setValueType(0);
            datas.add(data);
        }
        if (deviceInfo.isNeedShow(14)) {
            data = new QNScaleItemData();
            data.setName("metabolic age");
            data.setType(14);
            data.setValue(md.getBodyAge());
            data.setValueType(1);
            datas.add(data);
        }
        if (deviceInfo.isNeedShow(15)) {
            data = new QNScaleItemData();
            data.setName("health score");
            data.setType(15);
            data.setValue(md.getScore());
            data.setValueType(0);
            datas.add(data);
        }
        // Heart rate is added when the reading is non-negative or the model shows type 16; a
        // negative reading is stored as 0. E.g. reading -1 with type 16 shown gives value 0;
        // reading 72 with it not shown still gives 72.
        if (md.getHeartRate() >= 0 || deviceInfo.isNeedShow(16)) {
            data = new QNScaleItemData();
            data.setName("heart rate");
            data.setType(16);
            data.setValue(md.getHeartRate() >= 0 ? md.getHeartRate() : 0d);
            data.setValueType(1);
            datas.add(data);
        }
        if (deviceInfo.isNeedShow(17)) {
            data = new QNScaleItemData();
            data.setName("heart index");
            data.setType(17);
            data.setValue(md.getHeartIndex());
            data.setValueType(0);
            datas.add(data);
        }

        return this;
    }
}
