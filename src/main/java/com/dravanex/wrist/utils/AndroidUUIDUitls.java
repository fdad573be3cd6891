/*
 * Provides the id this phone sends when binding the band: ANDROID_ID when available, otherwise a
 * random id created once and kept in private SharedPreferences.
 */
package com.dravanex.wrist.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 手机的唯一标识，绑定手环时发给手环
 */
public class AndroidUUIDUitls {

    private static final String SP_NAME = "qn_wrist_bind";
    private static final String KEY_BIND_ID = "bind_wrist_id";

    /**
     * ANDROID_ID (16 hex chars). Without it, 16 random hex chars are made once and kept in
     * SharedPreferences, so the id stays the same. bindPhone sends it after a 2-byte header in one
     * 20-byte frame, so it must stay within 18 bytes.
     */
    public static String getBindWristId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String bindId = sp.getString(KEY_BIND_ID, null);
        if (TextUtils.isEmpty(bindId)) {
            // A random UUID yields 32 hex chars once its four dashes are removed, and the first 16
            // are kept. apply writes to disk asynchronously, but the value is in the in-memory
            // preferences at once, so the next call returns the same id.
            bindId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            sp.edit().putString(KEY_BIND_ID, bindId).apply();
        }
        return bindId;
    }
}
