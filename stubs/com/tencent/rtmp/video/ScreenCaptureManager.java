package com.tencent.rtmp.video;

/**
 * Stands in for the RTMP SDK's screen-capture manager: keeps whether screen capture is paused.
 * Pausing tells the caller's callback that capture has stopped sending frames.
 */
public class ScreenCaptureManager {
    private static final ScreenCaptureManager instance = new ScreenCaptureManager();

    private boolean paused;

    public static ScreenCaptureManager getInstance() {
        return instance;
    }

    public void setPaused(boolean paused, CaptureHelper.CaptureCallback callback) {
        this.paused = paused;
        if (paused && callback != null) {
            callback.onCaptureStopped(0);
        }
    }

    public boolean isPaused() {
        return paused;
    }
}
