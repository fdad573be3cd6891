/*
 * Turns SDK requests into band commands through one shared manager. Most methods follow the same
 * path: check their inputs, convert SDK beans into device models with WristDataTransform, and send
 * them with WristCmdHelper using the context that init stored. A rejected argument or failed
 * conversion is answered with ERROR_ILLEGAL_ARGUMENT, and a failed send with
 * ERROR_DEVICE_SEND_CMD_FAIL, both passed straight to the caller's callback. init must run before
 * any command, so that the context is set and the command-state receiver listens. destroy calls
 * WristCallbackManager.clearInteractive and then unregisters that receiver. setBandServiceInfo is
 * the one method that sends nothing and answers OK at once.
 */
package com.yolanda.health.qnblesdk.out;

import android.content.Context;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.wrist.constant.WristCmdConst;
import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.WristCallPhone;
import com.dravanex.wrist.model.WristClearData;
import com.dravanex.wrist.model.WristGoal;
import com.dravanex.wrist.model.WristHeartModel;
import com.dravanex.wrist.model.WristHeartRemind;
import com.dravanex.wrist.model.WristInfo;
import com.dravanex.wrist.model.WristMsg;
import com.dravanex.wrist.model.WristSectionState;
import com.dravanex.wrist.model.WristSedentary;
import com.dravanex.wrist.model.WristServiceInfo;
import com.dravanex.wrist.model.WristSport;
import com.dravanex.wrist.model.WristUnit;
import com.dravanex.wrist.utils.WristInfoManager;
import com.dravanex.wrist.utils.WristServiceInfoManager;
import com.yolanda.health.qnblesdk.band.WristCallbackManager;
import com.yolanda.health.qnblesdk.band.WristCmdHelper;
import com.yolanda.health.qnblesdk.band.WristDataTransform;
import com.yolanda.health.qnblesdk.bean.QNAlarm;
import com.yolanda.health.qnblesdk.bean.QNBandBaseConfig;
import com.yolanda.health.qnblesdk.bean.QNBandInfo;
import com.yolanda.health.qnblesdk.bean.QNBandMetrics;
import com.yolanda.health.qnblesdk.bean.QNCleanInfo;
import com.yolanda.health.qnblesdk.bean.QNExerciseData;
import com.yolanda.health.qnblesdk.bean.QNRealTimeData;
import com.yolanda.health.qnblesdk.bean.QNRemindMsg;
import com.yolanda.health.qnblesdk.bean.QNSitRemind;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.listener.QNBandEventListener;
import com.yolanda.health.qnblesdk.listener.QNBindResultCallback;
import com.yolanda.health.qnblesdk.listener.QNDfuProgressCallback;
import com.yolanda.health.qnblesdk.listener.QNObjCallback;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;
import com.yolanda.health.qnblesdk.receiver.WristCmdReceiver;

import java.io.File;
import java.util.Date;

/**
 * Singleton entry point for band commands. Each command method either reports a failure to its
 * callback at once, or records the command id and registers the callback with WristCallbackManager
 * so that the reply can be delivered later.
 */
public class QNBandManager {


    /**
     * Set only by init and passed to every WristCmdHelper call and to LocalBroadcastManager. It
     * stays null until init runs, so a command issued before init passes null to the sender.
     */
    private Context context;

    /**
     * Created in init for the "action_cmd_state" filter and unregistered in destroy through the
     * LocalBroadcastManager of the same context.
     */
    private WristCmdReceiver stateReceiver;

    /**
     * Holder idiom: the JVM initializes this nested class, and so builds the single manager, on
     * the first getInstance call. Class initialization runs only once.
     */
    private static class InstanceHolder {
        private static QNBandManager instance = new QNBandManager();
    }

    /**
     * Private, so InstanceHolder is the only place an instance is created.
     */
    private QNBandManager() {
    }

    /**
     * Package-private, so only code in this package reaches the manager. It returns the same
     * object on every call.
     */
    static QNBandManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The stored context is passed to every WristCmdHelper call. Calling init twice registers a
     * second receiver and replaces the field that destroy unregisters.
     */
    void init(@NonNull Context context) {
        // Stored before the receiver is registered. destroy later uses this same context to look
        // up the LocalBroadcastManager it unregisters from.
        this.context = context;

        //注册命令状态广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_cmd_state");
        stateReceiver = new WristCmdReceiver();
        // Command-state broadcasts stay inside this process through LocalBroadcastManager.
        // WristCmdReceiver only receives them between init and destroy.
        LocalBroadcastManager.getInstance(context).registerReceiver(stateReceiver, filter);
    }

