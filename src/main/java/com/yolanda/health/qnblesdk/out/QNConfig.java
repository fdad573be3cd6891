/*
 * Plain settings bean for scanning: whether the same device's advertisements are reported again,
 * whether only scales with the screen on are reported, and the scan duration. Every field starts
 * false or 0, which is what initSdk installs when no config exists.
 */
package com.yolanda.health.qnblesdk.out;

/**
 * 扫描配置
 */
public class QNConfig {

    //是否重复上报同一设备的广播
    private boolean allowDuplicates;
    //是否只上报亮屏的秤
    private boolean onlyScreenOn;
    //扫描时长，毫秒，0 为不自动停止
    private int duration;

    public boolean isAllowDuplicates() {
        return allowDuplicates;
    }

    public void setAllowDuplicates(boolean allowDuplicates) {
        this.allowDuplicates = allowDuplicates;
    }

    public boolean isOnlyScreenOn() {
        return onlyScreenOn;
    }

    public void setOnlyScreenOn(boolean onlyScreenOn) {
        this.onlyScreenOn = onlyScreenOn;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
