/*
 * Pairs each status constant with a fixed message and a numeric code, both set once in the
 * constructor and read back through getMsg and getCode. Nothing here maps a number back to its
 * constant, so callers pick a constant and report either field.
 */
package com.yolanda.health.qnblesdk.constant;

/**
 * Result codes reported to SDK callers. 0 means success, 100x codes cover init and config, 110x
 * cover Bluetooth, and 12xx cover arguments and device commands.
 */
public enum CheckStatus {
    /**
     * Codes are not contiguous, since 1106, 1107, 1109 to 1111 and 1215 are absent. Callers may
     * compare against these numbers, so keep each existing code unchanged.
     */
    OK("success", 0),
    ERROR_INVALIDATE_APP_ID("app id is invalidate",1001),
    ERROR_NOT_INIT_SDK("please call the method \"initSdk\" first",1002),
    ERROR_FIRST_DATA_FILE_URI("the first data file uri is error, please provide the correct one",1003),
    ERROR_PACKAGE_NAME("the Android Package Name is Error ,Please Check it Or Contact the SDK Provider",1004),
    ERROR_BUNDLE_ID("the IOS APP Bundle Id is Error ,Please Check it Or Contact the SDK Provider",1005),
    ERROR_INIT_FILE("The config file content is wrong ,Please provide the correct one",1006),
    ERROR_BLUETOOTH_CLOSED("the bluetooth is closed,please enable it first", 1101),
    ERROR_LOCATION_PERMISSION("your app need the android authorize the location permission", 1102),
    ERROR_BLE_ERROR("bluetooth internal error occurred", 1103),
    ERROR_CONNECT_WHEN_CONNECTING("bluetooth is doing connect, you should not call connect right now", 1104),
    ERROR_CONNECT_WHEN_HAS_CONNECTED("bluetooth is connected another scale, please disconnect it first", 1105),
    ERROR_BLUETOOTH_UNSUPPORTED("the phone/pad is not support BLE, try another phone/pad", 1108),
    ERROR_BLE_NONE_SCAN("No bluetooth device has been scanned", 1112),
    ERROR_BLE_CONNECT_OVERTIME("Connect device timeout", 1113),
    ERROR_BLE_DATA_EXCEPTION("the data unusual", 1114),
    ERROR_BLE_UNBIND_DEVICE("please bind the device first and then in operation", 1115),
    ERROR_SET_BAND_SERVICE("please use the method before connect device", 1116),
    ERROR_ILLEGAL_ARGUMENT("illegal argument,please check the api document", 1201),
    ERROR_MISS_DISCOVERY_LISTENER("miss the discovery listener, please set the listener first", 1202),
    ERROR_MISS_DATA_LISTENER("miss the data listener, please set the listener first", 1203),
    ERROR_USER_ID_EMPTY("the user id argument is null or empty", 1204),
    ERROR_USER_GENDER("the gender argument is wrong, please pass the \"male\" or \"female\"", 1205),
    /**
     * The 40 to 240 cm range appears only in the message text, and this enum performs no height
     * check itself.
     */
    ERROR_USER_HEIGHT("the height argument is wrong, please pass the value within 40 and 240 cm", 1206),
    ERROR_USER_BIRTHDAY("the birthday argument is wrong, please pass the date before today", 1207),
    ERROR_START_SERVICE_BACKGROUND("Not allowed to start service in background",1208),
    ERROR_USER_ATHLETE_TYPE("the athleteType argument is wrong, only allow  0 or 1", 1209),
    ERROR_USER_SHAPE_GOAL_TYPE("the shape or goal argument is wrong",1210),
    /**
     * Unlike height, the weight rule named here forbids only the value 0.
     */
    ERROR_USER_WEIGHT("the weight params value not allow 0",1211),
    ERROR_DEVICE_UNCONNECTED_DEVICE("unconnected device,please connected device first", 1212),
    ERROR_DEVICE_SEND_CMD_FAIL("Failed to send command\uff0cplease try again", 1213),
    ERROR_DEVICE_RESPONSE_OVERTIME("response device timeout", 1214),
    ERROR_FIRMWARE_FILE_FAIL("The firmware file is abnormal", 1216),
    /**
     * The semicolon ends the constant list. Nothing enforces unique codes, so a new constant
     * reusing a number would still compile.
     */
    ERROR_DFU_FAIL("OTA upgrade failed", 1217);

    /**
     * Set only in the constructor and never changed by any setter, so each constant keeps one pair
     * for the life of the process.
     */
    private String msg;
    private int code;

    /**
     * The second argument is stored as the code returned by getCode(), not as an ordinal.
     */
    CheckStatus(String msg, int code) {
        this.msg = msg;
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the declared number, which differs from ordinal(). For example, ERROR_NOT_INIT_SDK
     * has ordinal 2 but code 1002, so adding constants never shifts the code.
     */
    public int getCode() {
        return code;
    }
}
