/*
 * A thin static facade over QNSDKLogUtils. Every log, write, error and hex call is forwarded
 * unchanged, so output format and the enable flags are governed there, and the two setters here do
 * nothing.
 */
package com.dravanex.qnble.utils;

import com.yolanda.health.qnblesdk.utils.QNSDKLogUtils;

/**
 * 内部日志工具，日志的实现都在QNSDKLogUtils中
 */
public class QNLogUtils {

    /**
     * QNSDKLogUtils.setLogEnable calls this and keeps the flag itself, so nothing is done here.
     */
    public static void setLogEnable(boolean logEnable) {
    }

    /**
     * QNSDKLogUtils.setWriteEnable calls this and keeps the flag itself, so nothing is done here.
     */
    public static void setWriteEnable(boolean writeEnable) {
    }

    public static void log(Object... msg) {
        QNSDKLogUtils.log(msg);
    }

    public static void logAndWrite(Object... msg) {
        QNSDKLogUtils.logAndWrite(msg);
    }

    public static void error(Object... msg) {
        QNSDKLogUtils.error(msg);
    }

    public static void companyLog(Object... msg) {
        QNSDKLogUtils.companyLog(msg);
    }

    /**
     * The hex text, and how a null array is treated, come entirely from QNSDKLogUtils.byte2hex.
     */
    public static String byte2hex(byte[] data) {
        return QNSDKLogUtils.byte2hex(data);
    }
}
