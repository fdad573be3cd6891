package com.yolanda.health.qnblesdk.listener;

/**
 * OTA升级进度回调
 */
public interface QNDfuProgressCallback {

    /**
     * @param progress 升级进度，百分比 0-100
     */
    void onDfuProgress(int progress);
}
