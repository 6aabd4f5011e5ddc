package com.tencent.rtmp;

import android.os.Bundle;

/**
 * Stands in for the RTMP SDK's network-status task: posted by TXLivePublisher.onNetStatus to the
 * main looper, where it hands the status to the publisher's current listener.
 */
final class NetStatusTask implements Runnable {
    final TXLivePublisher publisher;

    final Bundle bundle;

    NetStatusTask(TXLivePublisher publisher, Bundle bundle) {
        this.publisher = publisher;
        this.bundle    = bundle;
    }

    @Override
    public final void run() {
        if (null != publisher.pushListener) {
            publisher.pushListener.onNetStatus(bundle);
        }
    }
}
