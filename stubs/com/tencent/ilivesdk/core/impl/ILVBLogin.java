/*
 * Stand-in for Tencent iLive SDK's ILVBLogin (com.tencent.ilivesdk.core.impl): the login entry the
 * app calls; it does what ILiveLoginManager does (logs the IM stand-in in as the identifier).
 */
package com.tencent.ilivesdk.core.impl;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;

public class ILVBLogin {
    private static final ILVBLogin instance = new ILVBLogin();

    public static ILVBLogin getInstance() {
        return instance;
    }

    public void iLiveLogin(String id, String userSig, ILiveCallBack cb) {
        ILiveLoginManager.getInstance().iLiveLogin(id, userSig, cb);
    }

    public void iLiveLogout(ILiveCallBack cb) {
        ILiveLoginManager.getInstance().iLiveLogout(cb);
    }
}
