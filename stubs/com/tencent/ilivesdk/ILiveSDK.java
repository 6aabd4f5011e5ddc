/*
 * Stand-in for Tencent iLive SDK's ILiveSDK (com.tencent.ilivesdk): the SDK set-up. The stand-in
 * needs none, so initSdk does nothing.
 */
package com.tencent.ilivesdk;

import android.content.Context;

public class ILiveSDK {
    private static final ILiveSDK instance = new ILiveSDK();

    public static ILiveSDK getInstance() {
        return instance;
    }

    public void initSdk(Context context, int appId, int accountType) {
    }
}
