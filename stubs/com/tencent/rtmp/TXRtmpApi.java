package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;

/**
 * Stands in for the RTMP SDK's native core (JNI): the RTMP connection and the encoding and sending
 * of audio and video. Here no connection is opened and nothing is sent; the stand-in keeps the
 * state the publisher reads (publishing or not, the listeners) and counts the video frames handed
 * to it. The push-listener plumbing works for real: onPushEvent reaches the registered listener.
 */
public class TXRtmpApi {

    public interface IRtmpDataListener {
        void onVideoData(byte[] data, int imageType, int width, int height, int quality, long timeStamp);

        void onPcmData(byte[] data, int sampleRate, int channels, long tag);
    }

    private static ITXLivePushListener pushListener;
    private static IRtmpDataListener   dataListener;
    private static TXLivePusher.OnBGMNotify bgmNotify;
    private static TXLivePushConfig    publishConfig;
    private static String              tempPath;
    private static String              url;
    private static boolean             publishing;

    /** Frames given through sendVideoWithYUV (caller's frames) and sendVideoBackgroudWithRBGA (pause frames). */
    static int     videoFrames;
    static int     backgroundFrames;
    /** Set by OnAudioControl: op 2 pauses the audio, 3 resumes it. */
    static boolean audioPaused;

    public static void initCrashReport(Context context) {
    }

    public static void setTempPath(String path) {
        tempPath = path;
    }

    public static void setPublishConfig(TXLivePushConfig config) {
        publishConfig = config;
    }

    public static synchronized void setPushListener(ITXLivePushListener listener) {
        pushListener = listener;
    }

    public static void setDeviceInfo(Context context) {
    }

    public static void setRtmpDataListener(IRtmpDataListener listener) {
        dataListener = listener;
    }

    public static void setBGMNotify(TXLivePusher.OnBGMNotify notify) {
        bgmNotify = notify;
    }

    public static void startPublishRtmp(String publishUrl) {
        url = publishUrl;
        publishing = true;
        audioPaused = false;
    }

    public static void stopPublishRtmp() {
        publishing = false;
        url = null;
    }

    public static boolean isPublishing() {
        return publishing;
    }

    public static void OnAudioControl(int type, int op) {
        if (op == 2) {
            audioPaused = true;
        } else if (op == 3) {
            audioPaused = false;
        }
    }

    public static synchronized void sendVideoBackgroudWithRBGA(byte[] rgba, int width, int height) {
        backgroundFrames++;
    }

    public static synchronized int sendVideoWithYUV(byte[] buffer, int type, int width, int height, boolean copy) {
        videoFrames++;
        return 0;
    }

    public static void sendAudioWithPCM(byte[] pcm, boolean a, boolean b) {
    }

    /** Hands an event to the registered push listener, as the native core does. */
    public static void onPushEvent(int event, Bundle param) {
        ITXLivePushListener listener;
        synchronized (TXRtmpApi.class) {
            listener = pushListener;
        }
        if (listener != null) {
            listener.onPushEvent(event, param);
        }
    }
}
