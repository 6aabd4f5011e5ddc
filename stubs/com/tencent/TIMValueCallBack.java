/*
 * Stand-in for Tencent IM's TIMValueCallBack (com.tencent): the result callback of an IM call that
 * answers a value. The IM stand-in calls it on the main thread.
 */
package com.tencent;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
