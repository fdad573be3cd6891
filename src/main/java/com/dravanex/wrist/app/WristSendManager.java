/*
 * Turns app-level wrist requests into local broadcasts. Each public method picks a command type
 * from WristCmdConst and attaches its argument under a fixed extra key. It then hands both to a
 * CommandBroadcaster helper, which broadcasts the action "action_send_cmd" through
 * LocalBroadcastManager. Callers reach it through a lazily created singleton. Each boolean result
 * comes from those broadcasts: true means some local receiver matched the action, not that the
 * band got or accepted the command.
 */
package com.dravanex.wrist.app;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dravanex.wrist.constant.WristCmdConst;
import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.WristCallPhone;
import com.dravanex.wrist.model.WristClearData;
import com.dravanex.wrist.model.WristGoal;
import com.dravanex.wrist.model.WristHeartModel;
import com.dravanex.wrist.model.WristHeartRemind;
import com.dravanex.wrist.model.WristMsg;
import com.dravanex.wrist.model.WristNoDisturb;
import com.dravanex.wrist.model.WristSectionState;
import com.dravanex.wrist.model.WristSedentary;
import com.dravanex.wrist.model.WristSport;
import com.dravanex.wrist.model.WristUnit;
import com.dravanex.wrist.utils.OTAUpgradeCmdUtils;

/**
 * 描述：发送命令给手环的管理类
 */
public class WristSendManager {
    /**
     * The single shared instance, created on the first getInstance call and never replaced or
     * cleared in this class.
     */
    private static WristSendManager instance;
    /**
     * The context given on the first getInstance call; every send fetches LocalBroadcastManager
     * from it.
     */
    private Context appContext;

    /**
     * Once the instance exists, the context passed by later callers is ignored.
     */
    public static WristSendManager getInstance(Context context) {
        if (null == instance) {
            instance = new WristSendManager(context);
        }
        return instance;
    }

    private WristSendManager(Context context) {
        appContext = context;
    }

    /**
     * 同步用户信息给手环
     *
     * @param user 用户模型
     * @return 是否发送成功
     */
    public boolean syncUserInfo(@NonNull WristBleUser user) {
        // The receiver must read the user model back with the same key, "extra_cur_ble_user";
        // every Parcelable command here pairs its type with its own fixed key in this way.
        return CommandBroadcaster.sendParcelableCommand(appContext, WristCmdConst.CMD_TYPE_SET_USER,
                "extra_cur_ble_user", user);
    }

    /**
     * 获取手环的信息
     *
     * @return 是否发送成功
     */
    public boolean getWristInfo() {
        // A bare command: only the type extra is attached.
        return CommandBroadcaster.sendCommand(appContext, WristCmdConst.CMD_TYPE_FETCH_DEVICE_INFO);
    }


    /**
     * 设置手环的手部识别模式
     *
     * @param enable true:开启，false:关闭
     * @return 是否发送成功
     */
    public boolean setHandRecognizeMode(@NonNull boolean enable) {
        // Hand recognition, find phone, heart-rate check, lost reminder and camera mode all use
        // the key "extra_cur_set_enable", so only the command type tells these toggles apart.
        return CommandBroadcaster.sendBooleanCommand(appContext, WristCmdConst.CMD_TYPE_PALMING_RECOGNITION,
                "extra_cur_set_enable", enable);
    }

    /**
     * 设置手环的查找手机模式
     *
     * @param enable true:开启查找手机，false:关闭查找手机
     * @return 是否发送成功
     */
    public boolean setFindPhone(@NonNull boolean enable) {
        return CommandBroadcaster.sendBooleanCommand(appContext, WristCmdConst.CMD_TYPE_FIND_PHONE,
                "extra_cur_set_enable", enable);
    }

    /**
     * 同步当天数据到手机
     *
     * @param syncAll 是否同步全部数据,false时附带不全部同步的标志
     */
    public boolean syncTodayHealthData(@NonNull boolean syncAll) {
        // With syncAll true no flag is attached at all, so the receiver must treat a missing
        // "extra_syn_today_data_all" as a full sync; with false, the flag is sent with the value
        // false.
        if (syncAll) {
            return CommandBroadcaster.sendCommand(appContext, WristCmdConst.CMD_TYPE_SYN_TODAY_DATA);
        } else {
            return CommandBroadcaster.sendBooleanCommand(appContext, WristCmdConst.CMD_TYPE_SYN_TODAY_DATA,
                    "extra_syn_today_data_all", false);
        }

    }

