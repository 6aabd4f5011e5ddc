/*
 * Runs a TXLivePublisher through start, custom frames, pause, resume and stop under Robolectric,
 * printing each return value and every push event instead of asserting. The config puts the
 * publisher in a mode where it sends only the frames given to sendCustomVideoData. While paused it
 * sends pause frames, which are counted by reading TXRtmpApi.backgroundFrames before the pause and
 * again after the sleep.
 */
package com.tencent.rtmp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Example: publishes caller-supplied video frames to a local URL and prints what happens.
 * Run: mvn -q test -Dtest=TXLivePublisherExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TXLivePublisherExample {

    @Test
    public void publish() throws InterruptedException {
        TXLivePublisher publisher = new TXLivePublisher(RuntimeEnvironment.getApplication());

        TXLivePushConfig config = new TXLivePushConfig();
        config.mCustomModeType = 2;     // the caller sends the video
        config.mVideoResolution = 0;    // 360x640
        config.mHardwareAccel = true;   // not in the whitelist here: event 1103
        config.mPauseFps = 10;
        publisher.setConfig(config);
        publisher.setPushListener(new ITXLivePushListener() {
            @Override
            public void onPushEvent(int event, Bundle param) {
                System.out.println("event " + event + ": " + param.getString("EVT_DESCRIPTION"));
            }

            @Override
            public void onNetStatus(Bundle status) {
                System.out.println("net status " + status);
            }
        });

        System.out.println("startPublish: " + publisher.startPublish("rtmp://127.0.0.1/live/example"));
        // Runs the tasks startPublish posted to the main looper, so the events and isPublishing
        // printed next reflect the start.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("isPublishing: " + publisher.isPublishing());

        // An NV21 frame takes width × height × 3/2 bytes: 360 × 640 = 230400 bytes of luma plus
        // 115200 of chroma gives 345600.
        byte[] nv21 = new byte[360 * 640 * 3 / 2];
        for (int i = 0; i < 5; i++) {
            System.out.println("sendCustomVideoData frame " + i + ": " + publisher.sendCustomVideoData(nv21, 3, 360, 640));
        }

        // Snapshots the counter so the difference printed after the 500 ms sleep counts only the
        // frames sent while paused, at the configured mPauseFps of 10.
        int background = TXRtmpApi.backgroundFrames;
        publisher.pausePublish();
        Thread.sleep(500);
        System.out.println("paused: pause frames sent " + (TXRtmpApi.backgroundFrames - background));
        publisher.resumePublish();
        System.out.println("resumed: isPublishing " + publisher.isPublishing());

        System.out.println("stopPublish: " + publisher.stopPublish());
        System.out.println("isPublishing: " + publisher.isPublishing());
    }
}
