package com.dravanex.wrist.app;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 描述：发送命令的工具类
 */
public class CommandBroadcaster {

    //发送自定义的命令,包含命令类型
    protected static boolean sendCommand(Context context, int type) {
        // Every helper builds the same intent shape: action "action_send_cmd" with the command
        // number under "extra_wrist_cmd_type". LocalBroadcastManager only reaches receivers in
        // this process. It returns true if at least one receiver matched, and the receivers run
        // after this method returns.
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", type);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    //发送自定义的参数类型，所有的参数都继承自Parcelable
    protected static <T extends Parcelable> boolean sendParcelableCommand(Context context, int type, String key, T object) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", type);
        // The key must differ from "extra_wrist_cmd_type", or the payload would overwrite the
        // command number.
        intent.putExtra(key, object);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 发送自定义的参数类型，boolean类型
     *
     * @param context 上下文
     * @param type    命令的类型
     * @param key     参数的key
     * @param enable  参数的值
     * @return 是否发送成功
     */
    protected static boolean sendBooleanCommand(Context context, int type, String key, boolean enable) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", type);
        intent.putExtra(key, enable);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 发送自定义的参数类型，int类型
     *
     * @param context 上下文
     * @param type    命令的类型
     * @param key     参数的key
     * @param value   参数的值
     * @return 是否发送成功
     */
    protected static boolean sendIntCommand(Context context, int type, String key, int value) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", type);
        intent.putExtra(key, value);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 发送自定义的参数类型,byte[] 类型
     *
     * @param context 上下文
     * @param type    命令的类型
     * @param key     参数的key
     * @param value   参数的值
     * @return 是否发送成功
     */
    public static boolean sendBytesCommand(Context context, int type, String key, byte[] value) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", type);
        // A null byte array is still attached under the key.
        intent.putExtra(key, value);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 发送自定义的参数类型,String 类型
     *
     * @param context 上下文
     * @param type    命令的类型
     * @param key     参数的key
     * @param value   参数的值
     * @return 是否发送成功
     */
    public static boolean sendStringCommand(Context context, int type, String key, String value) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", type);
        // A null string is still attached under the key.
        intent.putExtra(key, value);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 发送两个自定义的参数,都为 int 类型
     *
     * @param context 上下文
     * @param type    命令的类型
     * @param key1    第一个参数的key
     * @param value1  第一个参数的值
     * @param key2    第二个参数的key
     * @param value2  第二个参数的值
     * @return 是否发送成功
     */
    public static boolean sendIntPairCommand(Context context, int type, String key1, int value1, String key2, int value2) {
        Intent intent = new Intent();
        intent.setAction("action_send_cmd");
        intent.putExtra("extra_wrist_cmd_type", type);
        intent.putExtra(key1, value1);
        // If key2 equals key1, value2 replaces value1 and only one extra is sent.
        intent.putExtra(key2, value2);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