    /**
     * 同步历史数据到手机
     *
     * @param syncAll 是否同步全部数据,false时附带不全部同步的标志
     */
    public boolean syncHistoryHealthData(@NonNull boolean syncAll) {
        // Same scheme as the today sync, keyed by "extra_syn_history_data_all".
        if (syncAll) {
            return CommandBroadcaster.sendCommand(appContext, WristCmdConst.CMD_TYPE_SYN_HISTORY_DATA);
        } else {
            return CommandBroadcaster.sendBooleanCommand(appContext, WristCmdConst.CMD_TYPE_SYN_HISTORY_DATA,
                    "extra_syn_history_data_all", false);
        }
    }

    /**
     * Today's request goes first, and && short-circuits. If that broadcast returns false, for
     * example because no receiver is registered, history is never requested and false is returned
     * after a single attempt.
     */
    public boolean syncAllHeathData(@NonNull boolean syncAll) {
        return syncTodayHealthData(syncAll) && syncHistoryHealthData(syncAll);
    }

    /**
     * 设置手环的久坐提醒
     *
     * @param sedentary 久坐提醒模型
     * @return 是否发送成功
     */
    public boolean setSedentaryRemind(@NonNull WristSedentary sedentary) {
        return CommandBroadcaster.sendParcelableCommand(appContext, WristCmdConst.CMD_TYPE_SET_SEDENTARY,
                "extra_cur_set_sedentary", sedentary);
    }

    /**
     * 设置手环的心率检测间隔时间
     *
     * @param interval 心率检测间隔
     * @return 是否发送成功
     */
    public boolean setMaxHeartRateInterval(@NonNull int interval) {
        // The interval goes out as given under "extra_cur_heart_max"; no range check is done here.
        return CommandBroadcaster.sendIntCommand(appContext, WristCmdConst.CMD_TYPE_HEART_RATE_INTERVAL,
                "extra_cur_heart_max", interval);
    }

    /**
     * 设置运动总目标值
     *
     * @param goal 运动目标值的模型
     * @return 是否发送成功
     */
    public boolean setSetpGoal(@NonNull WristGoal goal) {
        // The goal model travels under "extra_cur_set_goal".
        return CommandBroadcaster.sendParcelableCommand(appContext, WristCmdConst.CMD_TYPE_SET_GOAL,
                "extra_cur_set_goal", goal);
    }

    /**
     * 开始监测心率
     *
     * @param enable true:开启手环心率测量
     * @return 是否发送成功
     */
    public boolean setHeartRateCheck(@NonNull boolean enable) {
        return CommandBroadcaster.sendBooleanCommand(appContext, WristCmdConst.CMD_TYPE_HEART_RATE_TYPE,
                "extra_cur_set_enable", enable);
    }

    /**
     * 设置是否开启丢失提醒
     *
     * @param enable true:开启丢失提醒，反之表示关闭
     * @return 是否发送成功
     */
    public boolean setLostRemind(@NonNull boolean enable) {
        return CommandBroadcaster.sendBooleanCommand(appContext, WristCmdConst.CMD_TYPE_ANTI_LOST_REMINDER,
                "extra_cur_set_enable", enable);
    }

    /**
     * 设置手环的闹钟内容
     *
     * @param alarm 闹钟内容模型
     * @return 是否发送成功
     */
    public boolean setAlarmRemind(@NonNull WristAlarm alarm) {
        return CommandBroadcaster.sendParcelableCommand(appContext, WristCmdConst.CMD_TYPE_SET_ALARM_CLOCK,
                "extra_cur_set_alarm", alarm);
    }

    /**
     * 升级手环的固件内容
     *
     * @param filePath 升级固件的本地文件路径
     * @return 是否发送成功
     */
    public boolean starOTA(String filePath) {
        // A null or empty path sends only the prepare-OTA command. Any other path reads the whole
        // file into memory, then broadcasts its bytes under "extra_ota_data" with a different
        // command type, start-OTA-new. Whatever the reader returns is passed on unchecked.
        if (filePath == null || TextUtils.isEmpty(filePath)) {
            return CommandBroadcaster.sendCommand(appContext, WristCmdConst.CMD_TYPE_PREPARE_OTA);
        } else {
            byte[] bytes = OTAUpgradeCmdUtils.ReadOTAFileBinary(filePath);
            return CommandBroadcaster.sendBytesCommand(appContext, WristCmdConst.CMD_TYPE_START_OTA_NEW,
                    "extra_ota_data", bytes);
        }

    }