    void destroy() {
        // Runs before unregistering, so clearInteractive is called even when the unregister step
        // throws.
        WristCallbackManager.getInstance().clearInteractive();
        try {
            // Any exception from unregistering is printed and swallowed, so destroy does not pass
            // a failure on to its caller.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(stateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 事件监听
     */
    public void setEventListener(@NonNull QNBandEventListener listener) {
        // A null listener is only logged. Unlike the command methods, this does not return, so
        // null is still handed to WristCallbackManager.
        if (listener == null) {
            QNLogUtils.log("QNBandManager", "setEventListener--listener == null");
        }
        WristCallbackManager.getInstance().setEventListener(listener);
    }


    /******************************************绑定解绑部分******************************************/
    /**
     * 绑定手环
     *
     * @param userId   用户ID
     * @param callback 操作结果回调
     */
    public void bindBand(@NonNull String userId, @NonNull QNBindResultCallback callback) {
        // A null callback cannot be told about any error, so it is logged and the call ends
        // without sending anything. Every method below begins with this same check.
        if (callback == null) {
            QNLogUtils.error("QNBandManager", "bindWrist--objCallback == null");
            return;
        }

        int cmdId = WristCmdConst.CMD_TYPE_BIND_DEVICE;

        boolean isSuccess;
        // The cached WristInfo chooses the path. If none is cached, or its code is 3 or 4, a bare
        // bind command is sent and userId is ignored. Any other code sends userId with the bind.
        WristInfo wristInfo = WristInfoManager.getInstance().getWristInfo();
        if (wristInfo == null || wristInfo.getCode() == 3 || wristInfo.getCode() == 4) {
            // This branch ignores userId completely, so even a null userId reaches the sender
            // here.
            isSuccess = WristCmdHelper.sendWristCmd(context, cmdId);
        } else {
            // Only in the other branch must userId be non-empty. An empty userId reports
            // ERROR_ILLEGAL_ARGUMENT.
            if (userId == null || TextUtils.isEmpty(userId)) {
                QNLogUtils.error("QNBandManager", "bindWrist--userId:" + userId);
                // Rejection happens before any send, so no id is recorded and no callback is
                // stored.
                callback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
                return;
            }
            isSuccess = WristCmdHelper.bindWrist(context, cmdId, userId);
        }

        // Both branches end here, so a send failure on either path is reported the same way and
        // nothing is registered.
        if (!isSuccess) {
            callback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
            return;
        }

        // The id and the bind callback are recorded only after a successful send, so a failed bind
        // never calls setType.
        WristCallbackManager.getInstance().setType(cmdId);
        WristCallbackManager.getInstance().setQnBindResultCallback(callback);
    }

    /**
     * 取消绑定
     *
     * @param userId   用户ID
     * @param callback 获取结果callback
     */
    public void cancelBind(@NonNull String userId, @NonNull QNObjCallback<Boolean> callback) {

        if (callback == null) {
            QNLogUtils.error("QNBandManager", "cancelBind--callback == null");
            return;
        }

        int cmdId = WristCmdConst.CMD_TYPE_UNBIND_DEVICE;

        boolean isSuccess;

        // Unlike bindBand, this records the id before sending. It therefore stays recorded even
        // when the send fails and the callback gets an error.
        WristCallbackManager.getInstance().setType(cmdId);

        // A non-empty userId sends an unbind that carries it. A null or empty userId sends the
        // bare command with the same id, because TextUtils.isEmpty treats null as empty.
        if (!TextUtils.isEmpty(userId)) {
            isSuccess = WristCmdHelper.unbindWrist(context, cmdId, userId);
        } else {
            isSuccess = WristCmdHelper.sendWristCmd(context, cmdId);
        }

        if (!isSuccess) {
            // On failure this reports a null value, whereas checkSameBindPhone and cancelBindBand
            // report false.
            callback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
            return;
        }

        // cancelBind and checkSameBindPhone both use setbObjCallback, so each call registers
        // through the same slot.
        WristCallbackManager.getInstance().setbObjCallback(callback);
    }

    /**
     * 检查是否为同一绑定手机
     *
     * @param objCallback 查询结果回调
     */
    public void checkSameBindPhone(@NonNull QNObjCallback<Boolean> objCallback) {
        if (objCallback == null) {
            QNLogUtils.error("QNBandManager", "checkSameBindPhone--objCallback == null");
            return;
        }

        int cmdId = WristCmdConst.CMD_TYPE_BIND_PHONE;

        // Recorded before sending, as in cancelBind, so a failed send leaves this id recorded.
        WristCallbackManager.getInstance().setType(cmdId);

        if (!WristCmdHelper.sendWristCmd(context, cmdId)) {
            // The value false is also a possible normal answer, so only the error code marks this
            // as a failed send.
            objCallback.onResult(false, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
            return;
        }

        WristCallbackManager.getInstance().setbObjCallback(objCallback);
    }


    /****************************************同步手环数据部分********************************************/

    /**
     * 获取手环信息
     *
     * @param objCallback 结果回调
     */
    public void fetchBandInfo(@NonNull final QNObjCallback<QNBandInfo> objCallback) {
        if (objCallback == null) {
            QNLogUtils.error("QNBandManager", "fetchBandInfo--objCallback == null");
            return;
        }

        int cmdId = WristCmdConst.CMD_TYPE_FETCH_DEVICE_INFO;

        // Recorded before the send. If the send fails, the id remains set while the callback
        // receives null and the error.
        WristCallbackManager.getInstance().setType(cmdId);
        if (!WristCmdHelper.sendWristCmd(context, cmdId)) {
            objCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());

            return;
        }

        // Stored only after the send succeeds. The band info is delivered later through
        // WristCallbackManager, not as a return value.
        WristCallbackManager.getInstance().setBandInfoCallback(objCallback);
    }

    /**
     * 同步手环系统时间
     *
     * @param date     当前时间
     * @param callback 结果
     */
    public void syncBandTime(@NonNull Date date, @NonNull final QNResultCallback callback) {
        if (callback == null) {
            QNLogUtils.error("QNBandManager", "syncBandTime--callback == null");
            return;
        }

        // A null date is reported only after the callback check has passed, so the callback is
        // always told about it.
        if (date == null) {
            callback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
            return;
        }

        // This id is only recorded. setupWristTime is not given it and receives epoch milliseconds from
        // date.getTime().
        int cmdId = WristCmdConst.CMD_TYPE_SYNC_TIME;

        // Recorded before setupWristTime, as in syncAlarm and syncGoal. From syncUser onward, the
        // setters record the id only after a successful send.
        WristCallbackManager.getInstance().setType(cmdId);
        if (!WristCmdHelper.setupWristTime(context, date.getTime())) {
            callback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
            return;
        }

        // Registered only when setupWristTime returns true.
        WristCallbackManager.getInstance().setSyncTimeCallback(callback);
    }

    /**
     * 同步闹钟
     *
     * @param qnAlarm  QNAlarm
     * @param callback 结果
     */
    public void syncAlarm(@NonNull QNAlarm qnAlarm, @NonNull final QNResultCallback callback) {
        if (callback == null) {
            QNLogUtils.error("QNBandManager", "syncAlarm--objCallback == null");
            return;
        }

        if (qnAlarm == null) {
            callback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
            return;
        }

        // A non-null alarm can still fail conversion. A null result from buildWristAlarm is
        // reported with the same code as a null argument, so callers get one code for both cases.
        WristAlarm alarm = WristDataTransform.buildWristAlarm(qnAlarm);

        if (alarm == null) {
            callback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
            return;
        }

        int cmdId = WristCmdConst.CMD_TYPE_SET_ALARM_CLOCK;

        // Recorded before WristCmdHelper.setupAlarm. The id is not passed to the sender.
        WristCallbackManager.getInstance().setType(cmdId);

        if (!WristCmdHelper.setupAlarm(context, alarm)) {
            callback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
            return;
        }

        // Stored only after setupAlarm returns true, so a failed send does not replace the alarm
        // callback slot.
        WristCallbackManager.getInstance().setSyncAlarmCallback(callback);
    }

    /**
     * 同步运动目标
     *
     * @param goal     目标步数
     * @param callback 结果回调
     */
    public void syncGoal(int goal, @NonNull final QNResultCallback callback) {
        if (callback == null) {
            QNLogUtils.error("QNBandManager", "syncGoal--objCallback == null");
            return;
        }

        // goal is not range-checked here. Whether it is accepted depends only on buildWristGoal
        // returning a non-null value; a rejected goal reports ERROR_ILLEGAL_ARGUMENT before any id
        // is recorded.
        WristGoal wristGoal = WristDataTransform.buildWristGoal(goal);

        if (wristGoal == null) {
            callback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
            return;
        }

        int cmdId = WristCmdConst.CMD_TYPE_SET_GOAL;

        // Recorded after conversion succeeds but before the send, so a send failure leaves this id
        // recorded.
        WristCallbackManager.getInstance().setType(cmdId);

        if (!WristCmdHelper.setupGoal(context, wristGoal)) {
            callback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
            return;
        }

        WristCallbackManager.getInstance().setSyncGoalCallback(callback);
    }

    /**
     * 同步用户信息
     *
     * @param user     用户
     * @param callback 结果
     */
    public void syncUser(@NonNull QNUser user, @NonNull final QNResultCallback callback) {
        if (callback == null) {
            QNLogUtils.error("QNBandManager", "syncUser--objCallback == null");
            return;
        }

        if (user == null) {
            callback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
            return;
        }
        // Converts the QNUser from this package into the band's user model. A null result is
        // treated as an illegal argument, not as a send failure.
        WristBleUser wristBleUser = WristDataTransform.buildWristUser(user);

        if (wristBleUser == null) {
            callback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
            return;
        }

        if (!WristCmdHelper.setupUser(context, wristBleUser)) {
            callback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
            return;
        }

        // Unlike syncGoal, this records the id only after setupUser succeeds, so a rejected or
        // unsent user never reaches setType.
        WristCallbackManager.getInstance().setType(WristCmdConst.CMD_TYPE_SET_USER);

        WristCallbackManager.getInstance().setSyncUserCallback(callback);
    }

    /**
     * 同步用户单位信息
     *
     * @param metrics  终端本地用户单位参数
     * @param callback 结果
     */
    public void syncMetrics(@NonNull QNBandMetrics metrics, @NonNull final QNResultCallback callback) {
        if (callback == null) {
            QNLogUtils.error("QNBandManager", "syncMetrics--objCallback == null");
            return;
        }

        if (metrics == null) {
            callback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
            return;
        }

        // Converts the unit settings to WristUnit. A null result is an argument error and is
        // reported before any send is tried.
        WristUnit wristUnit = WristDataTransform.buildWristMetrics(metrics);

        if (wristUnit == null) {
            callback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
            return;
        }

        if (!WristCmdHelper.setupUnit(context, wristUnit)) {
            callback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
            return;
        }

        // The id is recorded only after setupUnit succeeds.
        WristCallbackManager.getInstance().setType(WristCmdConst.CMD_TYPE_SET_UNIT);

        WristCallbackManager.getInstance().setSyncMetricsCallback(callback);
    }

    /**
     * 同步久坐提醒
     *
     * @param qnSitRemind qnSitRemind
     * @param callback    结果
     */
    public void syncSitRemind(@NonNull QNSitRemind qnSitRemind, @NonNull final QNResultCallback callback) {
        if (callback == null) {
            QNLogUtils.error("QNBandManager", "syncSitRemind--objCallback == null");
            return;
        }

        if (qnSitRemind == null) {
            callback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
            return;
        }
        // The same two-step guard as syncMetrics: a null argument and a failed conversion both
        // report ERROR_ILLEGAL_ARGUMENT.
        WristSedentary wristSedentary = WristDataTransform.buildWristSedentary(qnSitRemind);
        if (wristSedentary == null) {
            callback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
            return;
        }

        if (!WristCmdHelper.setupSedentary(context, wristSedentary)) {
            callback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
            return;
        }

        // The id is recorded only after setupSedentary succeeds.
        WristCallbackManager.getInstance().setType(WristCmdConst.CMD_TYPE_SET_SEDENTARY);

        WristCallbackManager.getInstance().setSyncSitRemindCallback(callback);
    }

    /**
     * 心率采集模式设置
     *
     * @param frequencyMode    设置心率采集模式
     * @param measuringSeconds 设置心率测量持续时间
     * @param callback         结果
     */
    public void syncHeartRateObserverMode(boolean frequencyMode, int measuringSeconds, @NonNull final QNResultCallback callback) {
        if (callback == null) {
            QNLogUtils.error("QNBandManager", "syncHeartRateObserverMode--objCallback == null");
            return;
        }

        // Only negative durations are rejected, and zero passes. For example, measuringSeconds 0
        // is sent with the chosen mode, while -1 gets ERROR_ILLEGAL_ARGUMENT and nothing is sent.
        if (measuringSeconds < 0) {
            callback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
            return;
        }

        // Unlike syncAlarm, this id is passed to the sender as well as recorded.
        int cmdId = WristCmdConst.CMD_TYPE_HEART_RATE_MODE_WITH_INTERVAL;

        WristHeartModel model = WristDataTransform.buildWristHeartModel(frequencyMode, measuringSeconds);

        if (!WristCmdHelper.setHeartModel(context, cmdId, model)) {
            callback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
            return;
        }

        // Recorded only after setHeartModel returns true.
        WristCallbackManager.getInstance().setType(cmdId);

        WristCallbackManager.getInstance().setSyncHeartRateObserverModeCallback(callback);
    }

    /**
     * 同步查找手机
     *
     * @param callback 结果
     */
    public void syncFindPhone(boolean state, @NonNull final QNResultCallback callback) {

        if (callback == null) {
            QNLogUtils.error("QNBandManager", "syncFindPhone--objCallback == null");
            return;
        }

        // syncFindPhone, syncCameraMode and syncHandRecognizeMode differ only in this id and the
        // callback slot. setupSingleState receives the id and the one boolean.
        int cmdId = WristCmdConst.CMD_TYPE_FIND_PHONE;

        if (!WristCmdHelper.setupSingleState(context, cmdId, state)) {
            callback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
            return;
        }

        WristCallbackManager.getInstance().setType(cmdId);

        // Stored after setType, and only when the send succeeded.
        WristCallbackManager.getInstance().setSyncFindPhoneCallback(callback);
    }

    /**
     * 同步拍照模式
     *
     * @param callback 结果
     */
    public void syncCameraMode(boolean state, @NonNull final QNResultCallback callback) {

        if (callback == null) {
            QNLogUtils.error("QNBandManager", "syncCameraMode--objCallback == null");
            return;
        }

        // Same single-state path as syncFindPhone, with the camera-mode id and its own callback
        // slot.
        int cmdId = WristCmdConst.CMD_TYPE_CAMERA_MODEL;

        if (!WristCmdHelper.setupSingleState(context, cmdId, state)) {
            callback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
            return;
        }

        WristCallbackManager.getInstance().setType(cmdId);

        WristCallbackManager.getInstance().setSyncCameraModeCallback(callback);
    }

    /**
     * 同步翻腕识别模式
     *
     * @param raiseHand 是否开启翻腕识别
     * @param callback  结果
     */
    public void syncHandRecognizeMode(boolean raiseHand, @NonNull QNResultCallback callback) {

        if (callback == null) {
            QNLogUtils.error("QNBandManager", "syncHandRecognizeMode--objCallback == null");
            return;
        }

        // Same single-state path, with raiseHand as the boolean and the palming-recognition id.
        int cmdId = WristCmdConst.CMD_TYPE_PALMING_RECOGNITION;

        if (!WristCmdHelper.setupSingleState(context, cmdId, raiseHand)) {
            callback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
            return;
        }

        WristCallbackManager.getInstance().setType(cmdId);

        WristCallbackManager.getInstance().setSyncHandRecognizeModeCallback(callback);
    }

    /**
     * 快捷界面设置
     *
     * @param config   快捷设置
     * @param callback 结果
     */
    public void syncFastSetting(@NonNull QNBandBaseConfig config, @NonNull QNResultCallback callback) {
        if (callback == null) {
            QNLogUtils.error("QNBandManager", "syncFastSetting--objCallback == null");
            return;
        }

        if (config == null) {
            callback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
            return;
        }

        WristSectionState wristSectionState = WristDataTransform.buildSectionState(config);

        // A failed conversion here is reported as ERROR_DEVICE_UNCONNECTED_DEVICE, not
        // ERROR_ILLEGAL_ARGUMENT. So a null config reads as an argument error, but a null section
        // state reads as a connection error.
        if (wristSectionState == null) {
            callback.onResult(CheckStatus.ERROR_DEVICE_UNCONNECTED_DEVICE.getCode(), CheckStatus.ERROR_DEVICE_UNCONNECTED_DEVICE.getMsg());
            return;
        }

        // This id is not passed to setupSectionState. It is used only for setType after a
        // successful send.
        int cmdId = WristCmdConst.CMD_TYPE_SECTION_SET;

        if (!WristCmdHelper.setupSectionState(context, wristSectionState)) {
            callback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
            return;
        }

        WristCallbackManager.getInstance().setType(cmdId);

        WristCallbackManager.getInstance().setSyncFastSettingCallback(callback);
    }

    /**
     * 请求实时数据
     *
     * @param objCallback 实时数据返回结果
     */
    public void syncRealTimeData(@NonNull final QNObjCallback<QNRealTimeData> objCallback) {
        // There is no argument to validate: the request is a bare command, and the data comes back
        // later through the registered real-time callback.
        if (objCallback == null) {
            QNLogUtils.error("QNBandManager", "syncRealTimeData--objCallback == null");
            return;
        }

        int cmdId = WristCmdConst.CMD_TYPE_REAL_TIME_DATA;

        if (!WristCmdHelper.sendWristCmd(context, cmdId)) {
            objCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
            return;
        }

        WristCallbackManager.getInstance().setType(cmdId);

        WristCallbackManager.getInstance().setRealObjCallback(objCallback);
    }

    /**
     * 请求手环今天数据
     *
     * @param dataType    获取哪种今日数据
     * @param objCallback 返回结果
     */
    public <T> void syncTodayHealthData(@NonNull int dataType, @NonNull final QNObjCallback<T> objCallback) {

        // The generic T is not checked against dataType. The callback is cast to a raw type when
        // it is stored, so the caller must choose T to match the requested type.
        if (objCallback == null) {
            QNLogUtils.error("QNBandManager", "syncTodayHealthData--objCallback == null");
            return;
        }

        //检查类型合法性
        if (!WristDataTransform.checkHealthType(dataType)) {
            objCallback.onResult(null, CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
            return;
        }

        //根据请求类型获取命令id
        int cmdId = WristDataTransform.healthTypeToDayToCmdType(dataType);

        //命令数据不合法，不去请求
        if (cmdId == 0) {
            // Reached when checkHealthType accepts the type but the day mapping returns 0. Both
            // outcomes report ERROR_ILLEGAL_ARGUMENT without sending.
            objCallback.onResult(null, CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
            return;
        }

        if (!WristCmdHelper.sendWristCmd(context, cmdId)) {
            objCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
            return;
        }

        // Recorded after a successful send and before the switch, so the switch only chooses which
        // slot holds the callback.
        WristCallbackManager.getInstance().setType(cmdId);

        try {

            //注册对应数据类型的回调
            switch (dataType) {
                // Types 300 to 307 each choose one slot. Any other type that passed both checks is
                // still sent and recorded, but no callback is stored, and this method never calls
                // objCallback for it.
                case 300:
                    // The raw cast lets a QNObjCallback of any T fill this slot. The compiler does
                    // not tie T to dataType.
                    WristCallbackManager.getInstance().setSportQNObjCallback((QNObjCallback) objCallback);
                    QNLogUtils.logAndWrite("同步今日运动数据");
                    break;
                case 301:
                    WristCallbackManager.getInstance().setQnSleepQNObjCallback((QNObjCallback) objCallback);
                    QNLogUtils.logAndWrite("同步今日睡眠数据");
                    break;
                case 302:
                    WristCallbackManager.getInstance().setHeartRateQNObjCallback((QNObjCallback) objCallback);
                    QNLogUtils.logAndWrite("同步今日心率数据");
                    break;
                case 303:
                    WristCallbackManager.getInstance().setExerciseWalkQNObjCallback((QNObjCallback) objCallback);
                    QNLogUtils.logAndWrite("同步今日行走数据");
                    break;
                case 304:
                    WristCallbackManager.getInstance().setExerciseRunningQNObjCallback((QNObjCallback) objCallback);
                    QNLogUtils.logAndWrite("同步今日跑步数据");
                    break;

                case 305:
                    WristCallbackManager.getInstance().setExerciseFitnessQNObjCallback((QNObjCallback) objCallback);
                    QNLogUtils.logAndWrite("同步今日健身数据");
                    break;

                case 306:
                    WristCallbackManager.getInstance().setExerciseBallQNObjCallback((QNObjCallback) objCallback);
                    QNLogUtils.logAndWrite("同步今日球类数据");
                    break;
                case 307:
                    WristCallbackManager.getInstance().setExerciseSwimQNObjCallback((QNObjCallback) objCallback);
                    QNLogUtils.logAndWrite("同步今日游泳数据");
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            // An exception from a setter is reported as ERROR_ILLEGAL_ARGUMENT, even though by
            // then the command has been sent and the id recorded.
            e.printStackTrace();
            objCallback.onResult(null, CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
        }
    }

    /**
     * 请求手环历史数据
     *
     * @param dataType    获取哪种历史数据
     * @param objCallback 返回结果
     */
    public <T> void syncHistoryHealthData(@NonNull int dataType, @NonNull final QNObjCallback<T> objCallback) {

        // Same flow as syncTodayHealthData, except the id comes from the history mapping and the
        // callbacks go to the list slots. For example, 302 goes to setHeartRateQNObjCallback there
        // and to setHeartRateListQNObjCallback here.
        if (objCallback == null) {
            QNLogUtils.error("QNBandManager", "syncHistoryHealthData--objCallback == null");
            return;
        }

        //检查类型合法性
        if (!WristDataTransform.checkHealthType(dataType)) {
            objCallback.onResult(null, CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
            return;
        }

        //根据请求类型获取命令id
        int cmdId = WristDataTransform.healthTypeHistoryToCmdType(dataType);

        //命令数据不合法，不去请求
        if (cmdId == 0) {
            // A type can pass checkHealthType and still map to 0 in the history table, and it is
            // then rejected here without a send.
            objCallback.onResult(null, CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
            return;
        }

        if (!WristCmdHelper.sendWristCmd(context, cmdId)) {
            objCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
            return;
        }

        WristCallbackManager.getInstance().setType(cmdId);

        try {
            //注册对应数据类型的回调
            switch (dataType) {
                // The same codes as the today switch, with a default that stores nothing. A
                // missing case leaves objCallback uncalled after a successful send.
                case 300:
                    WristCallbackManager.getInstance().setSportListQNObjCallback((QNObjCallback) objCallback);
                    QNLogUtils.logAndWrite("同步历史运动数据");
                    break;
                case 301:
                    WristCallbackManager.getInstance().setQnSleepListQNObjCallback((QNObjCallback) objCallback);
                    QNLogUtils.logAndWrite("同步历史睡眠数据");
                    break;
                case 302:
                    WristCallbackManager.getInstance().setHeartRateListQNObjCallback((QNObjCallback) objCallback);
                    QNLogUtils.logAndWrite("同步历史心率数据");
                    break;
                case 303:
                    WristCallbackManager.getInstance().setExerciseWalkListQNObjCallback((QNObjCallback) objCallback);
                    QNLogUtils.logAndWrite("同步历史行走数据");
                    break;
                case 304:
                    WristCallbackManager.getInstance().setExerciseRunningListQNObjCallback((QNObjCallback) objCallback);
                    QNLogUtils.logAndWrite("同步历史跑步数据");
                    break;

                case 305:
                    WristCallbackManager.getInstance().setExerciseFitnessListQNObjCallback((QNObjCallback) objCallback);
                    QNLogUtils.logAndWrite("同步历史健身数据");
                    break;

                case 306:
                    WristCallbackManager.getInstance().setExerciseBallListQNObjCallback((QNObjCallback) objCallback);
                    QNLogUtils.logAndWrite("同步历史球类数据");
                    break;

                case 307:
                    WristCallbackManager.getInstance().setExerciseSwimListQNObjCallback((QNObjCallback) objCallback);
                    QNLogUtils.logAndWrite("同步历史游泳数据");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // As in the today method, this error arrives after the command has already been sent.
            e.printStackTrace();
            objCallback.onResult(null, CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
        }

    }

    /**
     * 设置手环服务标题与内容
     *
     * @param notificationTitle   通知标题
     * @param notificationContent 通知内容
     */
    public void setBandServiceInfo(@NonNull String notificationTitle, @NonNull String notificationContent, @NonNull QNResultCallback callback) {
        if (callback == null) {
            QNLogUtils.error("QNBandManager", "setBandServiceInfo--callback == null");
            return;
        }

        // Both strings must be non-empty. A null or empty title or content is logged with both
        // values and rejected.
        if (TextUtils.isEmpty(notificationTitle) || TextUtils.isEmpty(notificationContent)) {
            QNLogUtils.error("QNBandManager", "setBandServiceInfo--notificationTitle:" + notificationTitle + ";notificationContent:" + notificationContent);
            callback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
            return;
        }

        // Nothing is sent to the band. The info is stored in WristServiceInfoManager, so no id is
        // recorded and no callback is stored.
        WristServiceInfo wristServiceInfo = new WristServiceInfo();
        wristServiceInfo.setWristServiceTitle(notificationTitle);
        wristServiceInfo.setWristServiceContent(notificationContent);

        WristServiceInfoManager.getInstance().setWristServiceInfo(wristServiceInfo);
        // Reported synchronously with OK, so this callback runs before setBandServiceInfo returns.
        callback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
    }

    /**
     * 电话提醒
     *
     * @param userName  联系人名称
     * @param userPhone 手机号码
     * @param callback  结果
     */
    public void callRemind(String userName, @NonNull String userPhone, @NonNull QNResultCallback callback) {
        if (callback == null) {
            QNLogUtils.error("QNBandManager", "callRemind--callback == null");
            return;
        }

        // userName only has to be non-null, so an empty name passes; userPhone must be non-empty.
        // For example, an empty name with a non-empty phone goes on to buildWristCall, while a
        // null name is rejected.
        if (userName == null || TextUtils.isEmpty(userPhone)) {
            QNLogUtils.error("QNBandManager", "callRemind--userName:" + userName + ";userPhone:" + userPhone);
            callback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
            return;
        }
        WristCallPhone wristCallPhone = WristDataTransform.buildWristCall(userName, userPhone);

        // Logs the same message as the argument check above, so the log line alone does not show
        // which check failed.
        if (wristCallPhone == null) {
            QNLogUtils.error("QNBandManager", "callRemind--userName:" + userName + ";userPhone:" + userPhone);
            callback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
            return;
        }

        // This id is not passed to setupCallRemind. It is recorded only after that send succeeds.
        int cmdId = WristCmdConst.CMD_TYPE_CALL_PHONE;

        if (!WristCmdHelper.setupCallRemind(context, wristCallPhone)) {
            callback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
            return;
        }

        WristCallbackManager.getInstance().setType(cmdId);

        WristCallbackManager.getInstance().setCallRemindCallback(callback);
    }

    /**
     * 短信提醒
     *
     * @param remindMsg 提醒短信
     * @param callback  结果
     */
    public void msgRemind(@NonNull QNRemindMsg remindMsg, @NonNull QNResultCallback callback) {
        if (callback == null) {
            QNLogUtils.error("QNBandManager", "msgRemind--callback == null");
            return;
        }

        if (remindMsg == null) {
            callback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
            return;
        }

        WristMsg wristMsg = WristDataTransform.buildWristMsg(remindMsg);
        // A non-null message can still fail conversion. The message object is logged through
        // string concatenation before the argument error is reported.
        if (wristMsg == null) {
            QNLogUtils.error("QNBandManager", "msgRemind--remindMsg:" + remindMsg);
            callback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
            return;
        }

        // Passed only to setType, after setupMsgRemind returns true.
        int cmdId = WristCmdConst.CMD_TYPE_MSG_EVT;

        if (!WristCmdHelper.setupMsgRemind(context, wristMsg)) {
            callback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
            return;
        }

        WristCallbackManager.getInstance().setType(cmdId);

        WristCallbackManager.getInstance().setMsgRemindCallback(callback);
    }

    /**
     * 恢复出厂设置
     *
     * @param qnCleanInfo 恢复出厂设置
     * @param callback    结果
     */
    public void reset(@NonNull QNCleanInfo qnCleanInfo, @NonNull final QNResultCallback callback) {
        if (callback == null) {
            QNLogUtils.error("QNBandManager", "reset--callback == null");
            return;
        }

        if (qnCleanInfo == null) {
            callback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
            return;
        }
        // The clean info is converted into WristClearData, which is what setupClearSet sends. A
        // null result stops the call before any send.
        WristClearData wristClearData = WristDataTransform.buildWristClear(qnCleanInfo);
        if (wristClearData == null) {
            QNLogUtils.error("QNBandManager", "reset--qnCleanInfo:" + qnCleanInfo);
            callback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
            return;
        }

        int cmdId = WristCmdConst.CMD_TYPE_CLEAR_SET;

        if (!WristCmdHelper.setupClearSet(context, wristClearData)) {
            callback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
            return;
        }

        // The id and reset callback are recorded only after setupClearSet succeeds.
        WristCallbackManager.getInstance().setType(cmdId);

        WristCallbackManager.getInstance().setResetCallback(callback);
    }

    /**
     * 重启手环
     *
     * @param callback 结果
     */
    public void reboot(@NonNull QNResultCallback callback) {
        if (callback == null) {
            QNLogUtils.error("QNBandManager", "reboot--callback == null");
            return;
        }

        int cmdId = WristCmdConst.CMD_TYPE_RESTART_DEVICE;

        // A bare command with no payload, so a failed send is the only error reported to the
        // callback.
        if (!WristCmdHelper.sendWristCmd(context, cmdId)) {
            callback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
            return;
        }

        WristCallbackManager.getInstance().setType(cmdId);

        WristCallbackManager.getInstance().setRebootCallback(callback);
    }

    /**
     * 设置运动状态
     *
     * @param status       状态
     * @param exerciseType 运动类型
     * @param listener     结果
     */
    public void setExerciseStatus(int status, int exerciseType, QNResultCallback listener) {

        if (listener == null) {
            QNLogUtils.error("QNBandManager", "setExerciseStatus--callback == null");
            return;
        }
        // The mapping takes exerciseType first and status second, the reverse of this method's
        // parameter order. It returns 0 for a pair it does not accept, and that is reported as
        // ERROR_ILLEGAL_ARGUMENT.
        int bandSportState = WristDataTransform.transExerciseStatusToSportStatus(exerciseType, status);
        if (bandSportState == 0) {
            listener.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
            return;
        }

        int cmdId = WristCmdConst.CMD_TYPE_SPORT_STATUS;

        // The last argument is fixed at 0 here. confirmBandModifyExerciseStatus sends 0 or 1 in
        // that position depending on confirmed.
        if (!WristCmdHelper.sendSportStatus(context, cmdId, bandSportState, 0)) {
            listener.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
            return;
        }

        WristCallbackManager.getInstance().setType(cmdId);

        // Uses its own callback slot, separate from confirmBandModifyExerciseStatus, even though
        // both record CMD_TYPE_SPORT_STATUS.
        WristCallbackManager.getInstance().setSetExerciseStatusCallback(listener);
    }

    /**
     * 发送实时数据
     *
     * @param qnExerciseData 运动数据
     * @param listener       获取当前运动实时数据结果
     */
    public void sendExerciseDatas(QNExerciseData qnExerciseData, QNObjCallback<QNExerciseData> listener) {

        if (listener == null) {
            QNLogUtils.error("QNBandManager", "sendExerciseDatas--objCallback == null");
            return;
        }

        int cmdId = WristCmdConst.CMD_TYPE_SEND_SPORT_DATA;

        // Recorded before the sport is built and checked, so a wrong sport type or a failed send
        // still leaves this id recorded.
        WristCallbackManager.getInstance().setType(cmdId);

        WristSport wristSport = WristDataTransform.buildWristSport(qnExerciseData);

        // A sport type of 0 from buildWristSport means the conversion found no valid exercise
        // type. The listener then receives null with ERROR_ILLEGAL_ARGUMENT.
        if (0 == wristSport.getSportType()) {
            QNLogUtils.error("QNBandManager", "sendExerciseDatas: 传的运动类型错误");
            listener.onResult(null, CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
            return;
        }

        // The same id that was recorded above is passed to sendSportData.
        if (!WristCmdHelper.sendSportData(context, cmdId, wristSport)) {
            listener.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
            return;
        }
        // Stored only after sendSportData returns true.
        WristCallbackManager.getInstance().setQnExerciseDataQNObjCallback(listener);
    }

    /**
     * 手环修改运动状态，并通知APP
     *
     * @param confirmed    是否确认
     * @param status       运动状态
     * @param exerciseType 运动类型
     * @param listener     结果
     */
    public void confirmBandModifyExerciseStatus(boolean confirmed, int status, int exerciseType, QNResultCallback listener) {
        if (listener == null) {
            QNLogUtils.error("QNBandManager", "confirmBandModifyExerciseStatus--callback == null");
            return;
        }

        // Uses WristDataTransform.transBandExerciseStatusToSportStatus rather than
        // transExerciseStatusToSportStatus, with the same 0-means-invalid rule.
        int bandState = WristDataTransform.transBandExerciseStatusToSportStatus(exerciseType, status);
        // A result of 0 means the exerciseType and status pair is not accepted by this mapping. It
        // is rejected before any send or setType.
        if (bandState == 0) {
            listener.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
            return;
        }

        int cmdId = WristCmdConst.CMD_TYPE_SPORT_STATUS;

        // confirmed is inverted into the flag: true sends 0 and false sends 1. For example,
        // confirmed false sends the mapped state with 1, while setExerciseStatus always sends 0.
        if (!WristCmdHelper.sendSportStatus(context, cmdId, bandState, confirmed ? 0 : 1)) {
            listener.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
            return;
        }

        // Shares CMD_TYPE_SPORT_STATUS with setExerciseStatus but stores its callback in a
        // separate slot.
        WristCallbackManager.getInstance().setType(cmdId);

        WristCallbackManager.getInstance().setConfirmBandModifyExerciseStatusCallback(listener);
    }

    /**
     * 心率提醒
     *
     * @param enable   开关
     * @param interval 时间间隔
     * @param listener 结果
     */
    public void setHeartRemind(boolean enable, int interval, QNResultCallback listener) {
        if (listener == null) {
            QNLogUtils.error("QNBandManager", "confirmBandModifyExerciseStatus--callback == null");
            return;
        }
        // Only negative intervals are rejected. Zero is passed to buildWristHeartRemind along with
        // enable, whether enable is true or false.
        if (interval < 0) {
            listener.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
            return;
        }

        int cmdId = WristCmdConst.CMD_TYPE_HEART_RATE_REMIND;
        WristHeartRemind wristHeartRemind = WristDataTransform.buildWristHeartRemind(enable, interval);

        // The id is passed to setHeartRemind and recorded only after it returns true.
        if (!WristCmdHelper.setHeartRemind(context, cmdId, wristHeartRemind)) {
            listener.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
            return;
        }

        WristCallbackManager.getInstance().setType(cmdId);
        WristCallbackManager.getInstance().setSetHeartRemindCallback(listener);
    }

    /**
     * DFU
     *
     * @param dfuBinPath 文件路径
     */
    public void startDfu(String dfuBinPath, QNDfuProgressCallback progressCallback, QNResultCallback resultCallback) {
        if (resultCallback == null) {
            QNLogUtils.error("QNBandManager", "startDfu--callback == null");
            return;
        }

        // Checks run in a fixed order, and each failure ends the call. A missing result callback
        // is only logged; a missing progress callback reports ERROR_ILLEGAL_ARGUMENT.
        if (progressCallback == null) {
            QNLogUtils.error("QNBandManager", "startDfu--progressCallback == null");
            resultCallback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
            return;
        }

        // An empty path, a wrong extension and a missing file all report ERROR_FIRMWARE_FILE_FAIL,
        // so the code alone does not tell them apart.
        if (TextUtils.isEmpty(dfuBinPath)) {
            resultCallback.onResult(CheckStatus.ERROR_FIRMWARE_FILE_FAIL.getCode(), CheckStatus.ERROR_FIRMWARE_FILE_FAIL.getMsg());
            return;
        }

        // A plain case-sensitive suffix test: "fw.bin" passes and "fw.BIN" is rejected.
        if (!dfuBinPath.endsWith(".bin")) {
            QNLogUtils.error("QNBandManager", "startDfu--不是bin文件");
            resultCallback.onResult(CheckStatus.ERROR_FIRMWARE_FILE_FAIL.getCode(), CheckStatus.ERROR_FIRMWARE_FILE_FAIL.getMsg());
            return;
        }

        File dfuFile = new File(dfuBinPath);

        // Checked on the local file system before startOTA is called, so a missing file is never
        // handed to WristCmdHelper.
        if (!dfuFile.exists()) {
            resultCallback.onResult(CheckStatus.ERROR_FIRMWARE_FILE_FAIL.getCode(), CheckStatus.ERROR_FIRMWARE_FILE_FAIL.getMsg());
            return;
        }


        int cmdId = WristCmdConst.CMD_TYPE_START_OTA_NEW;

        // A refused start is reported as ERROR_DFU_FAIL rather than ERROR_DEVICE_SEND_CMD_FAIL.
        if (!WristCmdHelper.startOTA(context, cmdId, dfuBinPath)) {
            resultCallback.onResult(CheckStatus.ERROR_DFU_FAIL.getCode(), CheckStatus.ERROR_DFU_FAIL.getMsg());
            return;
        }

        WristCallbackManager.getInstance().setType(cmdId);

        // The result and progress callbacks are both stored only after startOTA returns true.
        WristCallbackManager.getInstance().setOtaCallback(resultCallback);

        WristCallbackManager.getInstance().setQnDfuProgressCallback(progressCallback);

    }

    /**
     * 取消当前手环的绑定
     *
     * @param listener 结果
     */
    public void cancelBindBand(QNObjCallback<Boolean> listener) {
        if (listener == null) {
            QNLogUtils.error("QNBandManager", "startDfu--callback == null");
            return;
        }

        // A different id from cancelBind's CMD_TYPE_UNBIND_DEVICE. It takes no userId, uses its
        // own callback slot, and reports false on failure.
        int cmdId = WristCmdConst.CMD_TYPE_CANCEL_BIND_WRIST;

        if (!WristCmdHelper.sendWristCmd(context, cmdId)) {
            listener.onResult(false, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
            return;
        }

        // Recorded only after the send succeeds, unlike cancelBind, which records its id first.
        WristCallbackManager.getInstance().setType(cmdId);

        WristCallbackManager.getInstance().setCancelBindCallback(listener);

    }

}
