package com.tencent.rtmp.video;

/**
 * Stands in for the RTMP SDK's capture helper, of which only the callback type is used: told
 * when screen capture has stopped sending frames.
 */
public class CaptureHelper {

    public interface CaptureCallback {
        void onCaptureStopped(int status);
    }
}
