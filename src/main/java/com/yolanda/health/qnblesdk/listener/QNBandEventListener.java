/*
 * Callback contract for band device events, each receiving the device that raised it.
 */
package com.yolanda.health.qnblesdk.listener;

import com.yolanda.health.qnblesdk.out.QNBleDevice;

public interface QNBandEventListener {

    void onTakePhotos(QNBleDevice bleDevice);

    void onFindPhone(QNBleDevice bleDevice);

    void onStopFindPhone(QNBleDevice bleDevice);

    void onHangUpPhone(QNBleDevice bleDevice);

    /**
     * Status and type arrive as raw ints, with the device passed last.
     */
    void onExciseStatus(int exciseStatus, int exciseType, QNBleDevice bleDevice);
}
