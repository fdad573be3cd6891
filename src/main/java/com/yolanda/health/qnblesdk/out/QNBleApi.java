/*
 * Entry point of the SDK. initSdk reads the config file, stores its device table in
 * QNFileDataUtils, makes sure a QNConfig exists, and on first success initialises the band manager
 * and registers the wrist data receiver. Each listener setter wraps its listener in a
 * BroadcastReceiver registered with LocalBroadcastManager, replacing any earlier one.
 * connectDevice and disconnectDevice send requests to WristBleService or ScaleBleService by device
 * type, and remember the last devices and user so receivers can be kept current. Every request
 * answers its QNResultCallback at once with a CheckStatus. initSdk must come first, and a
 * discovery listener must be set before scanning.
 */
package com.yolanda.health.qnblesdk.out;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.scanner.BleScanService;
import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.scale.ble.ScaleBleService;
import com.dravanex.scale.model.BleUser;
import com.dravanex.wrist.ble.WristBleService;
import com.yolanda.health.qnblesdk.band.WristCallbackManager;
import com.yolanda.health.qnblesdk.band.WristDataTransform;
import com.yolanda.health.qnblesdk.bean.FileData;
import com.yolanda.health.qnblesdk.config.QNConfigManager;
import com.yolanda.health.qnblesdk.config.Unit;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.constant.UserGoal;
import com.yolanda.health.qnblesdk.constant.UserShape;
import com.yolanda.health.qnblesdk.listener.BaseBleApi;
import com.yolanda.health.qnblesdk.listener.QNBleConnectionChangeListener;
import com.yolanda.health.qnblesdk.listener.QNBleDeviceDiscoveryListener;
import com.yolanda.health.qnblesdk.listener.QNDataListener;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;
import com.yolanda.health.qnblesdk.receiver.BleDeviceReceiver;
import com.yolanda.health.qnblesdk.receiver.BleEventReceiver;
import com.yolanda.health.qnblesdk.receiver.WristDataReceiver;
import com.yolanda.health.qnblesdk.utils.QNFileDataUtils;

import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.Locale;

/**
 * SDK入口，实现BaseBleApi。
 * Got with getInstance(Context) like the package's other singletons. Until initSdk has succeeded, the calls that
 * take a callback answer ERROR_NOT_INIT_SDK, the listener setters do nothing, getConfig and getBandManager return
 * null, and convertWeightWithTargetUnit works as it does after init.
 */
public class QNBleApi implements BaseBleApi {

    private static final String TAG = "QNBleApi";

    /**
     * Passed unchanged to both BleScanService.startScan and BleScanService.stopScan.
     */
    private static final String SCAN_KEY = "qn-sdk-scan";

    private static QNBleApi instance;

    private Context mContext;

    /**
     * Set only after initSdk fully succeeds and never cleared. checkInit and getBandManager gate
     * on it, and it stops a repeated initSdk from registering the wrist receiver a second time.
     */
    private boolean isInit;

    /**
     * One receiver per listener kind. Each setter unregisters the previous receiver before
     * replacing it, so repeated setter calls do not stack receivers on the same actions.
     */
    private BleDeviceReceiver mDeviceReceiver;
    private BleEventReceiver mEventReceiver;
    private DataEventReceiver mDataReceiver;
    private ScaleEventReceiver mScaleEventReceiver;
    private WristDataReceiver mWristDataReceiver;

    /**
     * Last devices and user passed to connectDevice. disconnectDevice uses them to route a MAC,
     * and receivers created later start out with them; nothing in this class clears them.
     */
    private QNBleDevice mWristDevice;
    private QNBleDevice mScaleDevice;
    private QNUser mScaleUser;

    /**
     * Stores the application context rather than the caller's, so the long-lived singleton does
     * not keep an Activity alive; only the first call's context is used.
     */
    public static QNBleApi getInstance(Context context) {
        if (null == instance) {
            instance = new QNBleApi(context.getApplicationContext());
        }
        return instance;
    }

    private QNBleApi(Context context) {
        mContext = context;
    }

    @Override
    public void initSdk(String qnAppId, String filePath, QNResultCallback defaultSDKCallback) {
        // An empty path becomes a null file, which the shared initSdk answers with
        // ERROR_FIRST_DATA_FILE_URI.
        initSdk(TextUtils.isEmpty(filePath) ? null : new File(filePath), defaultSDKCallback);
    }

