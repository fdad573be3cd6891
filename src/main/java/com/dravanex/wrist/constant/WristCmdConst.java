/*
 * Holds shared constants: channel codes that WristBleManager uses to pick a characteristic, Intent
 * action and extra keys for passing requests to the service, and numeric command-type codes
 * grouped by range.
 */
package com.dravanex.wrist.constant;

public interface WristCmdConst {

    /**
     * Channel codes 0, 1 and 2 are stored in WristCmdModel; in WristBleManager.sendCmd any value
     * other than HEALTH or NORMAL takes the OTA branch, where a null payload triggers a read
     * instead of a write.
     */
    int CmdType_NORMAL = 0;

    int CmdType_HEALTH = 1;

    int CmdType_OTA = 2;

    String ACTION_GET_BLE_STATE = "action_get_ble_state";
    /**
     * WristBleService.onHandleWork switches on ACTION_CONNECT and ACTION_DISCONNECT and does
     * nothing for any other action; for a connect it reads the device as a Parcelable from
     * EXTRA_CUR_WRIST_DEVICE and the flag from EXTRA_DIRECTLY_WRIST, defaulting to false.
     */
    String ACTION_CONNECT = "action_connect";
    String EXTRA_CUR_WRIST_DEVICE = "extra_cur_wrist_device";
    String EXTRA_DIRECTLY_WRIST = "extra_directly_wrist";

    /**
     * These keys name Intent extras; each string is distinct, so extras placed in one Intent do
     * not overwrite each other.
     */
    String EXTRA_CUR_BLE_USER = "extra_cur_ble_user";
    String EXTRA_CUR_WRIST_UNIT = "extra_cur_wrist_unit";
    String EXTRA_CUR_CALL_PHONE = "extra_cur_call_phone";
    String EXTRA_CUR_SET_MILLS = "extra_cur_set_mills";
    String EXTRA_CUR_SET_SEDENTARY = "extra_cur_set_sedentary";
    String EXTRA_CUR_SET_ALARM = "extra_cur_set_alarm";
    String EXTRA_CUR_SET_MSG = "extra_cur_set_msg";
    String EXTRA_CUR_SET_GOAL = "extra_cur_set_goal";
    String EXTRA_CLEAR_SET_DATA = "extra_clear_set_data";
    String EXTRA_CONFIG_DISTURB_DATA = "extra_config_disturb_data";
    String EXTRA_SECTION_SET_DATA = "extra_section_set_data";
    String EXTRA_CUR_SET_ENABLE = "extra_cur_set_enable";
    String EXTRA_CUR_HEART_MAX = "extra_cur_heart_max";
    String EXTRA_HEART_MODEL_WITH_INTERVAL = "extra_heart_model_with_interval";
    String EXTRA_HEART_RATE_REMIND = "extra_heart_rate_remind";

