/*
 * Passes a latitude or longitude string check straight to WspUtils.isLatOrLong.
 */
package com.yolanda.health.qnblesdk.utils;

import com.dravanex.scale.wsp.utils.WspUtils;

/**
 * 字符串工具类
 */

public class QNStringUtils {

    public static boolean isLatOrLong(String latOrlon){
        return WspUtils.isLatOrLong(latOrlon);
    }
}
