/*
 * Routes SDK log messages to an optional listener, to Android logcat and to an append-only text
 * file, each output gated by its own static flag. Varargs messages are joined by joinArgs into one
 * space-separated string. The enable and write flags are mirrored into QNLogUtils, so both logging
 * layers switch together. Each logging method hands its message to the listener before checking
 * any flag. The file path is shared static state, read on each write.
 */
package com.yolanda.health.qnblesdk.utils;

import android.os.Environment;
import android.util.Log;

import com.dravanex.qnble.utils.QNLogUtils;
import com.yolanda.health.qnblesdk.listener.QNLogListener;

import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class QNSDKLogUtils {
    private static boolean logEnable = false;
    private static boolean writeEnable = false;
    /**
     * Evaluated when the class loads; initFilePath recomputes this same default and setFilePath
     * overrides it.
     */
    static String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/qn_ble_sdk.log";

    public static final String FORMAT_LONG = "yyyy-MM-dd HH:mm:ss";

    private static QNLogListener logListener;

    public static void setLogEnable(boolean logEnable) {
        QNLogUtils.setLogEnable(logEnable);
        QNSDKLogUtils.logEnable = logEnable;

    }

    public static void setWriteEnable(boolean writeEnable) {
        QNLogUtils.setWriteEnable(writeEnable);
        QNSDKLogUtils.writeEnable = writeEnable;
    }

    public static void setQnLogListener(QNLogListener listener) {
        QNSDKLogUtils.logListener = listener;
    }

    /**
     * Unlike log, this always writes to logcat and ignores logEnable.
     */
    public static void companyLog(Object... msg) {
        if (null != logListener) {
            logListener.onLog(joinArgs(msg));
        }
        Log.d("qn-ble-log", joinArgs(msg));
    }

    public static void log(Object... msg) {
        if (null != logListener) {
            logListener.onLog(joinArgs(msg));
        }
        if (!logEnable) {
            return;
        }
        Log.d("qn-ble-log", joinArgs(msg));
    }

    public static void logAndWrite(Object... msg) {
        // onlyWrite hands the message to the listener.
        onlyWrite(joinArgs(msg));
    }

    public static void onlyWrite(String log) {
        if (null != logListener) {
            logListener.onLog(log);
        }
        if (!writeEnable) {
            return;
        }
        // The file is reopened in append mode on each call and closed also when a write fails.
        // IOException is printed, not thrown.
        try (FileWriter fileWriter = new FileWriter(filePath, true)) {
            // A new formatter is built on each call, and the timestamp uses FORMAT_LONG, so a line
            // reads as the date, a colon, then the message.
            DateFormat format = new SimpleDateFormat(FORMAT_LONG, Locale.CHINA);
            String date = format.format(new Date());
            fileWriter.write(date + ":" + log + "\n");
            fileWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void error(Object... msg) {
        if (null != logListener) {
            logListener.onLog(joinArgs(msg));
        }
        if (!logEnable) {
            return;
        }
        // With at least two arguments and a Throwable last, the Throwable goes to Log.e as its own
        // argument so its stack trace is logged, and only the earlier arguments form the message.
        // For example, error("scan", ex) logs "scan " with ex's trace, while a lone Throwable is
        // only joined as text.
        if (msg.length >= 2 && msg[msg.length - 1] instanceof Throwable) {
            Throwable throwable = (Throwable) msg[msg.length - 1];
            Object[] others = new Object[msg.length - 1];
            System.arraycopy(msg, 0, others, 0, others.length);
            Log.e("qn-ble-log", joinArgs(others), throwable);
        } else {
            Log.e("qn-ble-log", joinArgs(msg));
        }
    }


    /**
     * Each argument, null included, is followed by one space, so output has a trailing space; an
     * empty array gives "".
     */
    private static String joinArgs(Object[] args) {
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            sb.append(arg).append(' ');
        }
        return sb.toString();
    }

    /**
     * Each byte becomes two uppercase hex digits and a space, with negative bytes shown unsigned:
     * {0x0A, -1} gives "0A FF ".
     */
    public static String byte2hex(byte[] data) {
        if (data == null || data.length == 0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (byte byteChar : data) {
            stringBuilder.append(String.format("%02X ", byteChar));
        }
        return stringBuilder.toString();
    }

    public static String getFilePath() {
        return filePath;
    }

    public static void setFilePath(String filePath) {
        QNSDKLogUtils.filePath = filePath;
    }

    /**
     * Undoes any setFilePath by restoring the default path.
     */
    public static void initFilePath() {
        filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/qn_ble_sdk.log";
    }

}
