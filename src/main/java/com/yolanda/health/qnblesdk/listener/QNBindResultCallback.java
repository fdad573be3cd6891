package com.yolanda.health.qnblesdk.listener;

/**
 * 绑定手环的回调
 */
public interface QNBindResultCallback {

    /**
     * 绑定的最终结果，code与msg取自CheckStatus
     */
    void onResult(int code, String msg);

    /**
     * 需要在手环上确认绑定
     */
    void onConfirmBind();

    /**
     * 绑定过程中的状态
     */
    void onStatusResult(int status);
}