    @Override
    public void initSdk(String qnAppId, URI fileUri, QNResultCallback defaultSDKCallback) {
        File file;
        // new File(URI) throws for a null URI or one that is not an absolute file URI. Any such
        // failure becomes a null file and gets the same ERROR_FIRST_DATA_FILE_URI answer.
        try {
            file = new File(fileUri);
        } catch (Exception e) {
            file = null;
        }
        initSdk(file, defaultSDKCallback);
    }

    /**
     * The steps run in order: read, decode, store, then one-time setup. A read or decode failure
     * answers its error and returns before anything changes, so isInit and any table loaded
     * earlier stay as they were.
     */
    private void initSdk(File file, QNResultCallback callback) {
        String content;
        try {
            if (file == null) {
                // A null file is turned into an IOException so it shares the read-failure log and
                // answer.
                throw new IOException("no config file");
            }
            // The whole file is read at once and decoded as UTF-8 before any parsing.
            content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            QNLogUtils.error(TAG, "initSdk--读取配置文件失败：" + file);
            answer(callback, CheckStatus.ERROR_FIRST_DATA_FILE_URI);
            return;
        }
        FileData fileData;
        try {
            fileData = QNFileDataUtils.decodeFileData(content);
        } catch (JSONException e) {
            QNLogUtils.error(TAG, "initSdk--配置文件内容错误：" + e.getMessage());
            answer(callback, CheckStatus.ERROR_INIT_FILE);
            return;
        }
        // A repeated initSdk replaces the table here every time, while the setup below runs only
        // once.
        QNFileDataUtils.setFileData(fileData);
        // An existing QNConfig is kept, so settings made before a repeated initSdk survive it.
        if (QNConfigManager.getInstance().getQNConfig() == null) {
            QNConfigManager.getInstance().setQNConfig(new QNConfig());
        }
        // Band manager init and wrist receiver registration happen only on the first success;
        // skipping them later keeps exactly one WristDataReceiver registered.
        if (!isInit) {
            QNBandManager.getInstance().init(mContext);
            mWristDataReceiver = new WristDataReceiver();
            register(mWristDataReceiver, "action_decode_data", "ACTION_OTA_UPGRADE");
            isInit = true;
        }
        answer(callback, CheckStatus.OK);
    }

    @Override
    public void startBleDeviceDiscovery(QNResultCallback defaultSDKCallback) {
        // Checks run in this order, and the first failure answers and returns: not initialised, no
        // discovery listener, no adapter, Bluetooth off, scan service refused.
        if (!checkInit(defaultSDKCallback)) return;
        // Without a BleDeviceReceiver, found devices would reach no listener, so
        // setBleDeviceDiscoveryListener must be called first.
        if (mDeviceReceiver == null) {
            answer(defaultSDKCallback, CheckStatus.ERROR_MISS_DISCOVERY_LISTENER);
            return;
        }
        BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        // A null manager and a null adapter both count as Bluetooth unsupported.
        BluetoothAdapter adapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
        if (adapter == null) {
            answer(defaultSDKCallback, CheckStatus.ERROR_BLUETOOTH_UNSUPPORTED);
            return;
        }
        if (!adapter.isEnabled()) {
            answer(defaultSDKCallback, CheckStatus.ERROR_BLUETOOTH_CLOSED);
            return;
        }
        // OK is answered only after the scan service accepts the request.
        if (!BleScanService.startScan(mContext, SCAN_KEY)) {
            answer(defaultSDKCallback, CheckStatus.ERROR_BLE_ERROR);
            return;
        }
        answer(defaultSDKCallback, CheckStatus.OK);
    }

    @Override
    public void setBleDeviceDiscoveryListener(QNBleDeviceDiscoveryListener listener) {
        // Passing a null callback makes checkInit only log, since the setters have nothing to
        // answer.
        if (!checkInit(null)) return;
        // The old receiver is always removed first. A null listener then leaves discovery without
        // a receiver, and after that startBleDeviceDiscovery answers
        // ERROR_MISS_DISCOVERY_LISTENER.
        unregister(mDeviceReceiver);
        mDeviceReceiver = null;
        if (listener != null) {
            mDeviceReceiver = new BleDeviceReceiver(listener, new Handler(Looper.getMainLooper()), mContext);
            register(mDeviceReceiver, "action_start_scan", "action_device_appear", "action_stop_scan", "action_scan_fail");
        }
    }

