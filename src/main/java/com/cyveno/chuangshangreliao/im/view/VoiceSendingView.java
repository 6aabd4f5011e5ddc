/*
 * Relative layout that inflates view_voice_sending into itself and pulses iv_voice with an endless
 * fade. showRecording starts the fade and release stops it. Each showRecording restarts the same
 * animation object.
 */
package com.cyveno.chuangshangreliao.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyveno.chuangshangreliao.R;

/**
 * The overlay shown while a voice message is recorded: a pulsing microphone.
 */
public class VoiceSendingView extends RelativeLayout {
    private ImageView iv_voice;
    private Animation animation;

    public VoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_voice_sending, this);
        iv_voice = (ImageView) findViewById(R.id.iv_voice);
        // The fade goes from alpha 1 to 0.3 over 500 ms, then reverses. One dim-and-brighten cycle
        // therefore takes 1000 ms, repeated until release.
        animation = new AlphaAnimation(1f, 0.3f);
        animation.setDuration(500);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
    }

    public void showRecording() {
        iv_voice.startAnimation(animation);
    }

    /**
     * clearAnimation stops the pulse. The view then shows iv_voice at its normal alpha.
     */
    public void release() {
        iv_voice.clearAnimation();
    }
}
