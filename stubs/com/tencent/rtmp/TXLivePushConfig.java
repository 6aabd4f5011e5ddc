package com.tencent.rtmp;

import android.graphics.Bitmap;

/**
 * Stands in for the RTMP SDK's push settings: a plain bag of public fields that TXLivePublisher
 * reads and writes. The video defaults are the values the publisher itself falls back on when it
 * has no config (bitrate 700, gop 3, 25 fps, 10 fps while paused, resolution 0).
 */
public class TXLivePushConfig {
    /** 0: 360x640, 1: 540x960, 2: 720x1280, 3: 640x360, 4: 960x540, 5: 1280x720. */
    public int     mVideoResolution      = 0;
    public int     mVideoFPS             = 25;
    public int     mVideoBitrate         = 700;
    public int     mMinVideoBitrate      = 700;
    public int     mMaxVideoBitrate      = 700;
    public int     mVideoEncodeGop       = 3;
    public boolean mAutoAdjustBitrate    = false;
    public int     mAutoAdjustStrategy   = 0;
    public boolean mHardwareAccel        = false;
    /** 0 home button right, 1 down, 2 left, 3 up. */
    public int     mHomeOrientation      = 1;
    public boolean mTouchFocus           = true;
    public boolean mFrontCamera          = true;
    public boolean mVideoEncoderXMirror  = false;

    public int     mAudioSample          = 44100;
    public int     mAudioChannels        = 1;
    public boolean mEnableANS            = false;

    /** Bit 0: the caller sends the audio, bit 1: the caller sends the video. */
    public int     mCustomModeType       = 0;

    public int     mBeautyLevel          = 0;
    public int     mWhiteningLevel       = 0;

    public Bitmap  mWatermark            = null;
    public int     mWatermarkX           = 0;
    public int     mWatermarkY           = 0;

    /** Bit 0: pause the video, bit 1: pause the audio. */
    public int     mPauseFlag            = 1;
    public int     mPauseFps             = 10;
    /** Seconds the pause image is sent before the pause ends. */
    public int     mPauseTime            = 300;

    public int     mConnectRetryCount    = 3;
    public int     mConnectRetryInterval = 3;

    public TXLivePushConfig() {
    }

    public void setFrontCamera(boolean front) {
        mFrontCamera = front;
    }

    public void setVideoEncoderXMirror(boolean mirror) {
        mVideoEncoderXMirror = mirror;
    }

    public void setBeautyFilter(int beautyLevel, int whiteningLevel) {
        mBeautyLevel    = beautyLevel;
        mWhiteningLevel = whiteningLevel;
    }
}
