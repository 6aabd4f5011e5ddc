package com.tencent.rtmp.video;

/**
 * Stands in for the RTMP SDK's encoder input (MediaCodec input surface/buffers): takes raw frames.
 */
public interface VideoFrameSink {
    void sendRgbaFrame(byte[] frame, int width, int height);

    void sendI420Frame(byte[] frame, int width, int height);

    void sendNv12Frame(byte[] frame, int width, int height);

    void sendNv21Frame(byte[] frame, int width, int height);
}
