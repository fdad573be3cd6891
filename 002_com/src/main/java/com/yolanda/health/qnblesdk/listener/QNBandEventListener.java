package com.yolanda.health.qnblesdk.listener;

import com.yolanda.health.qnblesdk.out.QNBleDevice;

/**
 * Each callback is passed the device the event came from.
 */
public interface QNBandEventListener {

    void strikeTakePhotos(QNBleDevice bleDevice);

    void strikeFindPhone(QNBleDevice bleDevice);
}
