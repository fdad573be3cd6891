/*
 * Owns the wristband's BLE link and connects it to the rest of the app through local broadcasts.
 * Commands arrive as ACTION_SEND_CMD intents, and mCmdReceiver turns each type into a call on
 * IdoSendManager. IdoSendManager writes frames back through mSendCmd, which picks a characteristic
 * and hands them to the current WristBleManager. In the other direction, WristBleManager reports
 * link events to this class as its callback; these are stored in mBleState and broadcast with the
 * device address, and every notified value goes to IdoReceiveManager. connectDev has to run first,
 * or no command can reach the band.
 */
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
public class WristBleServiceManager implements WristBleManager.WristBleCallback {

    private static final String TAG = "WristBleServiceManager";

    /**
     * Created lazily by getInstance and never reassigned, so it lives as long as the process.
     */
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
            // The application context is stored, so the singleton holds no Activity or Service.
            // Only the first caller's context is used; later calls return the existing instance.
            instance = new WristBleServiceManager(context.getApplicationContext());
        }
        return instance;
    }

    public static int getBleState() {
        // Before any instance exists this reports 0, the same value as disconnected.
        return null == instance ? 0 : instance.mBleState;
    }

    private WristBleServiceManager(Context context) {
        mContext = context;
        // mSendCmd and mCmdReceiver are field initializers, which Java runs before the constructor
        // body, so both are already non-null here even though they are declared further down.
        mSendManager = new IdoSendManager(context, mSendCmd);
        // The receive manager gets the same send manager instance that the command path uses.
        mReceiveManager = new IdoReceiveManager(context, mSendManager);
        // Registered with LocalBroadcastManager, so only ACTION_SEND_CMD intents sent in-process
        // through LocalBroadcastManager reach this receiver.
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
        // Any previous link is told to disconnect before it is replaced, so only the newest
        // WristBleManager is referenced. Each connection gets its own manager, with this object as
        // its callback.
        if (null != mBleManager) {
            mBleManager.disconnect();
        }
        BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        mBleManager = new WristBleManager(mContext);
        mBleManager.setGattCallbacks(this);
        // The device is built from the MAC string; BluetoothAdapter rejects a malformed address
        // with IllegalArgumentException. isDirectly is only logged in this method.
        mBleManager.connect(bluetoothManager.getAdapter().getRemoteDevice(wristDevice.getMac()));
    }

    public void disconnectDev() {
        // The manager reference is kept after disconnecting, so a later connectDev still
        // disconnects it before replacing it.
        if (null != mBleManager) {
            mBleManager.disconnect();
        }
    }

    /**
     * uuid为""的命令：健康数据帧(首字节0x08)写af1，其它写af6；明确的uuid(FF01)照传
     */
    private final SendCmd mSendCmd = new SendCmd() {
        @Override
        public boolean send(byte[] data, String characteristicUuid) {
            // If no connection was ever started, the frame is dropped and false is returned.
            if (null == mBleManager) {
                return false;
            }
            String uuid = characteristicUuid;
            if (TextUtils.isEmpty(uuid)) {
                // Example: an empty uuid with data {0x08, …} goes to
                // UUID_CHARACTERISTIC_HEALTH_WRITE, while {0x02, …}, an empty array or null data
                // goes to UUID_CHARACTERISTIC_NORMAL_WRITE.
                uuid = (data != null && data.length > 0 && data[0] == 0x08)
                        ? WristInfoConst.UUID_CHARACTERISTIC_HEALTH_WRITE : WristInfoConst.UUID_CHARACTERISTIC_NORMAL_WRITE;
            }
            // The result is whatever the current WristBleManager.send reports.
            return mBleManager.send(data, uuid);
        }
    };

    private final BroadcastReceiver mCmdReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing type extra reads as 0. Types not listed below reach default and are
            // ignored.
            int type = intent.getIntExtra(WristCmdConst.EXTRA_WRIST_CMD_TYPE, 0);
            QNLogUtils.log(TAG, "收到命令：" + type);
            switch (type) {
                case WristCmdConst.CMD_TYPE_FETCH_DEVICE_INFO:
                    mSendManager.fetchWristInfo();
                    break;
                case WristCmdConst.CMD_TYPE_FETCH_DEVICE_MAC:
                    mSendManager.fetchWristMac();
                    break;
                case WristCmdConst.CMD_TYPE_SYNC_TIME:
                    // When the millis extra is present its value is passed on; otherwise the
                    // no-argument syncTime is called.
                    if (intent.hasExtra(WristCmdConst.EXTRA_CUR_SET_MILLS)) {
                        mSendManager.syncTime(intent.getLongExtra(WristCmdConst.EXTRA_CUR_SET_MILLS, 0));
                    } else {
                        mSendManager.syncTime();
                    }
                    break;
                case WristCmdConst.CMD_TYPE_SYN_TODAY_DATA:
                    // The all-data flag is stored in the SyncDataManager singleton before the sync
                    // request is sent. It defaults to true when the extra is absent; the history
                    // case below works the same way.
                    SyncDataManager.getInstance().setSyncTodayAllData(intent.getBooleanExtra(WristCmdConst.EXTRA_SYN_TODAY_DATA_ALL, true));
                    mSendManager.syncTodayData();
                    break;
                case WristCmdConst.CMD_TYPE_SYN_HISTORY_DATA:
                    SyncDataManager.getInstance().setSyncHistoryAllData(intent.getBooleanExtra(WristCmdConst.EXTRA_SYN_HISTORY_DATA_ALL, true));
                    mSendManager.syncHistoryData();
                    break;
                case WristCmdConst.CMD_TYPE_SYN_ALL_DATA:
                    mSendManager.syncAllData();
                    break;
                case WristCmdConst.CMD_TYPE_RESTART_DEVICE:
                    mSendManager.restart();
                    break;
                case WristCmdConst.CMD_TYPE_BIND_DEVICE: {
                    String user = intent.getStringExtra(WristCmdConst.EXTRA_BIND_DEVICE_USER);
                    // A missing or empty user string selects the no-argument bindWrist; unbind
                    // follows the same rule.
                    if (TextUtils.isEmpty(user)) {
                        mSendManager.bindWrist();
                    } else {
                        mSendManager.bindWrist(user);
                    }
                    break;
                }
                case WristCmdConst.CMD_TYPE_UNBIND_DEVICE: {
                    String user = intent.getStringExtra(WristCmdConst.EXTRA_UNBIND_DEVICE_USER);
                    if (TextUtils.isEmpty(user)) {
                        mSendManager.unbindWrist();
                    } else {
                        mSendManager.unbindWrist(user);
                    }
                    break;
                }
                case WristCmdConst.CMD_TYPE_BIND_PHONE:
                    mSendManager.bindPhone();
                    break;
                case WristCmdConst.CMD_TYPE_REAL_TIME_DATA:
                    mSendManager.fetchRealData();
                    break;
                case WristCmdConst.CMD_TYPE_PREPARE_OTA:
                    mSendManager.startOTA();
                    break;
                case WristCmdConst.CMD_TYPE_HANG_UP:
                    mSendManager.hangUpPhone();
                    break;
                case WristCmdConst.CMD_TYPE_SPORT_STATUS:
                    mSendManager.setSportStatus(intent.getIntExtra(WristCmdConst.EXTRA_SPORT_STATUS, 0),
                            intent.getIntExtra(WristCmdConst.EXTRA_SPORT_RESULT, 0));
                    break;
                case WristCmdConst.CMD_TYPE_SYN_TODAY_SPORT_DATA:
                case WristCmdConst.CMD_TYPE_SYN_TODAY_SLEEP_DATA:
                case WristCmdConst.CMD_TYPE_SYN_TODAY_RATE_DATA:
                case WristCmdConst.CMD_TYPE_SYN_TODAY_RUNNING_DATA:
                case WristCmdConst.CMD_TYPE_SYN_TODAY_WALK_DATA:
                case WristCmdConst.CMD_TYPE_SYN_TODAY_FITNESS_DATA:
                case WristCmdConst.CMD_TYPE_SYN_TODAY_BALL_DATA:
                case WristCmdConst.CMD_TYPE_SYN_TODAY_SWIM_DATA:
                    // The command type itself is passed on, so one method serves all eight data
                    // kinds; the history group below does the same.
                    mSendManager.syncTodayDataWithType(type);
                    break;
                case WristCmdConst.CMD_TYPE_SYN_HISTORY_SPORT_DATA:
                case WristCmdConst.CMD_TYPE_SYN_HISTORY_SLEEP_DATA:
                case WristCmdConst.CMD_TYPE_SYN_HISTORY_RATE_DATA:
                case WristCmdConst.CMD_TYPE_SYN_HISTORY_RUNNING_DATA:
                case WristCmdConst.CMD_TYPE_SYN_HISTORY_WALK_DATA:
                case WristCmdConst.CMD_TYPE_SYN_HISTORY_FITNESS_DATA:
                case WristCmdConst.CMD_TYPE_SYN_HISTORY_BALL_DATA:
                case WristCmdConst.CMD_TYPE_SYN_HISTORY_SWIM_DATA:
                    mSendManager.syncHistoryDataWithType(type);
                    break;
                case WristCmdConst.CMD_TYPE_CANCEL_BIND_WRIST:
                    mSendManager.cancelBindWrist();
                    break;
                case WristCmdConst.CMD_TYPE_SET_USER:
                    // getParcelableExtra returns null when the extra is missing, and that null is
                    // passed on unchanged; this holds for every parcelable-extra case below.
                    mSendManager.setWristUser(intent.getParcelableExtra(WristCmdConst.EXTRA_CUR_BLE_USER));
                    break;
                case WristCmdConst.CMD_TYPE_SET_UNIT:
                    mSendManager.setWristUnit(intent.getParcelableExtra(WristCmdConst.EXTRA_CUR_WRIST_UNIT));
                    break;
                case WristCmdConst.CMD_TYPE_CALL_PHONE:
                    mSendManager.callPhone(intent.getParcelableExtra(WristCmdConst.EXTRA_CUR_CALL_PHONE));
                    break;
                case WristCmdConst.CMD_TYPE_SET_SEDENTARY:
                    mSendManager.sedentaryRemind(intent.getParcelableExtra(WristCmdConst.EXTRA_CUR_SET_SEDENTARY));
                    break;
                case WristCmdConst.CMD_TYPE_SET_ALARM_CLOCK:
                    mSendManager.alarmRemind(intent.getParcelableExtra(WristCmdConst.EXTRA_CUR_SET_ALARM));
                    break;
                case WristCmdConst.CMD_TYPE_MSG_EVT:
                    mSendManager.msgRemind(intent.getParcelableExtra(WristCmdConst.EXTRA_CUR_SET_MSG));
                    break;
                case WristCmdConst.CMD_TYPE_SET_GOAL:
                    mSendManager.setWristGoal(intent.getParcelableExtra(WristCmdConst.EXTRA_CUR_SET_GOAL));
                    break;
                case WristCmdConst.CMD_TYPE_CAMERA_MODEL:
                case WristCmdConst.CMD_TYPE_HEART_RATE_TYPE:
                case WristCmdConst.CMD_TYPE_PALMING_RECOGNITION:
                case WristCmdConst.CMD_TYPE_ANTI_LOST_REMINDER:
                case WristCmdConst.CMD_TYPE_FIND_PHONE:
                    // Five on/off settings share setEnable, which receives the type plus the flag,
                    // false when the extra is missing.
                    mSendManager.setEnable(type, intent.getBooleanExtra(WristCmdConst.EXTRA_CUR_SET_ENABLE, false));
                    break;
                case WristCmdConst.CMD_TYPE_HEART_RATE_INTERVAL:
                    mSendManager.setHeartMax(intent.getIntExtra(WristCmdConst.EXTRA_CUR_HEART_MAX, 0));
                    break;
                case WristCmdConst.CMD_TYPE_CLEAR_SET:
                    mSendManager.clearSet(intent.getParcelableExtra(WristCmdConst.EXTRA_CLEAR_SET_DATA));
                    break;
                case WristCmdConst.CMD_TYPE_NO_DISTURB:
                    mSendManager.configNoDisturb(intent.getParcelableExtra(WristCmdConst.EXTRA_CONFIG_DISTURB_DATA));
                    break;
                case WristCmdConst.CMD_TYPE_SECTION_SET:
                    mSendManager.configSectionState(intent.getParcelableExtra(WristCmdConst.EXTRA_SECTION_SET_DATA));
                    break;
                case WristCmdConst.CMD_TYPE_HEART_RATE_MODE_WITH_INTERVAL:
                    mSendManager.setHeartModel(intent.getParcelableExtra(WristCmdConst.EXTRA_HEART_MODEL_WITH_INTERVAL));
                    break;
                case WristCmdConst.CMD_TYPE_HEART_RATE_REMIND:
                    mSendManager.setHeartRemind(intent.getParcelableExtra(WristCmdConst.EXTRA_HEART_RATE_REMIND));
                    break;
                case WristCmdConst.CMD_TYPE_SEND_SPORT_DATA:
                    mSendManager.sendSportData(intent.getParcelableExtra(WristCmdConst.EXTRA_SEND_SPORT_DATA));
                    break;
                case WristCmdConst.CMD_TYPE_START_OTA_NEW:
                    // The OTA bytes are stored in the OTAUpgradeCmdUtils singleton before
                    // startOTANew runs. A missing extra stores null.
                    OTAUpgradeCmdUtils.getInstance().setOtaDatas(intent.getByteArrayExtra(WristCmdConst.EXTRA_OTA_DATA));
                    mSendManager.startOTANew();
                    break;
                default:
                    break;
            }
        }
    };

    private void sendConnectionState(BluetoothDevice device, int state) {
        // mBleState is updated before the broadcast goes out, so receivers that call getBleState
        // already see the new value.
        mBleState = state;
        Intent intent = new Intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        intent.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", state);
        sendBroadcast(intent, device);
    }

    private void sendBroadcast(Intent intent, BluetoothDevice device) {
        // device must be non-null. Every broadcast carries its address so listeners can tell which
        // band it concerns.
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
        // Service discovery is broadcast on its own action and does not change mBleState.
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
        // Link loss is reported as −1, apart from an ordinary disconnect (0).
        sendConnectionState(device, -1);
    }

    @Override
    public void onError(BluetoothDevice device, String message, int errorCode) {
        // Errors are broadcast with their code and message but leave mBleState unchanged.
        Intent intent = new Intent("com.dravanex.ble.BROADCAST_ERROR");
        intent.putExtra("com.dravanex.ble.EXTRA_ERROR_CODE", errorCode);
        intent.putExtra("com.dravanex.ble.EXTRA_ERROR_MESSAGE", message);
        sendBroadcast(intent, device);
    }

    @Override
    public void onReceiveData(BluetoothGattCharacteristic characteristic) {
        // Every notified value goes to IdoReceiveManager as raw bytes, whichever characteristic
        // sent it.
        mReceiveManager.onReceived(characteristic.getValue());
    }
}
