/*
 * Callbacks for a device's connection lifecycle. QNBleApi wraps the listener in a BleEventReceiver
 * for connection, service, error, timeout and wrist-state broadcasts, and also hands it to
 * WristCallbackManager.
 */
package com.yolanda.health.qnblesdk.listener;

import com.yolanda.health.qnblesdk.out.QNBleDevice;

/**
 * 设备连接状态的监听
 */
public interface QNBleConnectionChangeListener {

    void onConnecting(QNBleDevice device);

    void onConnected(QNBleDevice device);

    void onServiceSearchComplete(QNBleDevice device);

    void onDisconnecting(QNBleDevice device);

    void onDisconnected(QNBleDevice device);

    void onConnectError(QNBleDevice device, int errorCode);

    void onDeviceStateChange(QNBleDevice device, int status);
}
