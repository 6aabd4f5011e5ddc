/*
 * Runnable that startPublish posts to the preprocessor's thread; it starts the publisher's audio
 * recorder only if one exists.
 */
package com.tencent.rtmp;

final class StartRecorderTask implements Runnable {
    final TXLivePublisher publisher;

    StartRecorderTask(TXLivePublisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public final void run() {
        if (null != this.publisher.audioRecorder) {
            this.publisher.audioRecorder.start();
        }
    }
}
