/*
 * Receives the life of a connection from BleManager: connecting, connected, ready once the init
 * queue is done, then either a disconnect the app asked for or a link loss, with onError for
 * failures along the way.
 */
package com.dravanex.qnble.blemanage.profile;

import android.bluetooth.BluetoothDevice;

/**
 * Connection states reported by BleManager, always on the main thread.
 */
public interface BleManagerCallbacks {

    //开始连接
    void onDeviceConnecting(BluetoothDevice device);

    //已连接，服务还没有发现
    void onDeviceConnected(BluetoothDevice device);

    /**
     * Services discovered, the required service is supported and the initGatt queue is done.
     */
    void onDeviceReady(BluetoothDevice device);

    //正在断开
    void onDeviceDisconnecting(BluetoothDevice device);

    //调用disconnect()后断开
    void onDeviceDisconnected(BluetoothDevice device);

    /**
     * The link dropped without disconnect() having been called.
     */
    void onLinklossOccur(BluetoothDevice device);

    /**
     * errorCode is the GATT status, or GATT_FAILURE when the device lacks the required service.
     */
    void onError(BluetoothDevice device, String message, int errorCode);
}
