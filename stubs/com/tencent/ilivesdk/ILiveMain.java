/*
 * Part of the Tencent iLive SDK stand-in (com.tencent.ilivesdk): runs the stand-in's callbacks on
 * the main thread.
 */
package com.tencent.ilivesdk;

import android.os.Handler;
import android.os.Looper;

public final class ILiveMain {
    private ILiveMain() {
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Calls cb.onSuccess(data) on the main thread; a null cb is ignored. */
    public static <T> void success(final ILiveCallBack<T> cb, final T data) {
        if (cb == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(data);
            }
        });
    }

    /** Calls cb.onError(module, code, msg) on the main thread; a null cb is ignored. */
    public static void error(final ILiveCallBack<?> cb, final String module, final int code, final String msg) {
        if (cb == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                cb.onError(module, code, msg);
            }
        });
    }
}
