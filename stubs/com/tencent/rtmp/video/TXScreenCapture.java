package com.tencent.rtmp.video;

import android.content.Context;

/**
 * Stands in for the RTMP SDK's screen capture (MediaProjection and encoder, a device). No screen
 * is captured: it keeps its encode parameters and whether it runs.
 */
public class TXScreenCapture {
    private VideoEncodeConfig.EncodeParams params;
    private boolean running;

    public TXScreenCapture(Context context) {
    }

    public void start(VideoEncodeConfig.EncodeParams params) {
        this.params = params;
        running = true;
    }

    public void stop() {
        running = false;
    }

    public void setVideoBitrate(int bitrate) {
        if (params != null) {
            params.bitrate = bitrate;
        }
    }

    public void setBitrateRange(int min, int max) {
        if (params != null) {
            params.minBitrate = min;
            params.maxBitrate = max;
        }
    }
}
