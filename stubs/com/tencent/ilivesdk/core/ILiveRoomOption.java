/*
 * Stand-in for Tencent iLive SDK's ILiveRoomOption (com.tencent.ilivesdk.core): the room options
 * (see com.tencent.livesdk.ILVLiveRoomOption, which the app builds) and the listener told when the
 * room drops.
 */
package com.tencent.ilivesdk.core;

public class ILiveRoomOption {
    public interface onRoomDisconnectListener {
        void onRoomDisconnect(int errCode, String errMsg);
    }

    protected String hostId;
    protected String controlRole;
    protected long authBits;
    protected int cameraId;
    protected int videoRecvMode;
    protected boolean autoMic;
    protected boolean autoCamera = true;
    protected int videoMode;
    protected onRoomDisconnectListener roomDisconnectListener;

    public ILiveRoomOption(String hostId) {
        this.hostId = hostId;
    }

    public String getControlRole() {
        return controlRole;
    }
}
