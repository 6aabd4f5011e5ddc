/*
 * Drives a live RTMP push by wrapping the static TXRtmpApi native bridge around local capture and
 * encoding. It owns the publish configuration, the camera beauty renderer, optional screen
 * capture, microphone recording, a local video encoder and a player for PCM delivered through
 * onPcmData. setConfig or initConfig settles the configuration, setVideoView or startScreenCapture
 * sets captureMode, then startPublish starts audio and the native session and stopPublish tears
 * everything down. config, captureMode and encoder are shared by every path: pause and resume move
 * video between the renderer or screen capture and the local encoder according to captureMode and
 * the pause flag bits. Native events reach this object through its listener interfaces and are
 * reposted to the main looper.
 */
package com.tencent.rtmp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.tencent.rtmp.audio.TXAudioPlayer;
import com.tencent.rtmp.audio.TXAudioRecorder;
import com.tencent.rtmp.net.ServerConfigManager;
import com.tencent.rtmp.session.PublishSession;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.rtmp.video.BeautyRenderer;
import com.tencent.rtmp.video.CaptureHelper;
import com.tencent.rtmp.video.ScreenCaptureManager;
import com.tencent.rtmp.video.TXScreenCapture;
import com.tencent.rtmp.video.VideoEncodeConfig;
import com.tencent.rtmp.video.VideoEncoder;
import com.tencent.rtmp.video.VideoFrameSink;
import com.tencent.rtmp.video.VideoPreprocessor;

/**
 * RTMP协议的推流器
 */