    @Override
    public void stopBleDeviceDiscovery(QNResultCallback defaultSDKCallback) {
        if (!checkInit(defaultSDKCallback)) return;
        // With a receiver, the stop goes through it; otherwise the scan service is stopped
        // directly with the same key. Either way the answer is OK.
        if (mDeviceReceiver != null) {
            mDeviceReceiver.stopScan();
        } else {
            BleScanService.stopScan(mContext, SCAN_KEY);
        }
        answer(defaultSDKCallback, CheckStatus.OK);
    }

    @Override
    public void connectDevice(QNBleDevice device, QNUser user, QNResultCallback defaultSDKCallback) {
        if (!checkInit(defaultSDKCallback)) return;
        if (device == null) {
            answer(defaultSDKCallback, CheckStatus.ERROR_ILLEGAL_ARGUMENT);
            return;
        }
        // Type 200 takes the wristband path and ignores user; every other type is treated as a
        // scale and needs a user.
        if (device.getDeviceType() == 200) {
            //手环
            mWristDevice = device;
            // The event receiver exists only if a connection listener was set. mWristDataReceiver
            // is always present here, because checkInit passed and initSdk creates it.
            if (mEventReceiver != null) mEventReceiver.setWristDevice(device);
            mWristDataReceiver.setWristDevice(device);
            WristBleService.connectDev(mContext, WristDataTransform.buildWristDevice(device), true);
        } else {
            //秤
            BleUser bleUser = user == null ? null : user.getBleUser(user);
            if (bleUser == null) {
                answer(defaultSDKCallback, CheckStatus.ERROR_ILLEGAL_ARGUMENT);
                return;
            }
            mScaleDevice = device;
            mScaleUser = user;
            if (mEventReceiver != null) mEventReceiver.setScaleDevice(device);
            // mDataReceiver and mScaleEventReceiver are only created together in setDataListener,
            // so checking one covers both.
            if (mDataReceiver != null) {
                mDataReceiver.setCurDevice(device);
                mDataReceiver.setCurUser(user);
                mScaleEventReceiver.setCurDevice(device);
                mScaleEventReceiver.setCurUser(user);
            }
            ScaleBleService.connectDev(mContext, device.getMac(), bleUser);
        }
        // OK means only that the connect request was handed to the service.
        answer(defaultSDKCallback, CheckStatus.OK);
    }

    @Override
    public void disconnectDevice(QNBleDevice device, QNResultCallback defaultSDKCallback) {
        // A null device becomes a null MAC, which the MAC overload answers with
        // ERROR_ILLEGAL_ARGUMENT.
        disconnectDevice(device == null ? null : device.getMac(), defaultSDKCallback);
    }

    @Override
    public void disconnectDevice(String deviceMac, QNResultCallback defaultSDKCallback) {
        if (!checkInit(defaultSDKCallback)) return;
        if (TextUtils.isEmpty(deviceMac)) {
            answer(defaultSDKCallback, CheckStatus.ERROR_ILLEGAL_ARGUMENT);
            return;
        }
        // The MAC is compared case-sensitively, first with the remembered wrist device, then with
        // the scale. A MAC matching neither answers ERROR_DEVICE_UNCONNECTED_DEVICE. The
        // remembered devices stay set, so a later call with the same MAC routes the same way.
        if (mWristDevice != null && mWristDevice.getMac().equals(deviceMac)) {
            WristBleService.disconnect(mContext);
        } else if (mScaleDevice != null && mScaleDevice.getMac().equals(deviceMac)) {
            ScaleBleService.disconnect(mContext, deviceMac);
        } else {
            answer(defaultSDKCallback, CheckStatus.ERROR_DEVICE_UNCONNECTED_DEVICE);
            return;
        }
        answer(defaultSDKCallback, CheckStatus.OK);
    }

    @Override
    public void setBleConnectionChangeListener(QNBleConnectionChangeListener listener) {
        if (!checkInit(null)) return;
        unregister(mEventReceiver);
        mEventReceiver = null;
        // WristCallbackManager gets the listener even when it is null.
        WristCallbackManager.getInstance().setChangeListener(listener);
        if (listener != null) {
            mEventReceiver = new BleEventReceiver(listener);
            // The new receiver is seeded with the remembered devices, because connectDevice only
            // updates a receiver that already exists.
            mEventReceiver.setWristDevice(mWristDevice);
            mEventReceiver.setScaleDevice(mScaleDevice);
            register(mEventReceiver, "com.dravanex.ble.BROADCAST_CONNECTION_STATE", "com.dravanex.ble.BROADCAST_SERVICES_DISCOVERED",
                    "com.dravanex.ble.BROADCAST_ERROR", "com.dravanex.ble.BROADCAST_CONNECT_OUTTIME", "action_wrist_state");
        }
    }

