/*
 * QNBleApi's answer method calls this once per request with a CheckStatus code and message.
 */
package com.yolanda.health.qnblesdk.listener;

/**
 * 操作结果回调，code与msg取自CheckStatus
 */
public interface QNResultCallback {

    void onResult(int code, String msg);
}
