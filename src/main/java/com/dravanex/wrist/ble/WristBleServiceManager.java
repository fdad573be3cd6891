package com.dravanex.wrist.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.wrist.constant.WristCmdConst;
import com.dravanex.wrist.constant.WristInfoConst;
import com.dravanex.wrist.decoder.IdoReceiveManager;
import com.dravanex.wrist.decoder.IdoSendManager;
import com.dravanex.wrist.model.WristDevice;
import com.dravanex.wrist.utils.OTAUpgradeCmdUtils;
import com.dravanex.wrist.utils.SyncDataManager;

/**
 * 手环连接管理（应用上下文单例）。每次连接新建一个WristBleManager，连接状态以BleEventReceiver读取的广播发出，
 * action_send_cmd命令交给IdoSendManager，手环的通知交给IdoReceiveManager解析。
 */
public class WristBleServiceManager implements WristBleManager.ScaleBleManagerCallback {

    private static final String TAG = "WristBleServiceManager";

    private static WristBleServiceManager instance;

    private final Context mContext;
    private final IdoSendManager mSendManager;
    private final IdoReceiveManager mReceiveManager;

    /**
     * 当前连接，断开后保留到下次连接，此时send返回false
     */
    private WristBleManager mBleManager;

    /**
     * 最后一次广播的连接状态：2连接中，1已连接，3断开中，0已断开，-1连接丢失
     */
    private int mBleState;

    public static WristBleServiceManager getInstance(Context context) {
        if (null == instance) {
            instance = new WristBleServiceManager(context.getApplicationContext());
        }
        return instance;
    }

    public static int getBleState() {
        return null == instance ? 0 : instance.mBleState;
    }

    private WristBleServiceManager(Context context) {
        mContext = context;
        mSendManager = new IdoSendManager(context, mSendCmd);
        mReceiveManager = new IdoReceiveManager(context, mSendManager);
        LocalBroadcastManager.getInstance(context).registerReceiver(mCmdReceiver, new IntentFilter(WristCmdConst.ACTION_SEND_CMD));
    }

    /**
     * isDirectly：直接连接（connectGatt的autoConnect为false），BleManager只做直接连接，唯一的调用者也传true。
     */
    public void connectDev(WristDevice wristDevice, boolean isDirectly) {
        if (null == wristDevice) {
            QNLogUtils.error(TAG, "connectDev--wristDevice == null");
            return;
        }
        QNLogUtils.logAndWrite(TAG, "connectDev:" + wristDevice.getMac() + ";isDirectly:" + isDirectly);
        if (null != mBleManager) {
            mBleManager.disconnect();
        }
        BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        mBleManager = new WristBleManager(mContext);
        mBleManager.setGattCallbacks(this);
        mBleManager.connect(bluetoothManager.getAdapter().getRemoteDevice(wristDevice.getMac()));
    }

    public void disconnectDev() {
        if (null != mBleManager) {
            mBleManager.disconnect();
        }
    }

    /**
     * uuid为""的命令：健康数据帧(首字节0x08)写af1，其它写af6；明确的uuid(FF01)照传
     */
    private final SendCmd mSendCmd = new SendCmd() {
        @Override
        public boolean send(byte[] mdata, String lastStr) {
            if (null == mBleManager) {
                return false;
            }
            String uuid = lastStr;
            if (TextUtils.isEmpty(uuid)) {
                uuid = (mdata != null && mdata.length > 0 && mdata[0] == 0x08)
                        ? WristInfoConst.UUID_CHARACTERISTIC_HEALTH_WRITE : WristInfoConst.UUID_CHARACTERISTIC_NORMAL_WRITE;
            }
            return mBleManager.send(mdata, uuid);
        }
    };

