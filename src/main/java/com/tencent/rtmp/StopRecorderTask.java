/*
 * Runnable that stopPublish posts to the preprocessor's thread; it stops the publisher's audio
 * recorder if one exists and clears the field in every case.
 */
package com.tencent.rtmp;

final class StopRecorderTask implements Runnable {
    final TXLivePublisher publisher;

    StopRecorderTask(TXLivePublisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public final void run() {
        if (null != this.publisher.audioRecorder) {
            this.publisher.audioRecorder.stop();
        }
        this.publisher.audioRecorder = null;
    }
}
