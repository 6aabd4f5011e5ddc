package com.tencent.rtmp.audio;

/**
 * Stands in for the RTMP SDK's PCM player (the speaker, a device). Nothing is played; the
 * stand-in keeps its parameters and whether it is started.
 */
public class TXAudioPlayer {
    private int sampleRate;
    private int channels;
    private int bits;
    private boolean playing;

    public TXAudioPlayer() {
    }

    public void setAudioParam(int sampleRate, int channels, int bits) {
        this.sampleRate = sampleRate;
        this.channels   = channels;
        this.bits       = bits;
    }

    public void start() {
        playing = true;
    }

    public void stop() {
        playing = false;
    }

    public void play(byte[] pcm, long tag) {
    }
}
