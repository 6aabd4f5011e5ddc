/*
 * Every helper opens the same private file, "config", and writes with apply(). apply() updates the
 * in-memory values at once and saves to disk in the background, so a read right after a put sees
 * the new value.
 */
package com.cyveno.chuangshangreliao.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings (auto-login and token, agent id, first chat, beauty levels).
 */
public class SharePreference {
    private static final String NAME = "config";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * A missing key reads as false here and as 0 in getInt, so an unset key looks the same as a
     * stored false or 0.
     */
    public static boolean getBoolean(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    /**
     * null when the key was never saved.
     */
    public static String getString(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    public static void putInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return preferences(context).getInt(key, 0);
    }
}