    @Override
    public void setDataListener(QNDataListener listener) {
        if (!checkInit(null)) return;
        unregister(mDataReceiver);
        unregister(mScaleEventReceiver);
        // Both receivers are rebuilt on every call, even for a null listener, and seeded with the
        // remembered scale device and user; connectDevice keeps them current afterwards.
        mDataReceiver = new DataEventReceiver(mScaleDevice, mScaleUser, listener);
        mScaleEventReceiver = new ScaleEventReceiver(mScaleDevice, mScaleUser, listener);
        // Both receivers listen for the connection-state action as well as their own actions.
        register(mDataReceiver, "com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA", "com.dravanex.scale.constant.BROADCAST_GET_BATTERY_DATA",
                "com.dravanex.scale.constant.BROADCAST_GET_STORE_DATA", "com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT",
                "com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        register(mScaleEventReceiver, "com.dravanex.ble.BROADCAST_CONNECTION_STATE", "com.dravanex.scale.constant.BROADCAST_GET_USER_REGISTER_DATA",
                "com.dravanex.scale.constant.BROADCAST_GET_USER_DELETE_DATA", "com.dravanex.scale.constant.BROADCAST_GET_USER_VISIT_DATA");
    }

    @Override
    public QNConfig getConfig() {
        return QNConfigManager.getInstance().getQNConfig();
    }

    /**
     * kg换算为目标单位的文本，保留一位小数，如 70.0kg -> "154.3lb"
     */
    @Override
    public String convertWeightWithTargetUnit(double kgValue, int targetUnit) {
        // Factors: lb multiplies by 2.2046226, jin by 2, and st is lb divided by 14; any other
        // unit falls back to kg. For 70.0 kg, lb gives 154.323582, printed "154.3"; jin gives
        // "140.0"; st gives 11.0231, printed "11.0". Locale.US keeps the decimal point a dot
        // whatever the device locale is.
        switch (targetUnit) {
            case Unit.WEIGHT_UNIT_LB:
                return String.format(Locale.US, "%.1f", kgValue * 2.2046226) + Unit.WEIGHT_UNIT_LB_STR;
            case Unit.WEIGHT_UNIT_JIN:
                return String.format(Locale.US, "%.1f", kgValue * 2) + Unit.WEIGHT_UNIT_JIN_STR;
            case Unit.WEIGHT_UNIT_ST:
                return String.format(Locale.US, "%.1f", kgValue * 2.2046226 / 14) + Unit.WEIGHT_UNIT_ST_STR;
            default:
                return String.format(Locale.US, "%.1f", kgValue) + Unit.WEIGHT_UNIT_KG_STR;
        }
    }

    @Override
    public QNUser buildUser(String userId, int height, String gender, Date birthday, double weight, QNResultCallback defaultSDKCallback) {
        // Defaults athleteType to 0, shape to SHAPE_NONE and goal to GOAL_NONE, then delegates to
        // the full overload.
        return buildUser(userId, height, gender, birthday, 0, weight, UserShape.SHAPE_NONE, UserGoal.GOAL_NONE, defaultSDKCallback);
    }

    @Override
    public QNUser buildUser(String userId, int height, String gender, Date birthday, int athleteType, double weight, QNResultCallback defaultSDKCallback) {
        return buildUser(userId, height, gender, birthday, athleteType, weight, UserShape.SHAPE_NONE, UserGoal.GOAL_NONE, defaultSDKCallback);
    }

    @Override
    public QNUser buildUser(String userId, int height, String gender, Date birthday, double weight, @NonNull UserShape shape, @NonNull UserGoal goal, QNResultCallback defaultSDKCallback) {
        // Keeps the given shape and goal, with athleteType 0.
        return buildUser(userId, height, gender, birthday, 0, weight, shape, goal, defaultSDKCallback);
    }

