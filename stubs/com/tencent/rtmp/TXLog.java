package com.tencent.rtmp;

import android.util.Log;

/**
 * Stands in for the RTMP SDK's log wrapper: writes to the Android log.
 */
public class TXLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
