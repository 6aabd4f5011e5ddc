package com.tencent.rtmp.video;

import android.graphics.Bitmap;

/**
 * Stands in for the RTMP SDK's encoder settings: EncodeParams is a plain parameter bag.
 */
public class VideoEncodeConfig {

    public static class EncodeParams {
        public int width;
        public int height;
        public int bitrate;
        public int maxBitrate;
        public int minBitrate;
        public int gop;
        public int fps;
        public int resolution;
        public int watermarkX;
        public int watermarkY;
        public int watermarkWidth;
        public int watermarkHeight;
        public Bitmap watermark;

        public EncodeParams() {
        }
    }
}