    @Override
    public QNUser buildUser(@NonNull String userId, int height, @NonNull String gender, @NonNull Date birthday, int athleteType, double weight, @NonNull UserShape shape, @NonNull UserGoal goal, @NonNull QNResultCallback callback) {
        // Returns null without validating when not initialised; checkInit has already answered.
        if (!checkInit(callback)) return null;
        // Checks run in this order and only the first failure is reported, so height 250 with
        // weight 0 answers ERROR_USER_HEIGHT. Heights 40 to 240 pass, gender must be exactly
        // "male" or "female", a birthday now or earlier passes, and athleteType must be 0 or 1.
        CheckStatus status = CheckStatus.OK;
        if (TextUtils.isEmpty(userId)) {
            status = CheckStatus.ERROR_USER_ID_EMPTY;
        } else if (!"male".equals(gender) && !"female".equals(gender)) {
            status = CheckStatus.ERROR_USER_GENDER;
        } else if (height < 40 || height > 240) {
            status = CheckStatus.ERROR_USER_HEIGHT;
        } else if (birthday == null || birthday.after(new Date())) {
            status = CheckStatus.ERROR_USER_BIRTHDAY;
        } else if (athleteType != 0 && athleteType != 1) {
            status = CheckStatus.ERROR_USER_ATHLETE_TYPE;
        } else if (shape == null || goal == null) {
            status = CheckStatus.ERROR_USER_SHAPE_GOAL_TYPE;
        } else if (weight <= 0) {
            status = CheckStatus.ERROR_USER_WEIGHT;
        }
        // The callback is answered on success as well, before the user is built.
        answer(callback, status);
        if (status != CheckStatus.OK) {
            QNLogUtils.error(TAG, "buildUser--" + status.getMsg());
            return null;
        }
        // Weight moves to the end here, after shape and goal, in QNUser.buildUser's parameter
        // order.
        return new QNUser().buildUser(userId, height, gender, birthday, athleteType, shape, goal, weight);
    }

    @Override
    public QNBandManager getBandManager() {
        // There is no callback here, so not being initialised is only logged, and null is
        // returned.
        if (!isInit) {
            QNLogUtils.error(TAG, "getBandManager--" + CheckStatus.ERROR_NOT_INIT_SDK.getMsg());
            return null;
        }
        return QNBandManager.getInstance();
    }

    @Override
    public QNBleDevice buildDevice(BluetoothDevice device, int rssi, byte[] scanRecord, QNResultCallback callback) {
        if (!checkInit(callback)) return null;
        QNBleDevice bleDevice = null;
        // A null device or scan record gives no device, and a null from the builder also answers
        // ERROR_ILLEGAL_ARGUMENT.
        if (device != null && scanRecord != null) {
            bleDevice = QNBleDeviceManager.getInstance().createDevice().buildDevice(device, rssi, scanRecord);
        }
        answer(callback, bleDevice == null ? CheckStatus.ERROR_ILLEGAL_ARGUMENT : CheckStatus.OK);
        return bleDevice;
    }

    @Override
    public void setNotificationInfo(@NonNull String contentTitle, @NonNull String contentText, @NonNull QNResultCallback callback) {
        if (!checkInit(callback)) return;
        // The callback is passed on, so QNBandManager answers it rather than this class.
        QNBandManager.getInstance().setBandServiceInfo(contentTitle, contentText, callback);
    }

    /**
     * Logs and answers ERROR_NOT_INIT_SDK when needed, then returns the flag; every caller returns
     * at once on false.
     */
    private boolean checkInit(QNResultCallback callback) {
        if (!isInit) {
            QNLogUtils.error(TAG, CheckStatus.ERROR_NOT_INIT_SDK.getMsg());
            answer(callback, CheckStatus.ERROR_NOT_INIT_SDK);
        }
        return isInit;
    }

    private void answer(QNResultCallback callback, CheckStatus status) {
        // A null callback is allowed and simply gets no answer.
        if (callback != null) {
            callback.onResult(status.getCode(), status.getMsg());
        }
    }

    /**
     * All receivers go through LocalBroadcastManager, so only broadcasts sent in this process
     * through the same manager reach them.
     */
    private void register(BroadcastReceiver receiver, String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(mContext).registerReceiver(receiver, filter);
    }

    /**
     * Tolerates null so setters can call it before any receiver exists.
     */
    private void unregister(BroadcastReceiver receiver) {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver);
        }
    }
}
