/*
 * String keys paired by topic (Bluetooth, wrist service, decoded data, command state), plus
 * integer codes for states and errors.
 */
package com.dravanex.wrist.constant;

public interface WristStateConst {

    /**蓝牙状态*/
    String ACTION_BLE_STATE = "action_ble_state";
    String EXTRA_BLE_STATE = "extra_ble_state";
    /**固件服务状态*/
    String ACTION_WRIST_STATE = "action_wrist_state";
    String EXTRA_WRIST_STATE = "extra_wrist_state";
    int STATE_BLE_WRIST_DFU = 101;//手环固件DFU状态

    /**ERROR和状态*/
    int ERROR_BLE_CLOSE = 201;
    /**
     * Error codes take the 200 range, apart from the 101 state code above; values are not listed
     * in ascending order.
     */
    int ERROR_ADAPTER_NULL = 202;
    int ERROR_NO_CONNECTED = 206;
    int ERROR_ARGUMENT = 205;

    /**DECODE数据*/
    String ACTION_WRIST_DECODE_DATA = "action_wrist_decode_data";
    String EXTRA_WRIST_DECODE_DATA = "extra_wrist_decode_data";
    /**同步解析的数据状态*/
    String EXTRA_WRIST_DATA_STATUS = "extra_wrist_data_status";
    /**
     * Data status codes run 1 to 4.
     */
    int WRIST_DATA_STATUS_CONNECTED = 1;
    int WRIST_DATA_STATUS_DISCONNECTED = 2;
    int WRIST_DATA_STATUS_OVERTIME = 3;
    int WRIST_DATA_STATUS_FAIL = 4;

    /**指令状态*/
    String ACTION_CMD_STATE = "action_cmd_state";
    String EXTRA_CMD_STATE_TYPE = "extra_cmd_state_type";
    String EXTRA_CMD_STATE_ISSUC = "extra_cmd_state_issuc";
    /**
     * This -1 value sits outside the 1 to 3 command state sequence.
     */
    int CMD_RECEIVE_OUT_STATE = -1;
    int CMD_START_STATE = 1;
    int CMD_END_STATE = 2;
    int CMD_COMPLETED_STATE = 3;


}
