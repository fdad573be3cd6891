/*
 * Callback that receives a result code and a CheckStatus for the wrist device.
 */
package com.yolanda.health.qnblesdk.listener;

import com.yolanda.health.qnblesdk.constant.CheckStatus;

public interface WristStatusCallback {
    /**
     * 手环状态回调
     */
    void onCall(int code, CheckStatus checkStatus);
}