    String EXTRA_BIND_DEVICE_USER = "extra_bind_device_user";
    String EXTRA_SPORT_STATUS = "extra_sport_status";
    String EXTRA_SPORT_RESULT = "extra_sport_result";
    String EXTRA_SEND_SPORT_DATA = "extra_send_sport_data";
    String EXTRA_UNBIND_DEVICE_USER = "extra_unbind_device_user";
    String EXTRA_SYN_TODAY_DATA_ALL = "extra_syn_today_data_all";
    String EXTRA_SYN_HISTORY_DATA_ALL = "extra_syn_history_data_all";
    String EXTRA_OTA_DATA = "extra_ota_data";
    String ACTION_DISCONNECT = "action_disconnect";
    String ACTION_SEND_CMD = "action_send_cmd";
    String EXTRA_WRIST_CMD_TYPE = "extra_wrist_cmd_type";
    //手环同步命令
    int CMD_TYPE_FETCH_DEVICE_INFO = 1001;//获取手环信息
    /**
     * Sync and query command codes run from 1001 to 1033 without gaps; they are a separate number
     * space from the 0 to 2 channel codes above.
     */
    int CMD_TYPE_FETCH_DEVICE_MAC = 1002;//获取手环绑定信息
    int CMD_TYPE_SYNC_TIME = 1003;//校准时间
    int CMD_TYPE_SYN_TODAY_DATA = 1004;//获取当天所有数据
    int CMD_TYPE_SYN_HISTORY_DATA = 1005;//获取历史数据
    int CMD_TYPE_SYN_ALL_DATA = 1006;//获取所有数据
    int CMD_TYPE_RESTART_DEVICE = 1007;//重启手环
    int CMD_TYPE_BIND_DEVICE = 1008;//绑定手环
    int CMD_TYPE_UNBIND_DEVICE = 1009;//解绑
    int CMD_TYPE_BIND_PHONE = 1010;//绑定手机
    int CMD_TYPE_REAL_TIME_DATA = 1011;//实时数据
    int CMD_TYPE_PREPARE_OTA = 1012;//准备升级
    int CMD_TYPE_NO_BIND = 1013;
    int CMD_TYPE_BIND_DEVICE_CONFIRM = 1014;//绑定接收按钮确认
    int CMD_TYPE_HANG_UP = 1015;//挂起任务
    int CMD_TYPE_SPORT_STATUS = 1016;//开始/停止运动
    int CMD_TYPE_SYN_TODAY_SPORT_DATA = 1017;//获取今天运动数据
    int CMD_TYPE_SYN_TODAY_SLEEP_DATA = 1018;//获取今天睡眠
    int CMD_TYPE_SYN_TODAY_RATE_DATA = 1019;//获取今天静息心率
    int CMD_TYPE_SYN_TODAY_RUNNING_DATA = 1020;//获取今天跑步数据
    int CMD_TYPE_SYN_TODAY_WALK_DATA = 1021;//获取今天走路数据
    int CMD_TYPE_SYN_TODAY_FITNESS_DATA = 1022;//获取今天健身数据
    int CMD_TYPE_SYN_TODAY_BALL_DATA = 1023;//获取今天球类数据
    int CMD_TYPE_SYN_TODAY_SWIM_DATA = 1024;//获取今天游泳数据
    int CMD_TYPE_SYN_HISTORY_SPORT_DATA = 1025;//获取历史运动数据
    int CMD_TYPE_SYN_HISTORY_SLEEP_DATA = 1026;//获取历史睡眠
    int CMD_TYPE_SYN_HISTORY_RATE_DATA = 1027;//获取历史静息心率
    int CMD_TYPE_SYN_HISTORY_RUNNING_DATA = 1028;//获取历史跑步数据
    int CMD_TYPE_SYN_HISTORY_WALK_DATA = 1029;//获取历史走路数据
    int CMD_TYPE_SYN_HISTORY_FITNESS_DATA = 1030;//获取历史健身数据
    int CMD_TYPE_SYN_HISTORY_BALL_DATA = 1031;//获取历史球类数据
    int CMD_TYPE_SYN_HISTORY_SWIM_DATA = 1032;//获取历史游泳数据
    int CMD_TYPE_CANCEL_BIND_WRIST = 1033;


    //手环设置命令
    int CMD_TYPE_SET_USER = 2001;//设置个人信息
    /**
     * Setting codes continue from 2001 through 2020, and the OTA step codes below carry the same
     * sequence on from 2021 to 2024.
     */
    int CMD_TYPE_SET_UNIT = 2002;//设置单位
    int CMD_TYPE_CALL_PHONE = 2003;//来电设置
    int CMD_TYPE_SET_SEDENTARY = 2004;//久坐提醒设置
    int CMD_TYPE_SET_ALARM_CLOCK = 2005;//闹钟设置
    int CMD_TYPE_MSG_EVT = 2006;//各种提醒
    int CMD_TYPE_SET_GOAL = 2007;//目标设置
    int CMD_TYPE_CAMERA_MODEL = 2008;//拍照模式
    int CMD_TYPE_HEART_RATE_TYPE = 2009;//设置心率 手动/自动/间隔时间
    int CMD_TYPE_PALMING_RECOGNITION = 2010;//亮屏方式 抬手/手环
    int CMD_TYPE_ANTI_LOST_REMINDER = 2011;//防丢提醒
    int CMD_TYPE_FIND_PHONE = 2012;//找手机设置
    int CMD_TYPE_HEART_RATE_INTERVAL = 2013;//心率间隔
    int CMD_TYPE_CLEAR_SET = 2014;
    int CMD_TYPE_NO_DISTURB = 2015;
    int CMD_TYPE_SECTION_SET = 2016;
    int CMD_TYPE_FETCH_DEVICE_SUPPORT_FUNCTION = 2017;
    int CMD_TYPE_HEART_RATE_MODE_WITH_INTERVAL = 2018;
    int CMD_TYPE_HEART_RATE_REMIND = 2019;
    int CMD_TYPE_SEND_SPORT_DATA = 2020;

    //新升级
    int CMD_TYPE_START_OTA_NEW = 2021;//升级底层命令
    /**
     * The four OTA step codes follow each other in numeric order: start, begin writing, progress,
     * finish.
     */
    int CMD_TYPE_OTA_WRITE_START_NEW = 2022;//开始写数据
    int CMD_TYPE_OTA_WRITE_PROGRESS_NEW = 2023;//写数据进度
    int CMD_TYPE_OTA_WRITE_FINISH_NEW = 2024;//写数据结束

}
