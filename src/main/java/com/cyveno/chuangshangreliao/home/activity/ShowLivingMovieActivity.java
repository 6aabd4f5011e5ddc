/*
 * Plays the video whose path arrives in the "path" intent extra and loops it, with a spinning
 * indicator until the player reports an info event. Tapping the root layout closes the screen.
 * init runs only after the views are bound.
 */
package com.cyveno.chuangshangreliao.home.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.BaseActivity;

public class ShowLivingMovieActivity extends BaseActivity{
    @BindView(R.id.videoview)
    VideoView videoView;
    @BindView(R.id.iv_upload)
    ImageView iv_upload;
    @BindView(R.id.activity_showlivingmovie)
    RelativeLayout activity_showlivingmovie;
    private Animation circle_anim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_living_movie);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        circle_anim= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.loadannima2);
        // A linear interpolator keeps the loading rotation at a constant speed.
        LinearInterpolator interpolator = new LinearInterpolator();
        circle_anim.setInterpolator(interpolator);
        iv_upload.startAnimation(circle_anim);
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                iv_upload.setVisibility(View.GONE);
                iv_upload.clearAnimation();
                return false;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Restarting on completion loops the video until the screen closes.
                videoView.start();
            }
        });
        // The path is set before start. getStringExtra gives null when the extra is absent.
        videoView.setVideoPath(getIntent().getStringExtra("path"));
        videoView.start();
    }
    @OnClick(R.id.activity_showlivingmovie)
    void onclick(View v){
        finish();
    }
}
