/*
 * Lazily created singleton, via the holder class, whose createDevice returns a new, empty
 * QNBleDevice on each call.
 */
package com.yolanda.health.qnblesdk.out;

public class QNBleDeviceManager {
    private static class SingletonHolder {
        private static QNBleDeviceManager instance = new QNBleDeviceManager();
    }
    private QNBleDeviceManager(){

    }

    public static QNBleDeviceManager getInstance(){
        return SingletonHolder.instance;
    }

    public QNBleDevice createDevice() {
        return new QNBleDevice();
    }
}
