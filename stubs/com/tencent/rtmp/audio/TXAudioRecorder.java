package com.tencent.rtmp.audio;

/**
 * Stands in for the RTMP SDK's microphone recorder (a device). No microphone is opened; the
 * stand-in keeps its parameters and whether it records and is muted.
 */
public class TXAudioRecorder {
    private int sampleRate;
    private int channels;
    private int bits;
    private boolean recording;
    private boolean mute;

    public TXAudioRecorder() {
    }

    public void setAudioParam(int sampleRate, int channels, int bits) {
        this.sampleRate = sampleRate;
        this.channels   = channels;
        this.bits       = bits;
    }

    public void start() {
        recording = true;
    }

    public void stop() {
        recording = false;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }
}
