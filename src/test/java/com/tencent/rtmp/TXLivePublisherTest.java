/*
 * Tests TXLivePublisher under Robolectric with an application context: refusal of an empty URL,
 * argument checks on custom video frames, watermark offsets reaching screen capture, pause frames
 * between pause and resume, and event delivery on the main looper. TXRtmpApi's counters and flags
 * are static and shared across tests, so tests compare values taken before and after an action
 * rather than absolute ones. Each test gets a new publisher, and tearDown stops its publishing.
 */
package com.tencent.rtmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.tencent.rtmp.video.VideoEncodeConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TXLivePublisherTest {
    private static final String URL = "rtmp://127.0.0.1/live/test";

    private TXLivePublisher publisher;

    @Before
    public void setUp() {
        publisher = new TXLivePublisher(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        publisher.stopPublish();
    }

    @Test
    public void startPublishRefusesAnEmptyUrl() {
        assertEquals(-1, publisher.startPublish(""));
        assertFalse(publisher.isPublishing());
    }

    @Test
    public void sendCustomVideoDataChecksItsArguments() {
        // Buffer of width*height*3/2 bytes, 360*640*3/2 = 345600, the size the later calls with
        // 360x640 are expected to accept.
        byte[] frame = new byte[360 * 640 * 3 / 2];
        // Before any config sets a custom mode, the test expects -5 even for a well-sized frame.
        assertEquals(-5, publisher.sendCustomVideoData(frame, 3, 360, 640));

        TXLivePushConfig config = new TXLivePushConfig();
        config.mCustomModeType = 2;
        config.mVideoResolution = 9;
        publisher.setConfig(config);
        // Custom mode 2 with mVideoResolution 9 is expected to be refused with -1.
        assertEquals(-1, publisher.sendCustomVideoData(frame, 3, 360, 640));

        config.mVideoResolution = 0;
        publisher.setConfig(config);
        // With resolution 0, each call changes one argument from the accepted call: height 480
        // gives -4, a 100-byte buffer gives -2, and format value 6 gives -3.
        assertEquals(-4, publisher.sendCustomVideoData(frame, 3, 360, 480));
        assertEquals(-2, publisher.sendCustomVideoData(new byte[100], 3, 360, 640));
        assertEquals(-3, publisher.sendCustomVideoData(frame, 6, 360, 640));

        assertEquals(0, publisher.startPublish(URL));
        // Snapshot of the shared static counter, because other tests may already have raised it.
        int sent = TXRtmpApi.videoFrames;
        // A valid frame is accepted only once publishing has started, and it adds exactly one to
        // videoFrames.
        assertEquals(0, publisher.sendCustomVideoData(frame, 3, 360, 640));
        assertEquals(sent + 1, TXRtmpApi.videoFrames);
    }

    @Test
    public void theWatermarkKeepsItsTwoOffsets() throws Exception {
        TXLivePushConfig config = new TXLivePushConfig();
        config.mWatermarkX = 20;
        config.mWatermarkY = 60;
        publisher.setConfig(config);
        publisher.startScreenCapture();
        // Reads the private screenCapture field and then its params field by reflection.
        VideoEncodeConfig.EncodeParams params = (VideoEncodeConfig.EncodeParams) field(field(publisher, "screenCapture"), "params");
        assertEquals(20, params.watermarkX);
        assertEquals(60, params.watermarkY);
        publisher.stopScreenCapture();
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField searches only the runtime class itself, not its superclasses, and
        // throws NoSuchFieldException when the name is absent.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void pauseSendsThePauseImageUntilResume() throws InterruptedException {
        TXLivePushConfig config = new TXLivePushConfig();
        config.mPauseFlag = 3;
        config.mPauseFps = 20;
        publisher.setConfig(config);
        publisher.startPublish(URL);

        int before = TXRtmpApi.backgroundFrames;
        publisher.pausePublish();
        // At mPauseFps 20, frames are about 50 ms apart, so 300 ms should give several; the
        // assertion needs just one.
        Thread.sleep(300);
        assertTrue(TXRtmpApi.backgroundFrames > before);
        assertTrue(TXRtmpApi.audioPaused);

        publisher.resumePublish();
        // Count taken at resume; after a further 200 ms it must be unchanged, which proves sending
        // stopped.
        int atResume = TXRtmpApi.backgroundFrames;
        Thread.sleep(200);
        assertEquals(atResume, TXRtmpApi.backgroundFrames);
        assertFalse(TXRtmpApi.audioPaused);
        assertTrue(publisher.isPublishing());
    }

    @Test
    public void eventsReachTheListenerOnTheMainLooper() {
        final List<Integer> events = new ArrayList<Integer>();
        final List<Looper> loopers = new ArrayList<Looper>();
        final List<String> descriptions = new ArrayList<String>();
        publisher.setPushListener(new ITXLivePushListener() {
            @Override
            public void onPushEvent(int event, Bundle param) {
                events.add(event);
                loopers.add(Looper.myLooper());
                descriptions.add(param.getString("EVT_DESCRIPTION"));
            }

            @Override
            public void onNetStatus(Bundle status) {
            }
        });
        TXLivePushConfig config = new TXLivePushConfig();
        config.mHardwareAccel = true;
        publisher.setConfig(config);

        publisher.startPublish(URL);
        // The event is posted to the main looper rather than delivered inside startPublish; idle()
        // runs the pending messages.
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, events.size());
        assertEquals(1103, (int) events.get(0));
        assertEquals("硬件加速失败", descriptions.get(0));
        assertSame(Looper.getMainLooper(), loopers.get(0));
        // After the 1103 event, the publisher's config is expected to have hardware acceleration
        // switched off.
        assertFalse(publisher.getConfig().mHardwareAccel);
    }
}