    /**
     * 绑定手环
     *
     * @param userInfo 绑定的用户信息,为空时不附带
     * @return 是否发送成功
     */
    public boolean bindWrist(String userInfo) {
        // A null or empty user string binds without the extra; otherwise the string rides along as
        // "extra_bind_device_user".
        if (userInfo == null || TextUtils.isEmpty(userInfo)) {
            return CommandBroadcaster.sendCommand(appContext, WristCmdConst.CMD_TYPE_BIND_DEVICE);
        } else {
            return CommandBroadcaster.sendStringCommand(appContext, WristCmdConst.CMD_TYPE_BIND_DEVICE,
                    "extra_bind_device_user", userInfo);
        }
    }


    /**
     * 解绑手环
     *
     * @param userInfo 解绑的用户信息,为空时不附带
     * @return 是否发送成功
     */
    public boolean unbindWrist(String userInfo) {
        // Mirrors bindWrist, using the unbind command and the key "extra_unbind_device_user".
        if (userInfo == null || TextUtils.isEmpty(userInfo)) {
            return CommandBroadcaster.sendCommand(appContext, WristCmdConst.CMD_TYPE_UNBIND_DEVICE);
        } else {
            return CommandBroadcaster.sendStringCommand(appContext, WristCmdConst.CMD_TYPE_UNBIND_DEVICE,
                    "extra_unbind_device_user", userInfo);
        }
    }

    /**
     * 发送消息内容到手环
     *
     * @param msg 手机消息内容的模型
     * @return 是否发送成功
     */
    public boolean sendMessageRemind(@NonNull WristMsg msg) {
        // The message model travels under "extra_cur_set_msg".
        return CommandBroadcaster.sendParcelableCommand(appContext, WristCmdConst.CMD_TYPE_MSG_EVT,
                "extra_cur_set_msg", msg);
    }

    /**
     * 同步时段设置的内容到手环
     *
     * @param sectionState 手机设置的内容模型
     * @return 是否发送成功
     */
    public boolean syncFastSetting(@NonNull WristSectionState sectionState) {
        // The section state travels under "extra_section_set_data".
        return CommandBroadcaster.sendParcelableCommand(appContext, WristCmdConst.CMD_TYPE_SECTION_SET,
                "extra_section_set_data", sectionState);
    }

    /**
     * 发送来电提醒的信息到手环
     *
     * @param phone 来电信息的模型
     * @return 是否发送成功
     */
    public boolean sendCallRemind(@NonNull WristCallPhone phone) {
        // The caller model travels under "extra_cur_call_phone".
        return CommandBroadcaster.sendParcelableCommand(appContext, WristCmdConst.CMD_TYPE_CALL_PHONE,
                "extra_cur_call_phone", phone);
    }

    /**
     * 设置重置手环的内容
     *
     * @param clearData 重置内容的模型
     * @return 是否发送成功
     */
    public boolean resetWrist(WristClearData clearData) {
        // No null check is made; the model is broadcast as given under "extra_clear_set_data".
        return CommandBroadcaster.sendParcelableCommand(appContext, WristCmdConst.CMD_TYPE_CLEAR_SET,
                "extra_clear_set_data", clearData);
    }

    /**
     * 检查是否为同一绑定手机
     *
     * @return 是否发送成功
     */
    public boolean checkSameBindPhone() {
        // A bare command with no extras.
        return CommandBroadcaster.sendCommand(appContext, WristCmdConst.CMD_TYPE_BIND_PHONE);
    }

    /**
     * 发送手环默认单位
     *
     * @param model 单位的模型
     * @return 是否发送成功
     */
    public boolean setWristMetrics(WristUnit model) {
        // The unit model travels under "extra_cur_wrist_unit"; there is no null check.
        return CommandBroadcaster.sendParcelableCommand(appContext, WristCmdConst.CMD_TYPE_SET_UNIT,
                "extra_cur_wrist_unit", model);
    }

    /**
     * 设置是否打开拍照模式
     *
     * @param enable true:开启拍照模式
     * @return 是否发送成功
     */
    public boolean setCameraMode(boolean enable) {
        // Shares the enable key with the other toggles; only the camera command type distinguishes
        // it.
        return CommandBroadcaster.sendBooleanCommand(appContext, WristCmdConst.CMD_TYPE_CAMERA_MODEL,
                "extra_cur_set_enable", enable);
    }

