/*
 * Turns wristband settings and commands into local broadcasts. Every static method builds an
 * Intent with the action "action_send_cmd" and stores an int command type under
 * "extra_wrist_cmd_type". It then adds zero, one or two payload extras under keys specific to that
 * command and hands the Intent to LocalBroadcastManager, so only receivers registered in the same
 * process for that action see it. No state is kept between calls and no call order is enforced
 * here. The receiver has to read each payload with the same key the method wrote, and each method
 * returns sendBroadcast's result, which is false when no receiver matched.
 */
package com.yolanda.health.qnblesdk.band;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.wrist.constant.WristCmdConst;
import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.WristCallPhone;
import com.dravanex.wrist.model.WristClearData;
import com.dravanex.wrist.model.WristGoal;
import com.dravanex.wrist.model.WristHeartModel;
import com.dravanex.wrist.model.WristHeartRemind;
import com.dravanex.wrist.model.WristMsg;
import com.dravanex.wrist.model.WristSectionState;
import com.dravanex.wrist.model.WristSedentary;
import com.dravanex.wrist.model.WristSport;
import com.dravanex.wrist.model.WristUnit;
import com.dravanex.wrist.utils.OTAUpgradeCmdUtils;

/**
 * Methods either fix the command type from WristCmdConst or take it from the caller as groupType.
 * In the second case the caller must pass a type that matches the payload key the method writes.
 */
public class WristCmdHelper {
    private WristCmdHelper() {

    }

    /**
     * Sends a bare command with only the type code and no payload, for commands that need nothing
     * else.
     */
    public static boolean sendWristCmd(Context context, int groupType) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", groupType);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The time value travels as a long under "extra_cur_set_mills", with the type fixed to
     * CMD_TYPE_SYNC_TIME; a caller cannot choose another type here.
     */
    public static boolean setupWristTime(Context context, long mills) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", WristCmdConst.CMD_TYPE_SYNC_TIME);
        intent.putExtra("extra_cur_set_mills", mills);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * From here through setupMsgRemind the type is fixed per method and the model object goes in
     * under its own key. For example, setupAlarm pairs CMD_TYPE_SET_ALARM_CLOCK with
     * "extra_cur_set_alarm". The models are attached without any null check.
     */
    public static boolean setupUser(Context context, WristBleUser user) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", WristCmdConst.CMD_TYPE_SET_USER);
        intent.putExtra("extra_cur_ble_user", user);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static boolean setupUnit(Context context, WristUnit wristUnit) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", WristCmdConst.CMD_TYPE_SET_UNIT);
        intent.putExtra("extra_cur_wrist_unit", wristUnit);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static boolean setupSedentary(Context context, WristSedentary wristSedentary) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", WristCmdConst.CMD_TYPE_SET_SEDENTARY);
        intent.putExtra("extra_cur_set_sedentary", wristSedentary);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static boolean setupAlarm(Context context, WristAlarm wristAlarm) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", WristCmdConst.CMD_TYPE_SET_ALARM_CLOCK);
        intent.putExtra("extra_cur_set_alarm", wristAlarm);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static boolean setupGoal(Context context, WristGoal wristGoal) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", WristCmdConst.CMD_TYPE_SET_GOAL);
        intent.putExtra("extra_cur_set_goal", wristGoal);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static boolean setupClearSet(Context context, WristClearData clearData) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", WristCmdConst.CMD_TYPE_CLEAR_SET);
        intent.putExtra("extra_clear_set_data", clearData);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static boolean setupSectionState(Context context, WristSectionState sectionState) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", WristCmdConst.CMD_TYPE_SECTION_SET);
        intent.putExtra("extra_section_set_data", sectionState);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * One boolean extra, "extra_cur_set_enable", serves every on/off command, and groupType alone
     * tells the receiver which switch is meant. So calls with (t, true) and (t, false) differ only
     * in that extra.
     */
    public static boolean setupSingleState(Context context, int groupType, boolean enable) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", groupType);
        intent.putExtra("extra_cur_set_enable", enable);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The int goes under "extra_cur_heart_max" with the type fixed to
     * CMD_TYPE_HEART_RATE_INTERVAL; no range is checked before sending.
     */
    public static boolean setupHeartMax(Context context, int heartMax) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", WristCmdConst.CMD_TYPE_HEART_RATE_INTERVAL);
        intent.putExtra("extra_cur_heart_max", heartMax);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static boolean setupCallRemind(Context context, WristCallPhone callPhone) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", WristCmdConst.CMD_TYPE_CALL_PHONE);
        intent.putExtra("extra_cur_call_phone", callPhone);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static boolean setupMsgRemind(Context context, WristMsg wristMsg) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", WristCmdConst.CMD_TYPE_MSG_EVT);
        intent.putExtra("extra_cur_set_msg", wristMsg);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The only method that writes two payload extras; both ints are passed through unchanged under
     * the caller-chosen type.
     */
    public static boolean sendSportStatus(Context context, int groupType, int sportStatus, int sportResult) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", groupType);
        intent.putExtra("extra_sport_status", sportStatus);
        intent.putExtra("extra_sport_result", sportResult);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static boolean sendSportData(Context context, int groupType, WristSport wristSport) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", groupType);
        intent.putExtra("extra_send_sport_data", wristSport);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 连续自动心率或定时自动心率
     */
    public static boolean setHeartModel(Context context, int groupType, WristHeartModel wristHeartModel) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", groupType);
        // The heart model object is stored under "extra_heart_model_with_interval" and travels
        // with whatever groupType the caller chose.
        intent.putExtra("extra_heart_model_with_interval", wristHeartModel);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Bind and unbind both send a user id string, but under different keys
     * ("extra_bind_device_user" and "extra_unbind_device_user"). A receiver reading the wrong key
     * gets no value even when groupType is right.
     */
    public static boolean bindWrist(Context context, int groupType, String userId) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", groupType);
        intent.putExtra("extra_bind_device_user", userId);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static boolean setHeartRemind(Context context, int groupType, WristHeartRemind wristHeartRemind) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", groupType);
        intent.putExtra("extra_heart_rate_remind", wristHeartRemind);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static boolean unbindWrist(Context context, int groupType, String userId) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", groupType);
        intent.putExtra("extra_unbind_device_user", userId);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Reads the whole file into a byte array on the calling thread before broadcasting, so a large
     * file delays the caller. The array is attached as-is under "extra_ota_data", whatever
     * ReadOTAFileBinary returned.
     */
    public static boolean startOTA(Context context, int groupType, String filePath) {
        byte[] datas = OTAUpgradeCmdUtils.ReadOTAFileBinary(filePath);
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", groupType);
        intent.putExtra("extra_ota_data", datas);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
