package com.tencent.rtmp;

import android.content.Context;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Stands in for the RTMP SDK's pause helper. While publishing is paused it hands a pause image
 * (a plain dark grey picture of the configured resolution) to its callback as RGBA frames,
 * mPauseFps times a second. When mPauseTime seconds have passed it stops and runs the end task
 * that start() was given. stop() ends the frames without running the end task.
 */
public class PausePublishHelper {

    public interface PauseCallback {
        void sendVideoFrame(byte[] rgba, int width, int height);
    }

    private PauseCallback callback;
    private TXLivePushConfig config;
    private Timer timer;

    public PausePublishHelper(Context context) {
        // The pause image is drawn here, so no resource is read through the context.
    }

    public void setCallback(PauseCallback callback) {
        this.callback = callback;
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void start(final Runnable onEnd) {
        stop();
        TXLivePushConfig config = this.config != null ? this.config : new TXLivePushConfig();
        int fps = config.mPauseFps > 0 ? config.mPauseFps : 1;
        // Portrait sizes for 0-2, landscape for 3-5, as the publisher's custom-frame table.
        int[][] sizes = {{360, 640}, {540, 960}, {720, 1280}, {640, 360}, {960, 540}, {1280, 720}};
        int[] size = sizes[config.mVideoResolution >= 0 && config.mVideoResolution < sizes.length ? config.mVideoResolution : 0];
        final int width = size[0];
        final int height = size[1];
        final byte[] image = new byte[width * height * 4];
        Arrays.fill(image, (byte) 0x40);
        for (int i = 3; i < image.length; i += 4) {
            image[i] = (byte) 0xFF;
        }
        final long endTime = System.currentTimeMillis() + config.mPauseTime * 1000L;
        final Timer pauseTimer = new Timer();
        synchronized (this) {
            timer = pauseTimer;
        }
        pauseTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                synchronized (PausePublishHelper.this) {
                    if (timer != pauseTimer) {
                        return;
                    }
                    if (System.currentTimeMillis() < endTime) {
                        if (callback != null) {
                            callback.sendVideoFrame(image, width, height);
                        }
                        return;
                    }
                    timer = null;
                }
                pauseTimer.cancel();
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        }, 0, 1000 / fps);
    }

    public void stop() {
        synchronized (this) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }
}
