/*
 * Runs at most one system LE scan for the whole process and turns its results into local
 * broadcasts. startScan saves the application context and the live scanner in static fields. The
 * shared SCAN_CALLBACK wraps each advert, parsed by ScanRecord, into a ScanResult. stopScan or a
 * scan failure clears the scanner again, so the static state always shows whether a scan is
 * running.
 */
package com.dravanex.qnble.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.utils.QNLogUtils;

/**
 * 蓝牙扫描。
 * Scans with the system BluetoothLeScanner (no filters) and reports through local
 * broadcasts: action_start_scan, action_device_appear (extra_device_appear, every advert),
 * action_stop_scan and action_scan_fail (extra_scan_fail_type). One scan runs at a time; the key
 * only names the caller in the log.
 */
public class BleScanService {

    private static final String TAG = "BleScanService";

    /**
     * Application context saved by startScan. The static callback broadcasts through it, so it
     * never holds on to an activity.
     */
    private static Context sContext;
    //正在扫描的扫描器，未扫描时为null
    private static BluetoothLeScanner sScanner;

    /**
     * One shared instance, because stopScan must pass the same callback that started the scan, and
     * a restart has to be able to stop the running one.
     */
    private static final ScanCallback SCAN_CALLBACK = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
            android.bluetooth.le.ScanRecord record = result.getScanRecord();
            // A result without a scan record gives a null ScanRecord, since parseFromBytes returns
            // null for null bytes.
            ScanRecord scanRecord = ScanRecord.parseFromBytes(record == null ? null : record.getBytes());
            Intent intent = new Intent("action_device_appear");
            intent.putExtra("extra_device_appear", new ScanResult(result.getDevice(), scanRecord, result.getRssi()));
            LocalBroadcastManager.getInstance(sContext).sendBroadcast(intent);
        }

        @Override
        public void onScanFailed(int errorCode) {
            QNLogUtils.logAndWrite(TAG, "onScanFailed:" + errorCode);
            // Cleared because the system scan has ended. A later stopScan then does nothing and
            // sends no action_stop_scan.
            sScanner = null;
            Intent intent = new Intent("action_scan_fail");
            intent.putExtra("extra_scan_fail_type", errorCode);
            LocalBroadcastManager.getInstance(sContext).sendBroadcast(intent);
        }
    };

    /**
     * 开始扫描。
     * A scan already running is stopped first (without action_stop_scan) and started
     * again. Returns false when there is no Bluetooth adapter or no LE scanner (e.g. Bluetooth
     * off).
     */
    public static boolean startScan(Context context, String key) {
        sContext = context.getApplicationContext();
        BluetoothManager bluetoothManager = (BluetoothManager) sContext.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            QNLogUtils.logAndWrite(TAG, "startScan--没有可用的蓝牙扫描器:" + key);
            return false;
        }
        if (sScanner != null) {
            sScanner.stopScan(SCAN_CALLBACK);
        }
        sScanner = scanner;
        scanner.startScan(SCAN_CALLBACK);
        QNLogUtils.log(TAG, "startScan:" + key);
        LocalBroadcastManager.getInstance(sContext).sendBroadcast(new Intent("action_start_scan"));
        return true;
    }

    /**
     * 停止扫描。
     * Does nothing (no action_stop_scan) when no scan is running.
     */
    public static void stopScan(Context context, String key) {
        if (sScanner == null) {
            return;
        }
        sScanner.stopScan(SCAN_CALLBACK);
        sScanner = null;
        QNLogUtils.log(TAG, "stopScan:" + key);
        // Broadcasts through the given context's application context, which is normally the same
        // one startScan saved.
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(new Intent("action_stop_scan"));
    }
}
