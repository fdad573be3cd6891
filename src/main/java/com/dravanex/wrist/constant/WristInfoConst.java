/*
 * Collects the Bluetooth service and characteristic identifiers for the wrist device, with timing
 * values and other shared codes.
 */
package com.dravanex.wrist.constant;

public interface WristInfoConst {
    /**
     * WristBleManager requires this service and its four write and notify characteristics; the
     * service and characteristic ending in ff00 and ff01 are optional and only enable the OTA
     * channel.
     */
    String UUID_WRIST_SERVICE = "00000af0-0000-1000-8000-00805f9b34fb";
    /**
     * send() compares its argument to the two write strings with String.equals, so a UUID written
     * in any other case or form falls through to the OTA channel.
     */
    String UUID_CHARACTERISTIC_NORMAL_WRITE = "00000af6-0000-1000-8000-00805f9b34fb";
    String UUID_CHARACTERISTIC_HEALTH_WRITE = "00000af1-0000-1000-8000-00805f9b34fb";
    String UUID_CHARACTERISTIC_NORMAL_NOTIFY = "00000af7-0000-1000-8000-00805f9b34fb";
    String UUID_CHARACTERISTIC_HEALTH_NOTIFY = "00000af2-0000-1000-8000-00805f9b34fb";
    String UUID_WRIST_SERVICE_OTA_NEW = "0000ff00-0000-1000-8000-00805f9b34fb";
    String UUID_WRIST_CHARACTERISTIC_OTA_NEW = "0000ff01-0000-1000-8000-00805f9b34fb";


    String WRIST_BLE_NAME = "QN-Band";
    long WRIST_SCAN_TIME = 10000;
    long WRIST_SYNC_PERIOD_TIME = 20000;

    long WRIST_RESPONSE_TIME = 5000;
    long NO_RESPONSE_TIME = 500;

    String EXTRA_CMD_GROUP_INDEX = "extra_cmd_group_index";
    int CMD_INDEX_GROUP_UNIQUE = 10;
    int CMD_INDEX_GROUP_FIRST = 11;
    int CMD_INDEX_GROUP_MIDDLE_SELF_UNIQUE = 20;
    int CMD_INDEX_GROUP_MIDDLE_SELF_FIRST = 21;
    int CMD_INDEX_GROUP_MIDDLE_SELF_MIDDLE = 22;
    int CMD_INDEX_GROUP_MIDDLE_SELF_END = 23;
    int CMD_INDEX_GROUP_END = 13;


    //消息提醒
    int MSG_TYPE_MSG = 1;
    int MSG_TYPE_MISSED_CALLS = 2;
    int MSG_TYPE_WX = 3;
    int MSG_TYPE_QQ = 4;
    int MSG_WILL_GO = 5;
    int MSG_TYPE_FACEBOOK = 6;
    int MSG_TYPE_TWITTER = 7;
    int MSG_TYPE_WHATSAPP = 8;
    int MSG_TYPE_MESSENGER = 9;
    int MSG_TYPE_INSTAGRAM = 10;
    int MSG_TYPE_LINKEDIN = 11;
    int MSG_TYPE_LINE = 12;
    int MSG_TYPE_SKYPE = 13;
    int MSG_TYPE_SLACK = 14;
    int MSG_TYPE_GMAIL = 15;
    int MSG_TYPE_YAHOO = 16;

}
