/*
 * Runs connect and disconnect requests for the wrist band as enqueued work. The static helpers
 * pack an action and its extras into an Intent and enqueue it under job id 10004. onHandleWork
 * unpacks the Intent and calls the WristConnectionManager singleton.
 */
package com.dravanex.wrist.ble;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.dravanex.qnble.blemanage.profile.BleProfileService;
import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.wrist.model.WristDevice;

/***
 *
 * 描述：连接手环的服务类
 */
public class WristBleService extends BleProfileService {
    private static final String TAG = WristBleService.class.getSimpleName();

    //连接设备
    public static void connectDev(Context context, WristDevice wristDevice, boolean bindFlag) {
        Intent intent = new Intent("action_connect");
        intent.putExtra("extra_cur_wrist_device", wristDevice);
        intent.putExtra("extra_directly_wrist", bindFlag);
        // Connect and disconnect both enqueue under job id 10004.
        enqueueWork(context, WristBleService.class, 10004, intent);
    }

    //断开设备的连接
    public static void disconnect(Context context) {
        Intent intent = new Intent("action_disconnect");
        enqueueWork(context, WristBleService.class, 10004, intent);
    }

    /**
     * Reads the state straight from the connection manager without going through the service.
     */
    public static int getBleState(Context context) {
        return WristConnectionManager.getInstance(context).getBleState();
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        QNLogUtils.logAndWrite(TAG, "onHandleWork:" + intent.getAction());
        // An intent without an action is ignored, and an unknown action matches no case and does
        // nothing.
        if (null == intent.getAction()) return;
        switch (intent.getAction()) {
            case "action_connect":
                WristDevice wristDevice = intent.getParcelableExtra("extra_cur_wrist_device");
                // A missing flag reads as false.
                boolean isBind = intent.getBooleanExtra("extra_directly_wrist", false);
                WristConnectionManager.getInstance(getApplicationContext()).connect(wristDevice, isBind);
                break;
            case "action_disconnect":
                WristConnectionManager.getInstance(getApplicationContext()).disconnect();
                break;

        }
    }
}
