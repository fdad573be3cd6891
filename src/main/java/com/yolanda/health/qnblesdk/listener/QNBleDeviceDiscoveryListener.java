/*
 * Scan callbacks. QNBleApi delivers them through a BleDeviceReceiver registered for the start,
 * device, stop and failure scan actions.
 */
package com.yolanda.health.qnblesdk.listener;

import com.yolanda.health.qnblesdk.out.QNBleDevice;

/**
 * 扫描设备的监听
 */
public interface QNBleDeviceDiscoveryListener {

    void onDeviceDiscover(QNBleDevice device);

    void onStartScan();

    void onStopScan();

    void onScanFail(int code);
}
