/*
 * Singleton holding the one QNConfig shared across the SDK. QNBleApi.initSdk installs a default
 * QNConfig only when none is set, and QNBleApi.getConfig reads it back.
 */
package com.yolanda.health.qnblesdk.config;

import com.yolanda.health.qnblesdk.out.QNConfig;

/**
 * 持有当前的扫描配置。
 * getQNConfig is null until setQNConfig is called.
 */
public class QNConfigManager {
    private static class SingletonHolder {
        private static QNConfigManager instance = new QNConfigManager();
    }

    private QNConfigManager() {

    }

    public static QNConfigManager getInstance() {
        return SingletonHolder.instance;
    }

    private QNConfig qnConfig;

    public QNConfig getQNConfig() {
        return qnConfig;
    }

    public void setQNConfig(QNConfig qnConfig) {
        this.qnConfig = qnConfig;
    }
}
