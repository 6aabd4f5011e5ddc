/*
 * Stand-in for Tencent IM's TIMCallBack (com.tencent): the result callback of an IM call that
 * answers no value. The IM stand-in calls it on the main thread.
 */
package com.tencent;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
