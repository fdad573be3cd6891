/*
 * Exposes connect and disconnect as static calls that pack their arguments into an Intent and
 * enqueue it as background work for this service class. onHandleWork later reads the action and
 * extras back out and hands the request to the WristBleServiceManager singleton. getBleState skips
 * the queue and reads the state straight from that manager.
 */
package com.dravanex.wrist.ble;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.dravanex.qnble.blemanage.profile.BleProfileService;
import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.wrist.constant.WristCmdConst;
import com.dravanex.wrist.model.WristDevice;

public class WristBleService extends BleProfileService {

    private static final String TAG = WristBleService.class.getSimpleName();

    //连接设备
    public static void connectDev(Context context, WristDevice dev,boolean isDirectly) {
        Intent intentConnect = new Intent(WristCmdConst.ACTION_CONNECT);
        intentConnect.putExtra(WristCmdConst.EXTRA_CUR_WRIST_DEVICE, dev);
        intentConnect.putExtra(WristCmdConst.EXTRA_DIRECTLY_WRIST, isDirectly);
        // Connect and disconnect both enqueue under the same JOB_ID and this service class.
        enqueueWork(context, WristBleService.class, JOB_ID, intentConnect);
    }

    public static void disconnect(Context context) {
        Intent intent = new Intent(WristCmdConst.ACTION_DISCONNECT);
        enqueueWork(context, WristBleService.class, JOB_ID, intent);
    }

    public static int getBleState(Context context) {
        // The instance returned here is not used; the result comes only from the static
        // getBleState call below.
        WristBleServiceManager.getInstance(context);
        return WristBleServiceManager.getBleState();
    }

    private static final int JOB_ID = 10004;

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        QNLogUtils.logAndWrite(TAG, "onHandleWork:" + intent.getAction());
        // A switch on a null String throws NullPointerException, so work without an action is
        // logged and dropped here.
        if (null == intent.getAction()) {
            return;
        }
        switch (intent.getAction()) {
            //连接设备
            case WristCmdConst.ACTION_CONNECT: {
                WristDevice wristDevice = intent.getParcelableExtra(WristCmdConst.EXTRA_CUR_WRIST_DEVICE);
                // A missing flag reads as false.
                boolean isDirectly = intent.getBooleanExtra(WristCmdConst.EXTRA_DIRECTLY_WRIST,false);
                WristBleServiceManager.getInstance(getApplicationContext()).connectDev(wristDevice,isDirectly);
                break;
            }
            //断开连接
            case WristCmdConst.ACTION_DISCONNECT: {
                WristBleServiceManager.getInstance(getApplicationContext()).disconnectDev();
                break;
            }
            default:
                break;
        }
    }

}
