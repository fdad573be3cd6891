/*
 * Declares the SDK's public Bluetooth entry points: setting up the SDK, scanning, connecting and
 * disconnecting devices, building user and device objects, reading configuration and converting
 * weight units. Most operations report their outcome through a QNResultCallback argument. Ongoing
 * events, such as discovered devices, connection changes and measurement data, reach listeners
 * registered through separate setters. Band features are reached through the returned
 * QNBandManager rather than declared here.
 */
package com.yolanda.health.qnblesdk.listener;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import com.yolanda.health.qnblesdk.constant.UserGoal;
import com.yolanda.health.qnblesdk.constant.UserShape;
import com.yolanda.health.qnblesdk.out.QNBandManager;
import com.yolanda.health.qnblesdk.out.QNBleDevice;
import com.yolanda.health.qnblesdk.out.QNConfig;
import com.yolanda.health.qnblesdk.out.QNUser;

import java.net.URI;
import java.util.Date;

/**
 * Several operations are overloaded by how their input is given: initSdk takes a file path or a
 * URI, disconnectDevice takes a device object or a MAC string, and buildUser has four parameter
 * lists. The fullest buildUser adds athlete type, body shape and goal, and marks every object
 * parameter non-null. buildDevice and the buildUser overloads return the built object and also
 * take a callback.
 */
public interface BaseBleApi {

    /**
     * 初始化SDK
     */
    void initSdk(String qnAppId, String filePath, QNResultCallback defaultSDKCallback);

    /**
     * 初始化SDK
     */
    void initSdk(String qnAppId, URI fileUri, QNResultCallback defaultSDKCallback);

    /**
     * 启动蓝牙搜索
     */
    void startBleDeviceDiscovery(QNResultCallback defaultSDKCallback);

    /**
     * 设置配对设备回调
     */
    void setBleDeviceDiscoveryListener(QNBleDeviceDiscoveryListener listener);

    /**
     * 停止蓝牙搜索
     */
    void stopBleDeviceDiscovery(QNResultCallback defaultSDKCallback);

    /**
     * 连接设备
     */
    void connectDevice(QNBleDevice device, QNUser user, QNResultCallback defaultSDKCallback);

    /**
     * 断开连接
     */
    void disconnectDevice(QNBleDevice device, QNResultCallback defaultSDKCallback);

    /**
     * Disconnects by MAC address string, for callers that no longer hold the QNBleDevice object.
     */
    void disconnectDevice(String deviceMac, QNResultCallback defaultSDKCallback);

    /**
     * 注册设备连接状态的回调
     */
    void setBleConnectionChangeListener(QNBleConnectionChangeListener listener);

    /**
     * 数据监听
     */
    void setDataListener(QNDataListener listener);

    /**
     * 获取配置
     */
    QNConfig getConfig();

    /**
     * 根据提供的单位，将kg转换为对应的新单位 只能使用Unit中的单位
     */
    String convertWeightWithTargetUnit(double kgValue, int targetUnit);

    /**
     * 构造User,保留Api
     */
    QNUser buildUser(String userId, int height, String gender, Date birthday, double weight, QNResultCallback defaultSDKCallback);

    /**
     * 构造User,保留Api
     */
    QNUser buildUser(String userId, int height, String gender, Date birthday, int athleteType, double weight, QNResultCallback defaultSDKCallback);

    /**
     * 构造User,保留Api
     */
    QNUser buildUser(String userId, int height, String gender, Date birthday, double weight, @NonNull UserShape shape, @NonNull UserGoal goal, QNResultCallback defaultSDKCallback);

    /**
     * 构造User
     */
    QNUser buildUser(@NonNull String userId, int height, @NonNull String gender, @NonNull Date birthday, int athleteType, double weight, @NonNull UserShape shape, @NonNull UserGoal goal, @NonNull QNResultCallback callback);

    /**
     * 手环相关方法调用
     */
    QNBandManager getBandManager();

    /**
     * 构建广播对象
     */
    QNBleDevice buildDevice(BluetoothDevice device, int rssi, byte[] scanRecord, QNResultCallback callback);

    /**
     * 设置通知
     */
    void setNotificationInfo(@NonNull String contentTitle, @NonNull String contentText, @NonNull QNResultCallback callback);

}
