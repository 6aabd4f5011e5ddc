package com.tencent.rtmp;

import android.os.Bundle;

/**
 * Stands in for the RTMP SDK's event task: posted by TXLivePublisher.onPushEvent to the main
 * looper, where it hands the event to the publisher's current listener.
 */
final class PushEventTask implements Runnable {
    final TXLivePublisher publisher;

    final int event;

    final Bundle bundle;

    PushEventTask(TXLivePublisher publisher, int event, Bundle bundle) {
        this.publisher = publisher;
        this.event     = event;
        this.bundle    = bundle;
    }

    @Override
    public final void run() {
        if (null != publisher.pushListener) {
            publisher.pushListener.onPushEvent(event, bundle);
        }
    }
}
