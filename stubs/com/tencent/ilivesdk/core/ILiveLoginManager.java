/*
 * Stand-in for Tencent iLive SDK's ILiveLoginManager (com.tencent.ilivesdk.core): login to iLive,
 * which logs the IM stand-in (com.tencent.TIMManager) in with the same identifier, and logout
 * (which also leaves the room). Callbacks (null allowed) run on the main thread; login's data is
 * the identifier.
 */
package com.tencent.ilivesdk.core;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveMain;
import com.tencent.livesdk.ILVLiveManager;

public class ILiveLoginManager {
    private static final ILiveLoginManager instance = new ILiveLoginManager();
    private volatile String userId;

    public static ILiveLoginManager getInstance() {
        return instance;
    }

    public void iLiveLogin(final String id, String userSig, final ILiveCallBack cb) {
        TIMManager.getInstance().login(id, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (cb != null) {
                    cb.onError("IMSDK", code, desc);
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess() {
                userId = id;
                if (cb != null) {
                    cb.onSuccess(id);
                }
            }
        });
    }

    public void iLiveLogout(final ILiveCallBack cb) {
        ILVLiveManager.getInstance().quitRoom(null);
        userId = null;
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (cb != null) {
                    cb.onError("IMSDK", code, desc);
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess() {
                if (cb != null) {
                    cb.onSuccess(0);
                }
            }
        });
    }

    /** The identifier logged in, or null. */
    public String getMyUserId() {
        return userId;
    }
}
