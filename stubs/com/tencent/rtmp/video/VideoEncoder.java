package com.tencent.rtmp.video;

/**
 * Stands in for the RTMP SDK's hardware video encoder (MediaCodec, a device). Nothing is encoded:
 * it keeps its parameters, and while started its frame sink takes frames and counts them.
 */
public class VideoEncoder {
    private VideoEncodeConfig.EncodeParams params;
    private int frames;

    private final VideoFrameSink sink = new VideoFrameSink() {
        @Override
        public void sendRgbaFrame(byte[] frame, int width, int height) {
            frames++;
        }

        @Override
        public void sendI420Frame(byte[] frame, int width, int height) {
            frames++;
        }

        @Override
        public void sendNv12Frame(byte[] frame, int width, int height) {
            frames++;
        }

        @Override
        public void sendNv21Frame(byte[] frame, int width, int height) {
            frames++;
        }
    };

    public VideoEncoder() {
    }

    public void start(VideoEncodeConfig.EncodeParams params) {
        this.params = params;
    }

    public void stop() {
        params = null;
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

    /** Null when the encoder is not started. */
    public VideoFrameSink getFrameSink() {
        return params != null ? sink : null;
    }
}
