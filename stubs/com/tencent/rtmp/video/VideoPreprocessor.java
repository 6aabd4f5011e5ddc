package com.tencent.rtmp.video;

/**
 * Stands in for the RTMP SDK's camera/filter preprocessing thread (a device). TXLivePublisher never
 * creates one, so these calls are only compiled; post runs the task at once.
 */
public class VideoPreprocessor {

    public void post(Runnable task) {
        task.run();
    }

    public void release() {
    }

    public void switchCamera() {
    }

    public boolean enableTorch(boolean enable) {
        return false;
    }

    public boolean isReady() {
        return false;
    }

    public int getCurrentLevel() {
        return 0;
    }

    public boolean setZoom(int value) {
        return false;
    }
}
