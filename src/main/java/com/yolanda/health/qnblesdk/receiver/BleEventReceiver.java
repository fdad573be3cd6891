/*
 * Converts Bluetooth connection broadcasts into QNBleConnectionChangeListener calls for two bound
 * devices, a scale and a wrist device, each supplied through its setter. For each action,
 * onReceive looks up the bound device by the broadcast's MAC, records a per-device status code,
 * and calls one listener method. Several branches also push a status code to the
 * ConnectStautsUtils singleton, which is shared beyond this receiver. The two getters expose the
 * last recorded codes. A disconnect additionally fails any pending OTA callback held by
 * WristCallbackManager.
 */
package com.yolanda.health.qnblesdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dravanex.qnble.utils.QNLogUtils;
import com.yolanda.health.qnblesdk.band.WristCallbackManager;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.listener.QNBleConnectionChangeListener;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;
import com.yolanda.health.qnblesdk.out.QNBleDevice;
import com.yolanda.health.qnblesdk.utils.ConnectStautsUtils;

/**
 * Turns connection broadcasts into listener callbacks for the bound scale or wrist device, matched
 * by MAC. When both devices share a MAC, the scale wins.
 */
public class BleEventReceiver extends BroadcastReceiver {

    private static final String TAG = "BleEventReceiver";

    /**
     * Called without a null check, so the listener given to the constructor must be non-null
     * before any broadcast matches a bound device.
     */
    private QNBleConnectionChangeListener mConnectListener;

    /**
     * Either device may be null; a null device is skipped during MAC matching. A new device set
     * through a setter is used from the next broadcast on.
     */
    private QNBleDevice mScaleDevice;
    private QNBleDevice mWristDevice;

    /**
     * Codes recorded here are 0 (disconnected or timed out), 1 (connected, or scale states 5 to
     * 9), 2 (connecting or services found), 3 (disconnecting or error) and 4 (wrist state 9). Both
     * start at 0 before any broadcast arrives.
     */
    private int scaleBleStatus;
    private int wristBleStatus;

    public BleEventReceiver(QNBleConnectionChangeListener listener) {
        this.mConnectListener = listener;
    }

    public void setScaleDevice(QNBleDevice device) {
        mScaleDevice = device;
    }

