/*
 * Runnable that stops and drops the publisher's local video encoder; pausePublish hands it to the
 * pause helper.
 */
package com.tencent.rtmp;

final class ReleaseEncoderTask implements Runnable {
    final TXLivePublisher publisher;

    ReleaseEncoderTask(TXLivePublisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public final void run() {
        this.publisher.stopEncoder();
    }
}
