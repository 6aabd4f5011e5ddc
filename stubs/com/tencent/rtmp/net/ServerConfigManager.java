package com.tencent.rtmp.net;

import android.content.Context;

/**
 * Stands in for the RTMP SDK's server-config fetch (network). There is no config server here, so
 * no config arrives and its arrival ("com.tencent.rtmp.net.serverconfig.get") is never broadcast.
 * With no server list, this device model is not in the hardware-encoding whitelist.
 */
public class ServerConfigManager {
    private static final ServerConfigManager instance = new ServerConfigManager();

    private static boolean inWhitelist = false;

    public static ServerConfigManager getInstance() {
        return instance;
    }

    public void init(Context context) {
    }

    public void requestConfig() {
    }

    public static boolean isInWhitelist() {
        return inWhitelist;
    }
}
