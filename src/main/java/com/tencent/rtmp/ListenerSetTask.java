/*
 * Runnable that setPushListener posts to the main looper so the publisher's push listener field is
 * assigned on that thread.
 */
package com.tencent.rtmp;

final class ListenerSetTask implements Runnable {
    final TXLivePublisher publisher;

    final ITXLivePushListener listener;

    ListenerSetTask(TXLivePublisher publisher, ITXLivePushListener listener) {
        this.publisher = publisher;
        this.listener  = listener;
    }

    @Override
    public final void run() {
        this.publisher.pushListener = listener;
    }
}
