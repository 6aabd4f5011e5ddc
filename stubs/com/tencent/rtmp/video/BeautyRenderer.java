package com.tencent.rtmp.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stands in for the RTMP SDK's beauty renderer (camera capture, GL beauty filter and encoder, a
 * device). No camera is opened: it is a plain View that keeps the settings it is given and is
 * ready between start and release.
 */
public class BeautyRenderer extends View {
    private boolean ready;
    private boolean frontCamera;
    private boolean mirror;
    private boolean torch;
    private int beautyLevel;
    private int whiteningLevel;
    private int zoom;
    private int bitrate;
    private int minBitrate;
    private int maxBitrate;

    public BeautyRenderer(Context context) {
        super(context);
    }

    public void start(boolean hardwareAccel, boolean frontCamera, boolean xMirror, Bitmap watermark, int watermarkX,
                      int watermarkY, TXCloudVideoView view, int resolution, boolean front, boolean touchFocus,
                      int homeOrientation, int fps, int bitrate, int gop) {
        this.frontCamera = frontCamera;
        this.mirror = xMirror;
        this.bitrate = bitrate;
        ready = true;
    }

    public void setBeautyLevel(int level) {
        beautyLevel = level;
    }

    public void setWhiteningLevel(int level) {
        whiteningLevel = level;
    }

    public void setVideoBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setBitrateRange(int min, int max) {
        minBitrate = min;
        maxBitrate = max;
    }

    public void release() {
        ready = false;
        torch = false;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
        torch = false;
    }

    /** The torch is on the back camera only. */
    public boolean enableTorch(boolean enable) {
        if (!ready || frontCamera) {
            return false;
        }
        torch = enable;
        return true;
    }

    public boolean isReady() {
        return ready;
    }

    public int getCurrentLevel() {
        return beautyLevel;
    }

    public boolean setZoom(int value) {
        if (!ready) {
            return false;
        }
        zoom = value;
        return true;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }
}
