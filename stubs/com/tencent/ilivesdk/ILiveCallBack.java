/*
 * Stand-in for Tencent iLive SDK's ILiveCallBack (com.tencent.ilivesdk): the result callback of
 * an iLive call. The stand-in calls it on the main thread, with non-null data.
 */
package com.tencent.ilivesdk;

public interface ILiveCallBack<T> {
    void onSuccess(T data);

    void onError(String module, int errCode, String errMsg);
}