    /**
     * 获取手环的实时数据
     *
     * @return 是否发送成功
     */
    public boolean getRealTimeData() {
        // A bare request; any data that comes back arrives elsewhere, not as the return value.
        return CommandBroadcaster.sendCommand(appContext, WristCmdConst.CMD_TYPE_REAL_TIME_DATA);
    }

    /**
     * 配置勿扰提醒
     *
     * @param noDisturb 勿扰模式的模型
     * @return 是否发送成功
     */
    public boolean setNoDisturb(WristNoDisturb noDisturb) {
        // The do-not-disturb model travels under "extra_config_disturb_data".
        return CommandBroadcaster.sendParcelableCommand(appContext, WristCmdConst.CMD_TYPE_NO_DISTURB,
                "extra_config_disturb_data", noDisturb);
    }

    /**
     * 设置手环的运动状态
     *
     * @param status 运动状态
     * @param result 操作的结果,true发送0,false发送1
     * @return 是否发送成功
     */
    public boolean setExerciseStatus(int status, boolean result) {
        // Status and mapped result go out as two int extras. For example, status 2 with result
        // true sends extra_sport_status=2 and extra_sport_result=0.
        return CommandBroadcaster.sendIntPairCommand(appContext, WristCmdConst.CMD_TYPE_SPORT_STATUS,
                "extra_sport_status", status, "extra_sport_result", result ? 0 : 1);
    }

    /**
     * 发送挂断标志到手环
     *
     * @return 是否发送成功
     */
    public boolean hangUp() {
        return CommandBroadcaster.sendCommand(appContext, WristCmdConst.CMD_TYPE_HANG_UP);
    }

    /**
     * Sends the restart command with no extras.
     */
    public boolean reboot() {
        return CommandBroadcaster.sendCommand(appContext, WristCmdConst.CMD_TYPE_RESTART_DEVICE);
    }

    /**
     * 发送运动数据给手环
     *
     * @param sports 运动数据的模型
     * @return 是否发送成功
     */
    public boolean sendExerciseDatas(WristSport sports) {
        // The sport model travels under "extra_send_sport_data".
        return CommandBroadcaster.sendParcelableCommand(appContext, WristCmdConst.CMD_TYPE_SEND_SPORT_DATA,
                "extra_send_sport_data", sports);
    }

    /**
     * 确认手环修改的运动状态
     *
     * @param result       操作的结果,true发送0,false发送1
     * @param resolveSport 运动状态
     * @return 是否发送成功
     */
    public boolean confirmBandModifyExerciseStatus(boolean result, int resolveSport) {
        // Uses the same command type and keys as setExerciseStatus, only with the parameters
        // swapped, so the receiver cannot tell the two calls apart.
        return CommandBroadcaster.sendIntPairCommand(appContext, WristCmdConst.CMD_TYPE_SPORT_STATUS,
                "extra_sport_status", resolveSport, "extra_sport_result", result ? 0 : 1);
    }

    /**
     * 设置心率的提醒
     *
     * @param heartRemind 心率提醒的模型
     * @return 是否发送成功
     */
    public boolean setHeartRateRemind(WristHeartRemind heartRemind) {
        // The heart-rate reminder model travels under "extra_heart_rate_remind".
        return CommandBroadcaster.sendParcelableCommand(appContext, WristCmdConst.CMD_TYPE_HEART_RATE_REMIND,
                "extra_heart_rate_remind", heartRemind);
    }

    /**
     * 设置心率的观察模式
     *
     * @param model 心率模式及间隔的模型
     * @return 数据是否发送
     */
    public boolean setHeartRateObserverMode(WristHeartModel model) {
        // The model carrying both mode and interval travels under
        // "extra_heart_model_with_interval".
        return CommandBroadcaster.sendParcelableCommand(appContext, WristCmdConst.CMD_TYPE_HEART_RATE_MODE_WITH_INTERVAL,
                "extra_heart_model_with_interval", model);
    }

    /**
     * 取消绑定手环
     *
     * @return 是否发送成功
     */
    public boolean cancelBindWrist() {
        // A bare command with no extras.
        return CommandBroadcaster.sendCommand(appContext, WristCmdConst.CMD_TYPE_CANCEL_BIND_WRIST);
    }
}
