package com.dravanex.wrist.app;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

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
     * Only the context from the first getInstance call is kept; contexts passed on later calls are
     * ignored.
     */
    private static WristSendManager instance;
    private Context appContext;

    /**
     * Every command below is a local broadcast through CommandBroadcaster. A true result only
     * means some receiver in this process was registered for it, not that the wrist received or
     * accepted the command.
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
        // Commands 2008 to 2012 all reuse the key "extra_cur_set_enable"; the receiver tells them
        // apart only by the command type.
        return CommandBroadcaster.sendParcelableCommand(appContext, 2001, "extra_cur_ble_user", user);
    }

    /**
     * 获取手环的信息
     *
     * @return 是否发送成功
     */
    public boolean getWristInfo() {
        return CommandBroadcaster.sendCommand(appContext, 1001);
    }


    /**
     * 设置手环的手部识别模式
     *
     * @param enable true:开启，false:关闭
     * @return 是否发送成功
     */
    public boolean setHandRecognizeMode(@NonNull boolean enable) {
        return CommandBroadcaster.sendBooleanCommand(appContext, 2010, "extra_cur_set_enable", enable);
    }

    /**
     * 设置手环的查找手机模式
     *
     * @param enable true:开启查找手机，false:关闭查找手机
     * @return 是否发送成功
     */
    public boolean setFindPhone(@NonNull boolean enable) {
        return CommandBroadcaster.sendBooleanCommand(appContext, 2012, "extra_cur_set_enable", enable);
    }

    /**
     * 同步当天数据到手机
     *
     * @param syncAll 是否同步全部数据,false时附带不全部同步的标志
     */
    public boolean syncTodayHealthData(@NonNull boolean syncAll) {
        // When syncAll is true, 1004 is sent with no flag extra at all. When it is false, the flag
        // is attached explicitly as false.
        if (syncAll) {
            return CommandBroadcaster.sendCommand(appContext, 1004);
        } else {
            return CommandBroadcaster.sendBooleanCommand(appContext, 1004, "extra_syn_today_data_all", false);
        }

    }

    /**
     * 同步历史数据到手机
     *
     * @param syncAll 是否同步全部数据,false时附带不全部同步的标志
     */
    public boolean syncHistoryHealthData(@NonNull boolean syncAll) {
        // This follows the same rule as the today sync: the flag extra is present only when
        // syncAll is false.
        if (syncAll) {
            return CommandBroadcaster.sendCommand(appContext, 1005);
        } else {
            return CommandBroadcaster.sendBooleanCommand(appContext, 1005,
                    "extra_syn_history_data_all", false);
        }
    }

    public boolean syncAllHeathData(@NonNull boolean syncAll) {
        // The && short-circuits, so the history sync is only broadcast if the today sync found a
        // receiver. The result is true only when both were delivered.
        return syncTodayHealthData(syncAll) && syncHistoryHealthData(syncAll);
    }

    /**
     * 设置手环的久坐提醒
     *
     * @param sedentary 久坐提醒模型
     * @return 是否发送成功
     */
    public boolean setSedentaryRemind(@NonNull WristSedentary sedentary) {
        return CommandBroadcaster.sendParcelableCommand(appContext, 2004, "extra_cur_set_sedentary", sedentary);
    }

    /**
     * 设置手环的心率检测间隔时间
     *
     * @param interval 心率检测间隔
     * @return 是否发送成功
     */
    public boolean setMaxHeartRateInterval(@NonNull int interval) {
        return CommandBroadcaster.sendIntCommand(appContext, 2013, "extra_cur_heart_max", interval);
    }

    /**
     * 设置运动总目标值
     *
     * @param goal 运动目标值的模型
     * @return 是否发送成功
     */
    public boolean setSetpGoal(@NonNull WristGoal goal) {
        return CommandBroadcaster.sendParcelableCommand(appContext, 2007, "extra_cur_set_goal", goal);
    }

    /**
     * 开始监测心率
     *
     * @param enable true:开启手环心率测量
     * @return 是否发送成功
     */
    public boolean setHeartRateCheck(@NonNull boolean enable) {
        return CommandBroadcaster.sendBooleanCommand(appContext, 2009, "extra_cur_set_enable", enable);
    }

    /**
     * 设置是否开启丢失提醒
     *
     * @param enable true:开启丢失提醒，反之表示关闭
     * @return 是否发送成功
     */
    public boolean setLostRemind(@NonNull boolean enable) {
        return CommandBroadcaster.sendBooleanCommand(appContext, 2011, "extra_cur_set_enable", enable);
    }

    /**
     * 设置手环的闹钟内容
     *
     * @param alarm 闹钟内容模型
     * @return 是否发送成功
     */
    public boolean setAlarmRemind(@NonNull WristAlarm alarm) {
        return CommandBroadcaster.sendParcelableCommand(appContext, 2005, "extra_cur_set_alarm", alarm);
    }

    /**
     * 升级手环的固件内容
     *
     * @param filePath 升级固件的本地文件路径
     * @return 是否发送成功
     */
    public boolean starOTA(String filePath) {
        // A null or empty path sends the bare command 1012. Any other path is read from disk and
        // sent as raw bytes under command 2021.
        if (filePath == null || TextUtils.isEmpty(filePath)) {
            return CommandBroadcaster.sendCommand(appContext, 1012);
        } else {
            byte[] bytes = OTAUpgradeCmdUtils.ReadOTAFileBinary(filePath);
            return CommandBroadcaster.sendBytesCommand(appContext, 2021, "extra_ota_data", bytes);
        }

    }


    /**
     * 绑定手环
     *
     * @param userInfo 绑定的用户信息,为空时不附带
     * @return 是否发送成功
     */
    public boolean bindWrist(String userInfo) {
        // A null or empty userInfo sends 1008 without the user extra. Otherwise the same command
        // carries the string.
        if (userInfo == null || TextUtils.isEmpty(userInfo)) {
            return CommandBroadcaster.sendCommand(appContext, 1008);
        } else {
            return CommandBroadcaster.sendStringCommand(appContext, 1008, "extra_bind_device_user", userInfo);
        }
    }


    /**
     * 解绑手环
     *
     * @param userInfo 解绑的用户信息,为空时不附带
     * @return 是否发送成功
     */
    public boolean unbindWrist(String userInfo) {
        // A null or empty userInfo sends 1009 without the user extra. Otherwise the same command
        // carries the string.
        if (userInfo == null || TextUtils.isEmpty(userInfo)) {
            return CommandBroadcaster.sendCommand(appContext, 1009);
        } else {
            return CommandBroadcaster.sendStringCommand(appContext, 1009, "extra_unbind_device_user", userInfo);
        }
    }

    /**
     * 发送消息内容到手环
     *
     * @param msg 手机消息内容的模型
     * @return 是否发送成功
     */
    public boolean sendMessageRemind(@NonNull WristMsg msg) {
        return CommandBroadcaster.sendParcelableCommand(appContext, 2006, "extra_cur_set_msg", msg);
    }

    /**
     * 同步时段设置的内容到手环
     *
     * @param sectionState 手机设置的内容模型
     * @return 是否发送成功
     */
    public boolean syncFastSetting(@NonNull WristSectionState sectionState) {
        return CommandBroadcaster.sendParcelableCommand(appContext, 2016, "extra_section_set_data", sectionState);
    }

    /**
     * 发送来电提醒的信息到手环
     *
     * @param phone 来电信息的模型
     * @return 是否发送成功
     */
    public boolean sendCallRemind(@NonNull WristCallPhone phone) {
        return CommandBroadcaster.sendParcelableCommand(appContext, 2003, "extra_cur_call_phone", phone);
    }

    /**
     * 设置重置手环的内容
     *
     * @param clearData 重置内容的模型
     * @return 是否发送成功
     */
    public boolean resetWrist(WristClearData clearData) {
        return CommandBroadcaster.sendParcelableCommand(appContext, 2014, "extra_clear_set_data", clearData);
    }

    /**
     * 检查是否为同一绑定手机
     *
     * @return 是否发送成功
     */
    public boolean checkSameBindPhone() {
        return CommandBroadcaster.sendCommand(appContext, 1010);
    }

    /**
     * 发送手环默认单位
     *
     * @param model 单位的模型
     * @return 是否发送成功
     */
    public boolean setWristMetrics(WristUnit model) {
        return CommandBroadcaster.sendParcelableCommand(appContext, 2002, "extra_cur_wrist_unit", model);
    }

    /**
     * 设置是否打开拍照模式
     *
     * @param enable true:开启拍照模式
     * @return 是否发送成功
     */
    public boolean setCameraMode(boolean enable) {
        return CommandBroadcaster.sendBooleanCommand(appContext, 2008, "extra_cur_set_enable", enable);
    }

    /**
     * 获取手环的实时数据
     *
     * @return 是否发送成功
     */
    public boolean getRealTimeData() {
        return CommandBroadcaster.sendCommand(appContext, 1011);
    }

    /**
     * 配置勿扰提醒
     *
     * @param noDisturbDisturb 勿扰模式的模型
     * @return 是否发送成功
     */
    public boolean setNoDisturb(WristNoDisturb noDisturbDisturb) {
        return CommandBroadcaster.sendParcelableCommand(appContext, 2015, "extra_config_disturb_data", noDisturbDisturb);
    }

    /**
     * 设置手环的运动状态
     *
     * @param status 运动状态
     * @param result 操作的结果,true发送0,false发送1
     * @return 是否发送成功
     */
    public boolean setExerciseStatus(int status, boolean result) {
        // The result flag is inverted: true sends 0 and false sends 1. For example, (3, true)
        // sends status 3 and result 0.
        return CommandBroadcaster.sendIntPairCommand(appContext, 1016,
                "extra_sport_status", status, "extra_sport_result", result ? 0 : 1);
    }

    /**
     * 发送挂断标志到手环
     *
     * @return 是否发送成功
     */
    public boolean hangUp() {
        return CommandBroadcaster.sendCommand(appContext, 1015);
    }

    /**
     * This is a bare command 1007 with no extras.
     */
    public boolean reboot() {
        return CommandBroadcaster.sendCommand(appContext, 1007);
    }

    /**
     * 发送运动数据给手环
     *
     * @param sports 运动数据的模型
     * @return 是否发送成功
     */
    public boolean sendExerciseDatas(WristSport sports) {
        return CommandBroadcaster.sendParcelableCommand(appContext, 2020, "extra_send_sport_data", sports);
    }

    /**
     * 确认手环修改的运动状态
     *
     * @param result       操作的结果,true发送0,false发送1
     * @param resolveSport 运动状态
     * @return 是否发送成功
     */
    public boolean confirmBandModifyExerciseStatus(boolean result, int resolveSport) {
        // This sends the same command 1016 and keys as setExerciseStatus, but the parameters are
        // in the opposite order. For example, (false, 2) sends status 2 and result 1.
        return CommandBroadcaster.sendIntPairCommand(appContext, 1016,
                "extra_sport_status", resolveSport, "extra_sport_result", result ? 0 : 1);
    }

    /**
     * 设置心率的提醒
     *
     * @param heartRemind 心率提醒的模型
     * @return 是否发送成功
     */
    public boolean setHeartRateRemind(WristHeartRemind heartRemind) {
        return CommandBroadcaster.sendParcelableCommand(appContext, 2019, "extra_heart_rate_remind", heartRemind);
    }

    /**
     * 设置心率的观察模式
     *
     * @param model 心率模式及间隔的模型
     * @return 数据是否发送
     */
    public boolean setHeartRateObserverMode(WristHeartModel model) {
        return CommandBroadcaster.sendParcelableCommand(appContext, 2018, "extra_heart_model_with_interval", model);
    }

    /**
     * 取消绑定手环
     *
     * @return 是否发送成功
     */
    public boolean cancelBindWrist() {
        return CommandBroadcaster.sendCommand(appContext, 1033);
    }
}