public final class TXLivePublisher
        implements ITXLivePushListener, TXRtmpApi.IRtmpDataListener, PausePublishHelper.PauseCallback, CaptureHelper.CaptureCallback {
    private static final String TAG = "TXLivePublisher";

    /**
     * Application context taken from the constructor argument; it stays null, as does mainHandler,
     * when the constructor is given null.
     */
    private Context                 appContext;
    /**
     * Microphone recorder; startPublish creates it only when bit 1 of mCustomModeType is clear,
     * and stopping the publish nulls it.
     */
    TXAudioRecorder                 audioRecorder;
    TXScreenCapture                 screenCapture;
    private TXAudioPlayer           audioPlayer;
    BeautyRenderer                  beautyRenderer;
    /**
     * Publish configuration; initConfig creates a default instance whenever it is null.
     */
    TXLivePushConfig                config;
    /**
     * Values from the previous setConfig call; when the next call differs in any of them, the
     * preview and encoders are rebuilt. Null until the first setConfig.
     */
    private ConfigSnapshot          configSnapshot;
    PublishSession                  session = new PublishSession();
    TXCloudVideoView                videoView;
    /**
     * Local publishing flag; isPublishing also requires the native layer to report publishing.
     */
    boolean                         publishing;
    /**
     * Cleared under this object's monitor by onCaptureStopped, which then calls notify().
     */
    private boolean                 waiting = true;
    /**
     * Handler on the main looper that setPushListener, onPushEvent and onNetStatus post to.
     */
    private Handler                 mainHandler;
    /**
     * Remembered so every view later passed to setVideoView receives the same rotation.
     */
    private int                     renderRotation  = 0;
    /**
     * Current video source; pausePublish, resumePublish and sendVideoFrame decide how to route
     * frames from it.
     */
    int                             captureMode     = CAPTURE_MODE_NONE;
    ITXLivePushListener             pushListener;
    private VideoPreprocessor       preprocessor;
    /**
     * Local encoder used while paused or for hardware custom video; it is created and dropped only
     * in startEncoder and stopEncoder, under this object's monitor.
     */
    VideoEncoder                    encoder         = null;
    /**
     * Ensures configReceiver is registered and unregistered at most once per publish.
     */
    private boolean                 receiverRegistered = false;
    private TXLivePusher.OnBGMNotify bgmNotify;
    private PausePublishHelper      pauseHelper;

    /**
     * Created once per publisher and bound to it, so the same instance can be both registered and
     * unregistered.
     */
    private BroadcastReceiver configReceiver = new ConfigReceiver(this);

    /**
     * CAMERA and CAMERA_SOFT mean the beauty renderer is the source, with hardware acceleration on
     * or off; SOFT_OUT means screen capture; NONE means neither.
     */
    private static final int CAPTURE_MODE_NONE = 0;
    private static final int CAPTURE_MODE_CAMERA = 1;
    private static final int CAPTURE_MODE_CAMERA_SOFT = 2;
    private static final int CAPTURE_MODE_SOFT_OUT = 3;

    /**
     * First argument to TXRtmpApi.OnAudioControl, which pausePublish calls with second argument 2
     * and resumePublish with 3.
     */
    private static final int AUDIO_RECORDER_TYPE_LINK_MIC = 1;

    /**
     * 构造函数
     */
    public TXLivePublisher(Context context) {
        // With a null context, appContext and mainHandler stay null, and setPushListener then
        // assigns the listener directly instead of posting.
        if (context != null) {
            this.appContext = context.getApplicationContext();
            this.mainHandler = new Handler(appContext.getMainLooper());
            TXRtmpApi.initCrashReport(context);
        }
        pushListener = null;
        publishing   = false;

        TXRtmpApi.setTempPath(Environment.getExternalStorageDirectory().getAbsolutePath());

        // Requests the server configuration now; startPublish requests it again on every publish.
        ServerConfigManager.getInstance().init(context);
        ServerConfigManager.getInstance().requestConfig();
    }

    /**
     * 设置推流设置，跟startPublish的url参数配合使用
     *
     * @param config 推流配置
     * @see TXLivePushConfig
     */
    public void setConfig(TXLivePushConfig config) {
        this.config = config;
        // A zero sample rate becomes 44100 Hz before anything reads it.
        if (null != config && config.mAudioSample == 0) {
            config.mAudioSample = 44100;
        }

        // While publishing, the whitelist check may turn mHardwareAccel off here, and that then
        // counts as a change in the snapshot comparison below.
        if (publishing) {
            checkHardwareAccel();
        }

        // Only these five fields force a rebuild, while bitrate changes are applied in place by
        // the else branch; the first call has no snapshot, so it never counts as a change.
        boolean configChanged = false;
        if (configSnapshot != null) {
            configChanged = configSnapshot.homeOrientation != config.mHomeOrientation
                    || configSnapshot.videoResolution  != config.mVideoResolution
                    || configSnapshot.touchFocus       != config.mTouchFocus
                    || configSnapshot.videoFps         != config.mVideoFPS
                    || configSnapshot.hardwareAccel    != config.mHardwareAccel;
        }

        // 如果需要重建预览画面的SurfaceView
        if (configChanged && videoView != null) {
            // Kept locally because stopPreview sets the field to null; setVideoView then restarts
            // the renderer with the new settings.
            TXCloudVideoView videoView = this.videoView;
            stopPreview();
            setVideoView(videoView);
        }

        // 如果需要重新创建编码器
        if (configChanged) {
            // An existing screen capture is restarted with parameters rebuilt from the new config.
            if (null != screenCapture) {
                startCaptureEncoder();
            }

            if (null != encoder) {
                // A live local encoder is restarted with pause-rate parameters; it uses the
                // orientation-adjusted size unless the source is screen capture.
                encoder.start(buildEncodeParams(true, captureMode != CAPTURE_MODE_SOFT_OUT));
            }
        } else if (null != config) {
            // With an unchanged layout, only the bitrate is pushed to each live component: with
            // auto adjust the range is min..max, otherwise it is pinned, so a bitrate of 800 gives
            // the range 800..800.
            if (null != screenCapture) {
                screenCapture.setVideoBitrate(config.mVideoBitrate);
                if (config.mAutoAdjustBitrate)
                    screenCapture.setBitrateRange(config.mMinVideoBitrate, config.mMaxVideoBitrate);
                else
                    screenCapture.setBitrateRange(config.mVideoBitrate, config.mVideoBitrate);
            }

            if (null != beautyRenderer) {
                beautyRenderer.setVideoBitrate(config.mVideoBitrate);
                if (config.mAutoAdjustBitrate)
                    beautyRenderer.setBitrateRange(config.mMinVideoBitrate, config.mMaxVideoBitrate);
                else
                    beautyRenderer.setBitrateRange(config.mVideoBitrate, config.mVideoBitrate);
            }

            if (null != encoder) {
                encoder.setVideoBitrate(config.mVideoBitrate);
                if (config.mAutoAdjustBitrate)
                    encoder.setBitrateRange(config.mMinVideoBitrate, config.mMaxVideoBitrate);
                else
                    encoder.setBitrateRange(config.mVideoBitrate, config.mVideoBitrate);
            }
        }

        // The native layer receives the latest config whether or not the layout changed.
        TXRtmpApi.setPublishConfig(config);

        if (configSnapshot == null) {
            configSnapshot = new ConfigSnapshot();
        }

        // The snapshot is refreshed only after the comparison, so the next call compares against
        // this config.
        configSnapshot.homeOrientation = config.mHomeOrientation;
        configSnapshot.touchFocus       = config.mTouchFocus;
        configSnapshot.videoFps         = config.mVideoFPS;
        configSnapshot.videoResolution  = config.mVideoResolution;
        configSnapshot.hardwareAccel    = config.mHardwareAccel;
    }

    /**
     * 获取当前推流设置
     *
     * @return 推流设置
     * @see TXLivePushConfig
     */
    public TXLivePushConfig getConfig() {
        return config;
    }

    /**
     * 设置推流事件回调
     *
     * @param listener 推流事件回调
     * @see ITXLivePushListener
     */
    public void setPushListener(final ITXLivePushListener listener) {
        // When a handler exists, the field is set later on the main looper, after this call
        // returns; without one it is set at once.
        if (mainHandler != null) {
            mainHandler.post(new ListenerSetTask(this, listener));
        } else {
            pushListener = listener;
        }

        // The native layer reports to this publisher only while a listener is set; a null listener
        // detaches it.
        if (null != listener) {
            TXRtmpApi.setPushListener(this);
        } else {
            TXRtmpApi.setPushListener(null);
        }
    }

    /**
     * 开始推流
     *
     * @param url 推流地址
     * @return 0, 推流成功; -1, URL为空
     */
    public int startPublish(String url) {
        ServerConfigManager.getInstance().requestConfig();

        // The flag is set before the URL check and reset when the URL is null or empty, which
        // returns -1.
        publishing = true;
        if (TextUtils.isEmpty(url)) {
            publishing = false;
            return -1;
        }
        url = url.trim();
        // Ensures a config exists and applies the hardware whitelist before the config is logged
        // and sent to the native layer.
        initConfig();

        if (null != config) {
            // dump配置信息
            TXLog.e(TAG, "*********************************************************************************************");
            TXLog.e(TAG, "***************************                  TXLivePushConfig        ************************");
            TXLog.e(TAG, "*********************************************************************************************");
            TXLog.e(TAG, "***************************           customModeType : " + config.mCustomModeType);
            TXLog.e(TAG, "***************************              beautyLevel : " + config.mBeautyLevel);
            TXLog.e(TAG, "***************************           whiteningLevel : " + config.mWhiteningLevel);
            TXLog.e(TAG, "***************************          homeOrientation : " + config.mHomeOrientation);
            TXLog.e(TAG, "***************************                 videoFPS : " + config.mVideoFPS);
            TXLog.e(TAG, "***************************          videoResolution : " + config.mVideoResolution);
            TXLog.e(TAG, "***************************          videoBitrateMax : " + config.mMaxVideoBitrate);
            TXLog.e(TAG, "***************************          videoBitrateMin : " + config.mMinVideoBitrate);
            TXLog.e(TAG, "***************************             videoBitrate : " + config.mVideoBitrate);
            TXLog.e(TAG, "***************************           videoEncodeGop : " + config.mVideoEncodeGop);
            TXLog.e(TAG, "***************************          audioSampleRate : " + config.mAudioSample);
            TXLog.e(TAG, "***************************           mAudioChannels : " + config.mAudioChannels);
            TXLog.e(TAG, "***************************              frontCamera : " + config.mFrontCamera);
            TXLog.e(TAG, "***************************        connectRetryCount : " + config.mConnectRetryCount);
            TXLog.e(TAG, "***************************     connectRetryInterval : " + config.mConnectRetryInterval);
            TXLog.e(TAG, "***************************                enableANS : " + config.mEnableANS);
            TXLog.e(TAG, "***************************                pauseTime : " + config.mPauseTime);
            TXLog.e(TAG, "***************************                 pauseFps : " + config.mPauseFps);
            TXLog.e(TAG, "***************************            hardwareAccel : " + config.mHardwareAccel);
            TXLog.e(TAG, "***************************        enableAutoBitrate : " + config.mAutoAdjustBitrate);
            TXLog.e(TAG, "***************************       autoAdjustStrategy : " + config.mAutoAdjustStrategy);
            TXLog.e(TAG, "***************************               touchFocus : " + config.mTouchFocus);
            TXLog.e(TAG, "*********************************************************************************************");
        }

        TXRtmpApi.setPublishConfig(config);
        TXRtmpApi.setTempPath(Environment.getExternalStorageDirectory().getAbsolutePath());
        TXRtmpApi.setDeviceInfo(appContext);

        // Microphone capture runs only when bit 1 of mCustomModeType is clear; a leftover recorder
        // is reused, and a new one is set to the configured sample rate, 1 channel and 16 bits.
        if ((config.mCustomModeType & 1) != 1) {
            if (audioRecorder == null) {
                audioRecorder = new TXAudioRecorder();
                audioRecorder.setAudioParam(config.mAudioSample, 1, 16);
            }

            // With a preprocessor the recorder starts on that preprocessor's thread, otherwise on
            // the caller's thread.
            if (null != preprocessor) {
                preprocessor.post(new StartRecorderTask(this));
            } else {
                audioRecorder.start();
            }
        }

        TXLog.d(TAG, "===========================================================================================================================================================");
        TXLog.d(TAG, "===========================================================================================================================================================");
        TXLog.d(TAG, "=====  StartPublish url = " + url+ "    ======");
        TXLog.d(TAG, "===========================================================================================================================================================");
        TXLog.d(TAG, "===========================================================================================================================================================");

        // Registers this object for native data callbacks, starts the session with the trimmed
        // URL, then passes the current BGM callback.
        TXRtmpApi.setRtmpDataListener(this);
        TXRtmpApi.startPublishRtmp(url);
        TXRtmpApi.setBGMNotify(bgmNotify);

        // Ends any pause left over from an earlier publish.
        if (pauseHelper != null) {
            pauseHelper.stop();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tencent.rtmp.net.serverconfig.get");
        // Registered once even if startPublish runs again without stopPublish in between.
        if (!receiverRegistered) {
            appContext.registerReceiver(configReceiver, filter);
            receiverRegistered = true;
        }
        return 0;
    }

    /**
     * 停止推流
     *
     * @return 0
     */
    public int stopPublish() {
        // Mirrors startPublish, since the recorder exists only in this mode; through the
        // preprocessor, both the stop and the null-out happen later on its thread.
        if (null != config && (config.mCustomModeType & 1) != 1) {
            if (null != preprocessor) {
                preprocessor.post(new StopRecorderTask(this));
            } else if (null != audioRecorder) {
                audioRecorder.stop();
                audioRecorder = null;
            }
        }

        // Local state is cleared before the native session stops: screen capture, the local
        // encoder and the PCM player are all released.
        publishing = false;
        if (videoView != null) {
            videoView.clearLog();
        }
        if (pauseHelper != null) {
            pauseHelper.stop();
        }
        stopScreenCapture();
        stopEncoder();
        stopAudioPlayer();

        // Unregisters only what startPublish registered, so a repeated stop does not unregister
        // twice.
        if (receiverRegistered) {
            receiverRegistered = false;
            appContext.unregisterReceiver(configReceiver);
        }

        // The native session stops last, and then its data and BGM callbacks are detached.
        TXRtmpApi.stopPublishRtmp();
        TXRtmpApi.setRtmpDataListener(null);
        TXRtmpApi.setBGMNotify(null);
        return 0;
    }

    public void stopAudioPlayer() {
        // Stops and drops the player; onPcmData creates a fresh one on the next PCM packet.
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer = null;
        }
    }

    /**
     * 设置背景音乐播放状态回调
     *
     * @param bgmNotify 背景音乐播放回调
     * @see TXLivePusher.OnBGMNotify
     */
    public void setBGMNotify(TXLivePusher.OnBGMNotify bgmNotify) {
        // Only stored here; it reaches the native layer at the next startPublish.
        this.bgmNotify = bgmNotify;
    }

    /**
     * 暂停推流
     */
    public void pausePublish() {
        // Requires both the local flag and the native session to report publishing.
        if (!isPublishing()) {
            TXLog.w(TAG, "pausePublish when is not publishing");
            return;
        }
        // The helper is created once and reports back through this object's PauseCallback methods.
        if (null == pauseHelper) {
            pauseHelper = new PausePublishHelper(appContext);
            pauseHelper.setCallback(this);
        }

        if (null != pauseHelper) {
            // Each pause passes the helper the current config and a task that stops the local
            // encoder.
            pauseHelper.setConfig(config);
            pauseHelper.start(new ReleaseEncoderTask(this));
        }

        if (null != config) {
            // Bit 2 of mPauseFlag pauses audio: the recorder stops, the native audio control gets
            // code 2, and the PCM player is released.
            if ((config.mPauseFlag & 2) == 2) {
                if (null != audioRecorder) {
                    audioRecorder.stop();
                }
                TXRtmpApi.OnAudioControl(AUDIO_RECORDER_TYPE_LINK_MIC, 2);
                stopAudioPlayer();
            }

            // Without bit 1, the video path is left as it is.
            if ((config.mPauseFlag & 1) != 1) {
                return;
            }

            // Soft camera mode only drops the renderer; sendVideoFrame then hands pause frames to
            // the native layer.
            if (captureMode == CAPTURE_MODE_CAMERA_SOFT) {
                releaseBeautyRenderer();
            }

            // Hardware camera mode drops the renderer and starts a local encoder with the
            // orientation-adjusted size, so sendVideoFrame can feed it RGBA pause frames.
            if (captureMode == CAPTURE_MODE_CAMERA) {
                releaseBeautyRenderer();
                startEncoder(true);
            }

            // Screen capture is marked paused and released, then replaced by a local encoder sized
            // without orientation adjustment.
            if (captureMode == CAPTURE_MODE_SOFT_OUT) {
                ScreenCaptureManager.getInstance().setPaused(true, this);
                releaseScreenCapture();
                startEncoder(false);
            }
        }
    }

    /**
     * 恢复推流
     */
    public void resumePublish() {
        if (!isPublishing()) {
            TXLog.w(TAG, "resumePublish when is not publishing");
            return;
        }
        // The pause helper stops before any source is restored.
        if (null != pauseHelper) {
            pauseHelper.stop();
        }

        if (null != config) {
            // Bit 2 restarts the recorder and sends audio control code 3; the PCM player comes
            // back lazily through onPcmData.
            if ((config.mPauseFlag & 2) == 2) {
                if (null != audioRecorder) {
                    audioRecorder.start();
                }
                TXRtmpApi.OnAudioControl(AUDIO_RECORDER_TYPE_LINK_MIC, 3);
            }

            if ((config.mPauseFlag & 1) != 1) {
                return;
            }

            // The encoder used during the pause is dropped before the original source restarts.
            stopEncoder();

            if (captureMode == CAPTURE_MODE_CAMERA_SOFT) {
                // Camera modes restart the renderer, but its returned mode is discarded, so
                // captureMode keeps its pre-pause value.
                setupBeautyRenderer();
            }

            if (captureMode == CAPTURE_MODE_CAMERA) {
                setupBeautyRenderer();
            }

            // Screen capture is rebuilt first and only then unpaused.
            if (captureMode == CAPTURE_MODE_SOFT_OUT) {
                startCaptureEncoder();
                ScreenCaptureManager.getInstance().setPaused(false, this);
            }
        }
    }

    /**
     * 是否正在推流
     *
     * @return 是否属于推流中, true:推流中 false:未推流
     */
    public boolean isPublishing() {
        // Returns false after stopPublish even if the native session still reports publishing, and
        // also false once the native session has stopped.
        return publishing && TXRtmpApi.isPublishing();
    }

    /**
     * 启动本地摄像头预览
     */
    public void setVideoView(TXCloudVideoView view) {
        // Ensures a config exists, and the view must be non-null; the returned mode replaces
        // captureMode, including a screen-capture mode set earlier.
        initConfig();
        videoView = view;
        videoView.setRenderRotation(renderRotation);
        captureMode = setupBeautyRenderer();
    }

    /**
     * Starts the view's beauty renderer from the current config and returns the resulting mode:
     * NONE when bit 2 of mCustomModeType is set or the config or view is missing, otherwise CAMERA
     * with hardware acceleration or CAMERA_SOFT without it. The renderer is fetched from the view
     * once and reused until it is released.
     */
    private int setupBeautyRenderer() {
        int modeType;
        if ((null != config && ((config.mCustomModeType & 2) == 2)) || config == null || videoView == null) {
            modeType = CAPTURE_MODE_NONE;
        } else {
            if (beautyRenderer == null) {
                beautyRenderer = videoView.getBeautySurfaceView();
            }

            videoView.setUseBeautyView(true);
            beautyRenderer.start(config.mHardwareAccel, config.mFrontCamera, config.mVideoEncoderXMirror,
                    config.mWatermark, config.mWatermarkX, config.mWatermarkY, videoView, config.mVideoResolution, config.mFrontCamera,
                    config.mTouchFocus, config.mHomeOrientation, config.mVideoFPS, config.mVideoBitrate, config.mVideoEncodeGop);
            beautyRenderer.setBeautyLevel(config.mBeautyLevel);
            beautyRenderer.setWhiteningLevel(config.mWhiteningLevel);
            modeType = config.mHardwareAccel ? CAPTURE_MODE_CAMERA : CAPTURE_MODE_CAMERA_SOFT;
        }

        return modeType;
    }

    /**
     * 停止本地摄像头预览
     */
    public int stopPreview() {
        releaseBeautyRenderer();
        videoView = null;
        // Only camera modes are reset, so a screen-capture mode survives stopping the preview.
        if (captureMode == CAPTURE_MODE_CAMERA || captureMode == CAPTURE_MODE_CAMERA_SOFT) {
            captureMode = CAPTURE_MODE_NONE;
        }
        return 0;
    }

    int releaseBeautyRenderer() {
        // When bit 2 of mCustomModeType is set nothing is released, which matches
        // setupBeautyRenderer never starting a renderer in that mode.
        if (null == config || (config.mCustomModeType & 2) != 2) {
            if (null != preprocessor) {
                preprocessor.release();
            }
            preprocessor = null;

            if (beautyRenderer != null) {
                beautyRenderer.release();
            }
            beautyRenderer = null;
        }

        return 0;
    }

    /**
     * 切换摄像头(前置/后置)
     */
    public void switchCamera() {
        if (preprocessor != null) {
            preprocessor.switchCamera();
        }
        if (beautyRenderer != null) {
            beautyRenderer.switchCamera();
        }
        // Flips the stored side so the next renderer start uses the new camera.
        if (config != null) {
            config.setFrontCamera(!config.mFrontCamera);
        }
    }

    /**
     * 切换闪光灯状态
     *
     * @param torch 是否切换到开启状态
     */
    public boolean toggleFlash(boolean torch) {
        boolean result = false;
        // The preprocessor takes precedence; the result is false when neither source exists.
        if (null != preprocessor) {
            result = preprocessor.enableTorch(torch);
        } else if (null != beautyRenderer) {
            result = beautyRenderer.enableTorch(torch);
        }
        return result;
    }

    /**
     * 获取当前滤镜等级
     *
     * @return 滤镜等级值
     */
    public int getCurrentFilterLevel() {
        int currentFilterLevel = 0;
        if (preprocessor != null && preprocessor.isReady()) {
            currentFilterLevel = preprocessor.getCurrentLevel();
        }
        // When both are ready the renderer's level wins because it is read last; the result is 0
        // when neither is ready.
        if (beautyRenderer != null && beautyRenderer.isReady()) {
            currentFilterLevel = beautyRenderer.getCurrentLevel();
        }
        return currentFilterLevel;
    }

    /**
     * 设置摄像头缩放比例
     *
     * @param sliderValue 缩放值
     * @return 调用成功返回true，否则返回false
     */
    public boolean setZoomLevel(int sliderValue) {
        // Tries the preprocessor first, then the renderer, and returns false when neither is
        // ready.
        if (preprocessor != null && preprocessor.isReady()) {
            return preprocessor.setZoom(sliderValue);
        }
        if (beautyRenderer != null && beautyRenderer.isReady()) {
            return beautyRenderer.setZoom(sliderValue);
        }
        return false;
    }

    /**
     * 设置预览时的镜像模式
     *
     * @param mirror 是否镜像
     * @return 调用成功返回true，否则返回false
     */
    public boolean setVideoMirror(boolean mirror) {
        boolean result = false;
        // Fails only without a config; the setting is stored for later renderer starts and also
        // applied to a live renderer.
        if (config != null) {
            config.setVideoEncoderXMirror(mirror);
            if (beautyRenderer != null) {
                beautyRenderer.setMirror(mirror);
            }
            result = true;
        }
        return result;
    }

    /**
     * 设置静音
     *
     * @param isMute 是否静音
     */
    public void setMute(boolean isMute) {
        // Has no effect before startPublish creates a recorder, or in a custom-audio mode where
        // none is created.
        if (audioRecorder != null) {
            audioRecorder.setMute(isMute);
        }
    }

    /**
     * 实时修改美颜算法参数
     *
     * @param beautyLevel    美颜级别
     * @param whiteningLevel 美白级别
     */
    public void setBeautyParams(int beautyLevel, int whiteningLevel) {
        if (null != config) {
            // Stored in the config for the next renderer start and also pushed to a live renderer.
            config.setBeautyFilter(beautyLevel, whiteningLevel);
        }
        if (null != beautyRenderer) {
            beautyRenderer.setBeautyLevel(beautyLevel);

            beautyRenderer.setWhiteningLevel(whiteningLevel);
        }
    }

    // 推流事件通知
    @Override
    public void onPushEvent(final int event, final Bundle bundle) {
        // Native events are reposted to the main looper as a task carrying this publisher, the
        // event code and the bundle.
        mainHandler.post(new PushEventTask(this, event, bundle));
    }

    // 网络状态通知
    @Override
    public void onNetStatus(final Bundle bundle) {
        mainHandler.post(new NetStatusTask(this, bundle));
    }

    // 推流端不处理视频数据
    @Override
    public void onVideoData(byte[] videoData, final int imageType, final int width, final int height, int quality, long timeStamp) {
    }

    // 暂停时的画面
    @Override
    public void sendVideoFrame(byte[] videoBufferRGBA, final int videoFrameWidth, final int videoFrameHeight) {
        // Pause frames go to the local encoder in the modes where pausePublish starts one; in soft
        // camera and NONE modes they go to the native layer as RGBA background frames. A frame is
        // dropped if the encoder or its sink is missing.
        if (captureMode == CAPTURE_MODE_CAMERA || captureMode == CAPTURE_MODE_SOFT_OUT) {
            if (this.encoder != null) {
                VideoFrameSink sink = this.encoder.getFrameSink();
                if (sink != null) {
                    sink.sendRgbaFrame(videoBufferRGBA, videoFrameWidth, videoFrameHeight);
                }
            }
        } else {
            TXRtmpApi.sendVideoBackgroudWithRBGA(videoBufferRGBA, videoFrameWidth, videoFrameHeight);
        }
    }

    @Override
    public void onPcmData(final byte[] audioData, final int samplerate, final int channel, final long tag) {
        // The player is created from the first packet's sample rate and channel count at 16 bits;
        // later packets play through that same player until stopAudioPlayer drops it.
        if (audioPlayer == null) {
            audioPlayer = new TXAudioPlayer();
            audioPlayer.setAudioParam(samplerate, channel, 16);
            audioPlayer.start();
        }

        if (audioPlayer != null) {
            audioPlayer.play(audioData, tag);
        }
    }

    @Override
    public void onCaptureStopped(int status) {
        // The flag change and notify() use the same monitor that guards startEncoder and
        // stopEncoder.
        synchronized (this) {
            waiting = false;
            notify();
        }
    }

    /**
     * 发送用户定制的视频画面数据
     *
     * @param yuvBuffer 视频的数据
     * @param yuvType   视频数据格式类型
     * @param width     视频的宽度
     * @param height    视频的高度
     * @return 0, 调用成功; -1, 分辨率错误; -2, yuvBuffer的长度和计算的长度不想等; -3, 未知的视频数据格式类型; -4, 视频尺寸小于推流分辨率; -5, 未设置推流配置
     */
    public int sendCustomVideoData(byte[] yuvBuffer, final int yuvType, final int width, final int height) {
        int result;
        // Returns -5 with no config, -1 for a resolution outside 0..5, -4 when the frame is
        // smaller than the target, -2 for a short buffer, -3 for a type outside 1..5, and
        // otherwise the native result.
        if (null == config) {
            result = -5;
        } else {
            int videoWidth = 0;
            int videoHeight = 0;
            // Target size per resolution index: for example, index 2 needs a frame at least 720
            // wide and 1280 high, and indexes 3..5 are the landscape forms.
            switch (config.mVideoResolution) {
            case 0:
                videoWidth = 360;
                videoHeight = 640;
                break;
            case 1:
                videoWidth = 540;
                videoHeight = 960;
                break;
            case 2:
                videoWidth = 720;
                videoHeight = 1280;
                break;
            case 3:
                videoWidth = 640;
                videoHeight = 360;
                break;
            case 4:
                videoWidth = 960;
                videoHeight = 540;
                break;
            case 5:
                videoWidth = 1280;
                videoHeight = 720;
                break;
            default:
                TXLog.e(TAG, "sendCustomYUVData: invalid video_resolution");
                return -1;
            }

            // The frame fails if either dimension is too small; a larger frame is accepted.
            if (videoWidth > width || videoHeight > height) {
                result = -4;
            } else {
                // In hardware custom-video mode, a local encoder is started on first use, with
                // pause-rate parameters because startEncoder always builds them that way.
                if (null != config && config.mHardwareAccel && (config.mCustomModeType & 2) == 2) {
                    startEncoder(false);
                }

                // Types 5 RGBA, 1 I420, 2 NV12 and 3 NV21 also reach the encoder sink when one
                // exists and the buffer passes the size check below.
                if ((yuvType == 5 || yuvType == 1 || yuvType == 2 || yuvType == 3) && null != encoder
                        && yuvBuffer.length >= width * height * 3 / 2) {
                    VideoFrameSink sink = encoder.getFrameSink();
                    if (sink != null) {
                        if (yuvType == 5) {
                            sink.sendRgbaFrame(yuvBuffer, width, height);
                        }

                        if (yuvType == 1) {
                            sink.sendI420Frame(yuvBuffer, width, height);
                        }

                        if (yuvType == 2) {
                            sink.sendNv12Frame(yuvBuffer, width, height);
                        }

                        if (yuvType == 3) {
                            sink.sendNv21Frame(yuvBuffer, width, height);
                        }
                    }
                }

                // The length bound is width*height*3/2 for every type, so 720x1280 needs at least
                // 1,382,400 bytes.
                if (yuvBuffer.length < width * height * 3 / 2) {
                    TXLog.e(TAG, "sendCustomYUVData: invalid yuvBuffer");
                    result = -2;
                } else if (yuvType <= 0 || yuvType > 5) {
                    TXLog.e(TAG, "Unkown video format :" + yuvType);
                    result = -3;
                } else {
                    // Type 4 passes these checks but reaches only this native call, not the
                    // encoder sink.
                    result = TXRtmpApi.sendVideoWithYUV(yuvBuffer, yuvType, width, height, true);
                }
            }
        }

        return result;
    }

    /**
     * 发送用户定制的音频数据
     *
     * @param pcmBuffer PCM音频数据
     */
    public static void sendCustomAudioData(byte[] pcmBuffer) {
        // Static, so the PCM goes straight to the native layer, with no publisher instance or
        // recorder involved.
        TXRtmpApi.sendAudioWithPCM(pcmBuffer, false, true);
    }

    public void startScreenCapture() {
        // Below API 21, push event -1309 is raised with a description and captureMode is left
        // unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Bundle bundle = new Bundle();
            bundle.putString("EVT_DESCRIPTION", "录屏失败,不支持的Android系统版本,需要5.0以上的系统");
            TXRtmpApi.onPushEvent(-1309, bundle);
            TXLog.e(TAG, "Screen capture need running on Android Lollipop or higher version, current:" + Build.VERSION.SDK_INT);
            return;
        }

        // The mode is set only after capture starts; pause, resume and sendVideoFrame route frames
        // by it.
        startCaptureEncoder();
        captureMode = CAPTURE_MODE_SOFT_OUT;
    }

    private void startCaptureEncoder() {
        // An existing capture object is reused and restarted, using the normal frame rate and no
        // orientation adjustment.
        if (screenCapture == null) {
            screenCapture = new TXScreenCapture(appContext);
        }
        screenCapture.start(buildEncodeParams(false, false));
    }

    public void stopScreenCapture() {
        releaseScreenCapture();
        // Clearing the paused flag here keeps the manager from staying paused after capture ends.
        if (captureMode == CAPTURE_MODE_SOFT_OUT) {
            captureMode = CAPTURE_MODE_NONE;
            ScreenCaptureManager.getInstance().setPaused(false, this);
        }
    }

    private void releaseScreenCapture() {
        if (screenCapture != null) {
            screenCapture.stop();
            screenCapture = null;
        }
    }

    /**
     * Computes the encoder size, bitrate range, GOP, frame rate and watermark: pause selects
     * mPauseFps over mVideoFPS, and isWithPreprocess lets mHomeOrientation override the
     * resolution's orientation.
     */
    private VideoEncodeConfig.EncodeParams buildEncodeParams(boolean pause, boolean isWithPreprocess) {
        VideoEncodeConfig.EncodeParams params;
        // Without a config, fixed defaults are used: 656x368, bitrate 700 with no range, GOP 3,
        // and 10 fps when paused or 25 otherwise.
        if (null == config) {
            params = new VideoEncodeConfig.EncodeParams();
            params.height = 368;
            params.width = 656;
            params.bitrate = 700;
            params.maxBitrate = 700;
            params.minBitrate = 700;
            params.gop = 3;
            params.fps = (pause ? 10 : 25);
            params.resolution = 0;
            params.watermarkX = 0;
            params.watermarkY = 0;
            params.watermarkWidth = 0;
            params.watermarkHeight = 0;
            params.watermark = null;
        } else {
            int eWidth = 640;
            int eHeight = 360;
            int heightRatio = 16;
            int widthAlign = 16;
            int heightAlign = 9;
            // Base size and aspect per resolution index: 0..2 are landscape 16:9, 3..5 portrait
            // 9:16, and any other value keeps 640x360 at 16:9.
            switch (config.mVideoResolution) {
            case 0:
                eWidth = 640;
                eHeight = 360;
                widthAlign = 16;
                heightAlign = 9;
                break;
            case 1:
                eWidth = 960;
                eHeight = 540;
                widthAlign = 16;
                heightAlign = 9;
                break;
            case 2:
                eWidth = 1280;
                eHeight = 720;
                widthAlign = 16;
                heightAlign = 9;
                break;
            case 3:
                eWidth = 360;
                eHeight = 640;
                widthAlign = 9;
                heightAlign = 16;
                break;
            case 4:
                eWidth = 540;
                eHeight = 960;
                widthAlign = 9;
                heightAlign = 16;
                break;
            case 5:
                eWidth = 720;
                eHeight = 1280;
                widthAlign = 9;
                heightAlign = 16;
                break;
            }

            if (isWithPreprocess) {
                // Orientation 0 or 2 forces the tall form, with the larger side as height and a
                // 9:16 shape; 1 or 3 forces the wide 16:9 form; other values keep the resolution's
                // own ratio.
                switch (config.mHomeOrientation) {
                case 0:
                case 2:
                    eHeight = Math.max(eHeight, eWidth);
                    widthAlign = 9;
                    break;
                case 1:
                case 3:
                    eHeight = Math.min(eHeight, eWidth);
                    widthAlign = 16;
                    heightRatio = 9;
                    break;
                default:
                    heightRatio = heightAlign;
                    break;
                }
            } else {
                heightRatio = heightAlign;
            }

            params = new VideoEncodeConfig.EncodeParams();
            // 一边按16对齐，另一边按宽高比向上取整计算
            eHeight += 15;
            int alignedHeight = eHeight / 16 << 4;
            int alignedWidth = widthAlign * ((alignedHeight + heightRatio - 1) / heightRatio);
            params.height = alignedHeight;
            params.width = alignedWidth;
            params.bitrate = config.mVideoBitrate;
            // With auto adjust, the range comes from the config; otherwise it is pinned to
            // mVideoBitrate.
            if (config.mAutoAdjustBitrate) {
                params.maxBitrate = config.mMaxVideoBitrate;
                params.minBitrate = config.mMinVideoBitrate;
            } else {
                params.maxBitrate = config.mVideoBitrate;
                params.minBitrate = config.mVideoBitrate;
            }

            params.gop = config.mVideoEncodeGop;
            params.fps = (pause ? config.mPauseFps : config.mVideoFPS);
            params.resolution = config.mVideoResolution;
            params.watermarkX = config.mWatermarkX;
            params.watermarkY = config.mWatermarkY;
            // Watermark width and height are always left at 0 here.
            params.watermarkWidth = 0;
            params.watermarkHeight = 0;
            params.watermark = config.mWatermark;
        }

        return params;
    }

    /**
     * Creates and starts an encoder only when none exists, so repeated calls keep the first
     * parameters; those parameters always use the pause frame rate.
     */
    private synchronized void startEncoder(boolean isWithPreprocess) {
        if (null == encoder) {
            encoder         = new VideoEncoder();
            encoder.start(buildEncodeParams(true, isWithPreprocess));
        }
    }

    /**
     * Does nothing when no encoder exists; it shares the monitor with startEncoder, so creation
     * and teardown do not interleave.
     */
    void stopEncoder() {
        synchronized (this) {
            if (null != encoder) {
                encoder.stop();
                encoder = null;
            }
        }
    }

    /**
     * Can only turn hardware encoding off: when ServerConfigManager reports the device is not
     * whitelisted, the flag is cleared and push event 1103 is raised through the native layer.
     * Nothing here turns it back on.
     */
    void checkHardwareAccel() {
        if (null != config && config.mHardwareAccel) {
            ServerConfigManager.getInstance();
            if (!ServerConfigManager.isInWhitelist()) {
                config.mHardwareAccel = false;
                TXLog.w(TAG, "该机型不在白名单中，自动切换视频软编码");
                Bundle bundle = new Bundle();
                bundle.putString("EVT_DESCRIPTION", "硬件加速失败");
                TXRtmpApi.onPushEvent(1103, bundle);
            }
        }
    }

    /**
     * Creates a default config when none exists, then applies the whitelist check; setVideoView
     * and startPublish run it first.
     */
    private void initConfig() {

        if (null == config) {
            config = new TXLivePushConfig();
        }

        checkHardwareAccel();
    }

    public void setRenderRotation(int rotation) {
        // setVideoView also applies this rotation to views attached later.
        renderRotation = rotation;
        if (videoView != null) {
            videoView.setRenderRotation(renderRotation);
        }
    }

    /**
     * Copy of the config fields whose change forces the preview and encoders to be rebuilt;
     * bitrate is left out because it is updated in place.
     */
    private final class ConfigSnapshot {
        int     homeOrientation;
        int     videoResolution;
        boolean touchFocus;
        int     videoFps;
        boolean hardwareAccel;
    }
}