    private final BroadcastReceiver mCmdReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra(WristCmdConst.EXTRA_WRIST_CMD_TYPE, 0);
            QNLogUtils.log(TAG, "收到命令：" + type);
            switch (type) {
                case 1001:
                    mSendManager.fetchWristInfo();
                    break;
                case 1002:
                    mSendManager.fetchWristMac();
                    break;
                case 1003:
                    if (intent.hasExtra(WristCmdConst.EXTRA_CUR_SET_MILLS)) {
                        mSendManager.syncTime(intent.getLongExtra(WristCmdConst.EXTRA_CUR_SET_MILLS, 0));
                    } else {
                        mSendManager.syncTime();
                    }
                    break;
                case 1004:
                    SyncDataManager.getInstance().setSyncTodayAllData(intent.getBooleanExtra(WristCmdConst.EXTRA_SYN_TODAY_DATA_ALL, true));
                    mSendManager.syncTodayData();
                    break;
                case 1005:
                    SyncDataManager.getInstance().setSyncHistoryAllData(intent.getBooleanExtra(WristCmdConst.EXTRA_SYN_HISTORY_DATA_ALL, true));
                    mSendManager.syncHistoryData();
                    break;
                case 1006:
                    mSendManager.syncAllData();
                    break;
                case 1007:
                    mSendManager.restart();
                    break;
                case 1008: {
                    String user = intent.getStringExtra(WristCmdConst.EXTRA_BIND_DEVICE_USER);
                    if (TextUtils.isEmpty(user)) {
                        mSendManager.bindWrist();
                    } else {
                        mSendManager.bindWrist(user);
                    }
                    break;
                }
                case 1009: {
                    String user = intent.getStringExtra(WristCmdConst.EXTRA_UNBIND_DEVICE_USER);
                    if (TextUtils.isEmpty(user)) {
                        mSendManager.unbindWrist();
                    } else {
                        mSendManager.unbindWrist(user);
                    }
                    break;
                }
                case 1010:
                    mSendManager.bindPhone();
                    break;
                case 1011:
                    mSendManager.fetchRealData();
                    break;
                case 1012:
                    mSendManager.startOTA();
                    break;
                case 1015:
                    mSendManager.hangUpPhone();
                    break;
                case 1016:
                    mSendManager.setSportStatus(intent.getIntExtra(WristCmdConst.EXTRA_SPORT_STATUS, 0),
                            intent.getIntExtra(WristCmdConst.EXTRA_SPORT_RESULT, 0));
                    break;
                case 1017:
                case 1018:
                case 1019:
                case 1020:
                case 1021:
                case 1022:
                case 1023:
                case 1024:
                    mSendManager.syncTodayDataWithType(type);
                    break;
                case 1025:
                case 1026:
                case 1027:
                case 1028:
                case 1029:
                case 1030:
                case 1031:
                case 1032:
                    mSendManager.syncHistoryDataWithType(type);
                    break;
                case 1033:
                    mSendManager.cancelBindWrist();
                    break;
                case 2001:
                    mSendManager.setWristUser(intent.getParcelableExtra(WristCmdConst.EXTRA_CUR_BLE_USER));
                    break;
                case 2002:
                    mSendManager.setWristUnit(intent.getParcelableExtra(WristCmdConst.EXTRA_CUR_WRIST_UNIT));
                    break;
                case 2003:
                    mSendManager.callPhone(intent.getParcelableExtra(WristCmdConst.EXTRA_CUR_CALL_PHONE));
                    break;
                case 2004:
                    mSendManager.sedentaryRemind(intent.getParcelableExtra(WristCmdConst.EXTRA_CUR_SET_SEDENTARY));
                    break;
                case 2005:
                    mSendManager.alarmRemind(intent.getParcelableExtra(WristCmdConst.EXTRA_CUR_SET_ALARM));
                    break;
                case 2006:
                    mSendManager.msgRemind(intent.getParcelableExtra(WristCmdConst.EXTRA_CUR_SET_MSG));
                    break;
                case 2007:
                    mSendManager.setWristGoal(intent.getParcelableExtra(WristCmdConst.EXTRA_CUR_SET_GOAL));
                    break;
                case 2008:
                case 2009:
                case 2010:
                case 2011:
                case 2012:
                    mSendManager.setEnable(type, intent.getBooleanExtra(WristCmdConst.EXTRA_CUR_SET_ENABLE, false));
                    break;
                case 2013:
                    mSendManager.setHeartMax(intent.getIntExtra(WristCmdConst.EXTRA_CUR_HEART_MAX, 0));
                    break;
                case 2014:
                    mSendManager.clearSet(intent.getParcelableExtra(WristCmdConst.EXTRA_CLEAR_SET_DATA));
                    break;
                case 2015:
                    mSendManager.configNoDisturb(intent.getParcelableExtra(WristCmdConst.EXTRA_CONFIG_DISTURB_DATA));
                    break;
                case 2016:
                    mSendManager.configSectionState(intent.getParcelableExtra(WristCmdConst.EXTRA_SECTION_SET_DATA));
                    break;
                case 2018:
                    mSendManager.setHeartModel(intent.getParcelableExtra(WristCmdConst.EXTRA_HEART_MODEL_WITH_INTERVAL));
                    break;
                case 2019:
                    mSendManager.setHeartRemind(intent.getParcelableExtra(WristCmdConst.EXTRA_HEART_RATE_REMIND));
                    break;
                case 2020:
                    mSendManager.sendSportData(intent.getParcelableExtra(WristCmdConst.EXTRA_SEND_SPORT_DATA));
                    break;
                case 2021:
                    OTAUpgradeCmdUtils.getInstance().setOtaDatas(intent.getByteArrayExtra(WristCmdConst.EXTRA_OTA_DATA));
                    mSendManager.startOTANew();
                    break;
                default:
                    break;
            }
        }
    };

    private void sendConnectionState(BluetoothDevice device, int state) {
        mBleState = state;
        Intent intent = new Intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        intent.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", state);
        sendBroadcast(intent, device);
    }

    private void sendBroadcast(Intent intent, BluetoothDevice device) {
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", device.getAddress());
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    public void onDeviceConnecting(BluetoothDevice device) {
        sendConnectionState(device, 2);
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {
        sendConnectionState(device, 1);
    }

    @Override
    public void onDeviceReady(BluetoothDevice device) {
        sendBroadcast(new Intent("com.dravanex.ble.BROADCAST_SERVICES_DISCOVERED"), device);
    }

    @Override
    public void onDeviceDisconnecting(BluetoothDevice device) {
        sendConnectionState(device, 3);
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        sendConnectionState(device, 0);
    }

    @Override
    public void onLinklossOccur(BluetoothDevice device) {
        sendConnectionState(device, -1);
    }

    @Override
    public void onError(BluetoothDevice device, String message, int errorCode) {
        Intent intent = new Intent("com.dravanex.ble.BROADCAST_ERROR");
        intent.putExtra("com.dravanex.ble.EXTRA_ERROR_CODE", errorCode);
        intent.putExtra("com.dravanex.ble.EXTRA_ERROR_MESSAGE", message);
        sendBroadcast(intent, device);
    }

    @Override
    public void onReceiveData(BluetoothGattCharacteristic characteristic) {
        mReceiveManager.onReceived(characteristic.getValue());
    }
}
