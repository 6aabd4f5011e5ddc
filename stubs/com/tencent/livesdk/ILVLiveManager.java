/*
 * Stand-in for Tencent livesdk's ILVLiveManager (com.tencent.livesdk): entering and leaving a live
 * room and changing role. Rooms and video need a server and a renderer, so this is a plain
 * stand-in: it keeps the room and role of the identifier logged in to iLive, and every call
 * succeeds (createRoom/joinRoom need an iLive login) and calls back on the main thread with
 * non-null data.
 */
package com.tencent.livesdk;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveMain;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.view.AVRootView;

public class ILVLiveManager {
    private static final ILVLiveManager instance = new ILVLiveManager();
    private AVRootView rootView;
    private int roomId;
    private String role;

    public static ILVLiveManager getInstance() {
        return instance;
    }

    public void init(ILVLiveConfig config) {
    }

    public void setAvVideoView(AVRootView view) {
        rootView = view;
    }

    @SuppressWarnings("unchecked")
    public void createRoom(int roomId, ILVLiveRoomOption option, ILiveCallBack cb) {
        enter(roomId, option, cb);
    }

    @SuppressWarnings("unchecked")
    public void joinRoom(int roomId, ILVLiveRoomOption option, ILiveCallBack cb) {
        enter(roomId, option, cb);
    }

    private void enter(int id, ILVLiveRoomOption option, ILiveCallBack<Object> cb) {
        if (ILiveLoginManager.getInstance().getMyUserId() == null) {
            ILiveMain.error(cb, "ILiveSDK", 8006, "not logged in");
            return;
        }
        synchronized (this) {
            roomId = id;
            role = option == null ? null : option.getControlRole();
        }
        ILiveMain.success(cb, Integer.valueOf(id));
    }

    public void upToVideoMember(String role, boolean openCamera, boolean openMic, ILiveCallBack<ILVChangeRoleRes> cb) {
        synchronized (this) {
            if (roomId == 0) {
                ILiveMain.error(cb, "ILiveSDK", 8007, "not in a room");
                return;
            }
            this.role = role;
        }
        ILiveMain.success(cb, new ILVChangeRoleRes(role));
    }

    @SuppressWarnings("unchecked")
    public void quitRoom(ILiveCallBack cb) {
        int left;
        synchronized (this) {
            left = roomId;
            roomId = 0;
            role = null;
        }
        ILiveMain.success(cb, Integer.valueOf(left));
    }
}
