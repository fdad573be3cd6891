/*
 * Scale data listener with one extra callback that reports the device and user once registering a
 * user on the scale completes.
 */
package com.yolanda.health.qnblesdk.listener;

import com.yolanda.health.qnblesdk.out.QNBleDevice;
import com.yolanda.health.qnblesdk.out.QNUser;

/**
 * WSP秤的数据监听，多了注册用户完成的回调
 */
public interface QNWspScaleDataListener extends QNScaleDataListener {

    void wspRegisterUserComplete(QNBleDevice device, QNUser user);
}
