/*
 * Process-wide singleton storing one WristServiceInfo, replaced whole by each setWristServiceInfo
 * call; the nested holder class creates the instance lazily, on the first getInstance call,
 * through class initialization.
 */
package com.dravanex.wrist.utils;

import com.dravanex.wrist.model.WristServiceInfo;

/**
 * 保存手环服务通知的标题与内容
 */
public class WristServiceInfoManager {

    private WristServiceInfo mWristServiceInfo;

    public void setWristServiceInfo(WristServiceInfo wristServiceInfo) {
        mWristServiceInfo = wristServiceInfo;
    }

    private static class WristServiceInfoHolder {
        private static WristServiceInfoManager instance = new WristServiceInfoManager();
    }

    private WristServiceInfoManager() {

    }

    public static WristServiceInfoManager getInstance() {
        return WristServiceInfoHolder.instance;
    }
}
