/*
 * Process-wide singleton holding the last WristInfo set through setWristInfo; getWristInfo returns
 * null until the first set, and the nested holder class creates the one instance lazily on the
 * first getInstance call.
 */
package com.dravanex.wrist.utils;

import com.dravanex.wrist.model.WristInfo;

/**
 * 保存手环最后一次上报的手环信息（1001的回复）
 */
public class WristInfoManager {

    private WristInfo mWristInfo;

    public WristInfo getWristInfo() {
        return mWristInfo;
    }

    public void setWristInfo(WristInfo wristInfo) {
        mWristInfo = wristInfo;
    }

    private static class WristInfoHolder {
        private static WristInfoManager instance = new WristInfoManager();
    }

    private WristInfoManager() {

    }

    public static WristInfoManager getInstance() {
        return WristInfoHolder.instance;
    }
}
