package com.cyveno.chuangshangreliao.im.util;

import android.media.MediaRecorder;
import android.os.SystemClock;

import com.cyveno.chuangshangreliao.common.App;

import java.io.File;
import java.io.IOException;

/**
 * Records a voice message with the device's microphone into the app's cache folder.
 */
public class RecorderUtil {
    private MediaRecorder recorder;
    private String filePath;
    private long startTime;
    private long timeInterval;

    /** Starts a new recording, in a new file. */
    public void startRecording() {
        filePath = new File(App.app.getExternalCacheDir(), "record_" + System.currentTimeMillis() + ".amr").getPath();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(filePath);
        startTime = SystemClock.elapsedRealtime();
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
        }
    }

    /** Ends the recording; its length is then getTimeInterval(). */
    public void stopRecording() {
        if (recorder == null) {
            // the microphone could not be opened: nothing was recorded
            timeInterval = 0;
            return;
        }
        timeInterval = (SystemClock.elapsedRealtime() - startTime) / 1000;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped too soon after start: nothing was recorded
            timeInterval = 0;
        }
        recorder.release();
        recorder = null;
    }

    /** The length of the last recording, in seconds. */
    public long getTimeInterval() {
        return timeInterval;
    }

    public String getFilePath() {
        return filePath;
    }
}
