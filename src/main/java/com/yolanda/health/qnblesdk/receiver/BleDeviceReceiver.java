/*
 * Listens for broadcasts from the scan service and turns them into discovery-listener callbacks,
 * keeping a per-scan list of reported devices keyed by MAC. A scan-start broadcast clears the
 * list, notifies the listener and may schedule stopScan after the configured duration. Stop and
 * failure broadcasts clear the list, cancel that timer and notify. Each device-appear broadcast is
 * filtered to wristbands and matching scales, then reported or dropped by the duplicate and
 * screen-on options of the config fetched at construction.
 */
package com.yolanda.health.qnblesdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.dravanex.qnble.scanner.BleScanService;
import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.scale.utils.ScaleBleUtils;
import com.dravanex.wrist.utils.WristBleUtils;
import com.yolanda.health.qnblesdk.config.QNConfigManager;
import com.yolanda.health.qnblesdk.listener.QNBleDeviceDiscoveryListener;
import com.yolanda.health.qnblesdk.out.QNBleDevice;
import com.yolanda.health.qnblesdk.out.QNBleDeviceManager;
import com.yolanda.health.qnblesdk.out.QNConfig;

import java.util.ArrayList;
import java.util.List;

public class BleDeviceReceiver extends BroadcastReceiver {

    private static final String TAG = "BleDeviceReceiver";

    public BleDeviceReceiver(@NonNull QNBleDeviceDiscoveryListener listener, @NonNull Handler handler, @NonNull Context context) {
        this.mDeviceListener = listener;
        this.mHandler = handler;
        mContext = context;
        // Config is fetched once here and held. When it is null, every device-appear broadcast
        // returns before reporting, and scans get no automatic stop.
        mQNConfig = QNConfigManager.getInstance().getQNConfig();
    }

    private QNBleDeviceDiscoveryListener mDeviceListener;
    /**
     * Devices reported since the last start, stop or failure broadcast, with at most one entry per
     * MAC.
     */
    private List<QNBleDevice> mDevices = new ArrayList<>();
    private boolean isScanning;

    public boolean isScanning() {
        return isScanning;
    }

    private Handler mHandler;

    /**
     * Posted on mHandler when a scan starts with a nonzero duration, and removed on stop, failure,
     * restart or stopScan.
     */
    private Runnable stopAction = new Runnable() {
        @Override
        public void run() {
            stopScan();
        }
    };

    private Context mContext;

    private QNConfig mQNConfig;

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "action_device_appear":
                ScanResult scanResult = intent.getParcelableExtra("extra_device_appear");
                if (scanResult == null) {
                    QNLogUtils.logAndWrite(TAG, "mDeviceReceiver--scanResult==null");
                    return;
                }
                QNBleDevice qnBleDevice = QNBleDeviceManager.getInstance().createDevice();
                boolean isScale = ScaleBleUtils.isQNScale(scanResult);
                // Keeps only wristbands, or scales that pass both the scale check and the device's
                // own match. Anything else is dropped without logging.
                if (!WristBleUtils.isWristDevice(scanResult) && !(isScale && qnBleDevice.isMatchScale(scanResult))) {
                    return;
                }
                qnBleDevice = qnBleDevice.getBleDevice(scanResult, isScale);
                int index = indexOf(qnBleDevice);
                if (mQNConfig == null) {
                    QNLogUtils.logAndWrite(TAG, "mDeviceReceiver--mQNConfig==null");
                    return;
                }
                // With duplicates allowed, every sighting is reported and refreshes the cached
                // entry. Otherwise only the first sighting of a MAC in a scan is reported. Under
                // screen-on-only, screen-off devices are neither reported nor cached, so a later
                // screen-on sighting still counts as the first.
                if (mQNConfig.isAllowDuplicates()) {
                    if (mQNConfig.isOnlyScreenOn()) {
                        if (qnBleDevice.isScreenOn()) {
                            //上报
                            cacheDev(qnBleDevice, index);
                            mDeviceListener.onDeviceDiscover(qnBleDevice);
                        }
                    } else {
                        //上报
                        cacheDev(qnBleDevice, index);
                        mDeviceListener.onDeviceDiscover(qnBleDevice);
                    }
                } else {
                    if (index == -1) {
                        if (mQNConfig.isOnlyScreenOn()) {

                            if (qnBleDevice.isScreenOn()) {
                                //上报
                                cacheDev(qnBleDevice, index);
                                mDeviceListener.onDeviceDiscover(qnBleDevice);
                            }
                        } else {
                            //上报
                            cacheDev(qnBleDevice, index);
                            mDeviceListener.onDeviceDiscover(qnBleDevice);
                        }
                    }
                }
                break;
            case "action_start_scan":
                isScanning = true;
                mDevices.clear();
                mDeviceListener.onStartScan();
                // Removing the earlier timer first means a repeated start restarts the countdown
                // instead of stacking two stops.
                mHandler.removeCallbacks(stopAction);
                // A duration of 0 means no automatic stop, and any nonzero value below 3000 is
                // raised to 3000. For example, 1500 becomes 3000 ms while 5000 stays as is.
                int duration = null == mQNConfig ? 0 : mQNConfig.getDuration();
                if (duration != 0 && duration < 3000) {
                    //时间不为0且小于3秒
                    duration = 3000;
                }
                if (duration != 0) {
                    mHandler.postDelayed(stopAction, duration);
                }
                QNLogUtils.log(TAG, "开始扫描，清除设备缓存");
                break;
            case "action_stop_scan":
                mDevices.clear();
                mDeviceListener.onStopScan();
                isScanning = false;

                mHandler.removeCallbacks(stopAction);
                QNLogUtils.log(TAG, "停止扫描，清除设备缓存");
                break;
            case "action_scan_fail":
                isScanning = false;
                mDevices.clear();
                // The failure code falls back to 0 when the broadcast carries no extra.
                int code = intent.getIntExtra("extra_scan_fail_type", 0);
                mDeviceListener.onScanFail(code);

                mHandler.removeCallbacks(stopAction);

                QNLogUtils.companyLog(TAG, "ACTION_SCAN_FAIL:" + code);
                break;
            default:
                break;
        }
    }

    /**
     * Asks the scan service to stop the scan tagged "qn-sdk-scan" and cancels the timer. The
     * device list and isScanning are not touched here; only the stop or failure broadcast clears
     * them.
     */
    public void stopScan() {
        BleScanService.stopScan(mContext, "qn-sdk-scan");
        mHandler.removeCallbacks(stopAction);
    }


    /**
     * Linear search by exact MAC string equality. Returns -1 when the MAC is not cached.
     */
    private int indexOf(QNBleDevice device) {
        for (int i = 0; i < mDevices.size(); i++) {
            QNBleDevice cachedDevice = mDevices.get(i);
            if (cachedDevice.getMac().equals(device.getMac())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Takes the index from indexOf: -1 appends the device, and any other value replaces that entry
     * with the newer object.
     */
    private void cacheDev(QNBleDevice device, int index) {
        if (index > -1) {
            mDevices.set(index, device);
        } else {
            mDevices.add(device);
        }
    }
}
