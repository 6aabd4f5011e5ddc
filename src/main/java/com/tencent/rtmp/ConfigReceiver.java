/*
 * Broadcast receiver that, when the server-config action arrives, makes the owning publisher
 * recheck whether hardware encoding is still allowed; startPublish registers it and stopPublish
 * unregisters it.
 */
package com.tencent.rtmp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ConfigReceiver extends BroadcastReceiver {
    final TXLivePublisher publisher;

    ConfigReceiver(TXLivePublisher publisher) {
        super();
        this.publisher = publisher;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equalsIgnoreCase("com.tencent.rtmp.net.serverconfig.get")) {
            publisher.checkHardwareAccel();
        }
    }
}
