package com.yolanda.health.qnblesdk.constant;

import java.util.Arrays;
import java.util.List;

/**
 * 公司设备的信息
 */
public interface QNInfoConst {

    /**
     * 公司秤的蓝牙名。
     * contains(null) is false, it does not throw.
     */
    List<String> QN_DEVICE_BLE_NAMES = Arrays.asList("QN-Scale", "QN-HS");
}