    public void setWristDevice(QNBleDevice device) {
        this.mWristDevice = device;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // Every broadcast is ignored until at least one device is bound.
        if (mScaleDevice == null && mWristDevice == null) {
            QNLogUtils.logAndWrite(TAG, "当前绑定的设备为null");
            return;
        }
        // Each status changes only on a broadcast for its own device, so both keep their last value.
        switch (intent.getAction()) {
            case "com.dravanex.ble.BROADCAST_SERVICES_DISCOVERED":
                // A missing or empty address returns before any status is changed, including the
                // shared one.
                String mac = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                if (TextUtils.isEmpty(mac)) {
                    return;
                }
                // String.equals makes the match exact and case-sensitive, so "AA:BB" does not
                // match "aa:bb". The bound device's getMac() must be non-null here.
                if (mScaleDevice != null && mScaleDevice.getMac().equals(mac)) {
                    scaleBleStatus = 2;

                    mConnectListener.onServiceSearchComplete(mScaleDevice);
                } else if (mWristDevice != null && mWristDevice.getMac().equals(mac)) {
                    wristBleStatus = 2;

                    mConnectListener.onServiceSearchComplete(mWristDevice);
                }
                // The shared status is updated even when the MAC matches neither bound device.
                ConnectStautsUtils.getInstance().setCurrentStatus(2);
                break;
            case "action_wrist_state":
                // A missing extra reads as 0, which is not 9, so such a broadcast changes nothing.
                int wristState = intent.getIntExtra("extra_wrist_state", 0);
                // Only wrist state 9 is handled, and it is reported as state 4. It goes to the
                // scale device when no wrist device is bound.
                if (wristState == 9) {
                    wristBleStatus = 4;

                    // wristBleStatus becomes 4 even when the callback goes to the scale device;
                    // scaleBleStatus keeps its value.
                    if (null != mWristDevice) {
                        mConnectListener.onDeviceStateChange(mWristDevice, wristBleStatus);
                    } else if (null != mScaleDevice) {
                        mConnectListener.onDeviceStateChange(mScaleDevice, wristBleStatus);
                    }
                    ConnectStautsUtils.getInstance().setCurrentStatus(4);
                }
                break;
            case "com.dravanex.ble.BROADCAST_CONNECTION_STATE":
                // A missing state extra reads as 0 and is handled as a disconnect: onDisconnected
                // fires for the matching device and any pending OTA callback fails.
                int bleState = intent.getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 0);
                mac = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                if (TextUtils.isEmpty(mac)) {
                    return;
                }
                // Mapping: -1 and 3 both raise onDisconnecting, but they store status 0 and 3
                // respectively. 0 raises onDisconnected, 1 raises onConnected and 2 raises
                // onConnecting.
                switch (bleState) {
                    // Unlike state 3, this case leaves the shared ConnectStautsUtils status
                    // unchanged.
                    case -1:
                        if (mScaleDevice != null && mScaleDevice.getMac().equals(mac)) {
                            scaleBleStatus = 0;

                            mConnectListener.onDisconnecting(mScaleDevice);
                        } else if (mWristDevice != null && mWristDevice.getMac().equals(mac)) {
                            wristBleStatus = 0;

                            mConnectListener.onDisconnecting(mWristDevice);
                        }
                        break;
                    case 0:
                        if (mScaleDevice != null && mScaleDevice.getMac().equals(mac)) {
                            scaleBleStatus = 0;
                            mConnectListener.onDisconnected(mScaleDevice);
                        } else if (mWristDevice != null && mWristDevice.getMac().equals(mac)) {
                            wristBleStatus = 0;

                            mConnectListener.onDisconnected(mWristDevice);
                        }
                        // Set even when the MAC matches neither bound device.
                        ConnectStautsUtils.getInstance().setCurrentStatus(0);

                        // Any disconnect fails a pending OTA callback with ERROR_DFU_FAIL. The
                        // callback is then cleared so it fires only once.
                        QNResultCallback otaCallback = WristCallbackManager.getInstance().getOtaCallback();
                        // The OTA failure is raised for any disconnect, including one whose MAC
                        // matches no bound device.
                        if (null != otaCallback) {
                            otaCallback.onResult(CheckStatus.ERROR_DFU_FAIL.getCode(), CheckStatus.ERROR_DFU_FAIL.getMsg());
                            WristCallbackManager.getInstance().setOtaCallback(null);
                        }
                        break;
                    case 1:
                        if (mScaleDevice != null && mScaleDevice.getMac().equals(mac)) {
                            scaleBleStatus = 1;

                            mConnectListener.onConnected(mScaleDevice);
                        } else if (mWristDevice != null && mWristDevice.getMac().equals(mac)) {
                            wristBleStatus = 1;

                            mConnectListener.onConnected(mWristDevice);
                        }
                        ConnectStautsUtils.getInstance().setCurrentStatus(1);
                        break;

                    case 2:
                        if (mScaleDevice != null && mScaleDevice.getMac().equals(mac)) {
                            scaleBleStatus = 2;

                            mConnectListener.onConnecting(mScaleDevice);
                        } else if (mWristDevice != null && mWristDevice.getMac().equals(mac)) {
                            wristBleStatus = 2;

                            mConnectListener.onConnecting(mWristDevice);
                        }
                        ConnectStautsUtils.getInstance().setCurrentStatus(2);
                        break;
                    case 3:
                        if (mScaleDevice != null && mScaleDevice.getMac().equals(mac)) {
                            scaleBleStatus = 3;

                            mConnectListener.onDisconnecting(mScaleDevice);

                        } else if (mWristDevice != null && mWristDevice.getMac().equals(mac)) {

                            wristBleStatus = 3;

                            mConnectListener.onDisconnecting(mWristDevice);
                        }
                        ConnectStautsUtils.getInstance().setCurrentStatus(3);
                        break;
                    // States 5 to 9 skip the MAC check. They always go to the scale device with
                    // scale status 1.
                    case 5:
                        // When only a wrist device is bound, mScaleDevice is null and the listener
                        // receives null as the device in these cases.
                        scaleBleStatus = 1;

                        mConnectListener.onDeviceStateChange(mScaleDevice, 5);
                        break;
                    case 6:
                        scaleBleStatus = 1;

                        mConnectListener.onDeviceStateChange(mScaleDevice, 6);
                        break;
                    case 7:
                        scaleBleStatus = 1;

                        mConnectListener.onDeviceStateChange(mScaleDevice, 7);
                        break;
                    case 8:
                        scaleBleStatus = 1;

                        mConnectListener.onDeviceStateChange(mScaleDevice, 8);
                        break;
                    case 9:
                        scaleBleStatus = 1;

                        mConnectListener.onDeviceStateChange(mScaleDevice, 9);
                        break;
                    // Any other state code changes no status and raises no callback.
                    default:
                        break;
                }
                break;
            // The raw error code is passed through unchanged. The matching device's status becomes
            // 3.
            case "com.dravanex.ble.BROADCAST_ERROR":
                int errorCode = intent.getIntExtra("com.dravanex.ble.EXTRA_ERROR_CODE", 0);
                // The message may be null; it is only logged and never reaches the listener.
                String msg = intent.getStringExtra("com.dravanex.ble.EXTRA_ERROR_MESSAGE");
                mac = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                if (TextUtils.isEmpty(mac)) {
                    QNLogUtils.error(TAG, "BROADCAST_ERROR状态时mac为：" + mac);
                    return;
                }
                QNLogUtils.log(TAG, "出现蓝牙错误--mac: " + mac + ";errorCode" + errorCode + ";msg:" + msg);
                // Errors do not touch the shared ConnectStautsUtils status, so it keeps whatever
                // the last connection broadcast set.
                if (mScaleDevice != null && mScaleDevice.getMac().equals(mac)) {
                    scaleBleStatus = 3;

                    mConnectListener.onConnectError(mScaleDevice, errorCode);
                } else if (mWristDevice != null && mWristDevice.getMac().equals(mac)) {
                    wristBleStatus = 3;

                    mConnectListener.onConnectError(mWristDevice, errorCode);
                }
                break;
            // A timeout is reported as a connect error with the overtime code. The scale status
            // becomes 0; the wrist status is not set.
            case "com.dravanex.ble.BROADCAST_CONNECT_OUTTIME":
                mac = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                if (TextUtils.isEmpty(mac)) {
                    QNLogUtils.error(TAG, "BROADCAST_CONNECT_OUTTIME状态时mac为：" + mac);
                    return;
                }

                if (mScaleDevice != null && mScaleDevice.getMac().equals(mac)) {
                    scaleBleStatus = 0;
                    mConnectListener.onConnectError(mScaleDevice, CheckStatus.ERROR_BLE_CONNECT_OVERTIME.getCode());
                } else if (mWristDevice != null && mWristDevice.getMac().equals(mac)) {
                    // Because wristBleStatus is left as it was, getWristBleStatus still reports 2
                    // after a wrist timeout that follows a connecting broadcast.
                    mConnectListener.onConnectError(mWristDevice, CheckStatus.ERROR_BLE_CONNECT_OVERTIME.getCode());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reflects the most recent broadcast for the scale.
     */
    public int getScaleBleStatus() {
        return scaleBleStatus;
    }

    /**
     * Returns 0 until the first broadcast matching the wrist device, or a wrist state 9 broadcast,
     * updates it. The value 4 is set only by action_wrist_state.
     */
    public int getWristBleStatus() {
        return wristBleStatus;
    }
}
