/*
 * Process-wide holder of one connection status int, replaced by each setCurrentStatus call; the
 * nested holder class creates the only instance lazily, on the first getInstance call.
 */
package com.yolanda.health.qnblesdk.utils;

/**
 * 保存当前的连接状态
 */
public class ConnectStautsUtils {

    private int currentStatus;

    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    private static class ConnectStautsHolder {
        private static ConnectStautsUtils instance = new ConnectStautsUtils();
    }

    private ConnectStautsUtils() {

    }

    public static ConnectStautsUtils getInstance() {
        return ConnectStautsHolder.instance;
    }
}
