/*
 * Shows the anchor's outgoing-call state, with both parties' photos and a running frame animation,
 * until the user hangs up. A public static field points to the running instance from onCreate
 * until onDestroy.
 */
package com.cyveno.chuangshangreliao.home.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.common.util.GlideUtil;
import com.cyveno.chuangshangreliao.common.view.CircleImageView;

/**
 * 主播呼叫中的状态
 */

public class LiveCallActivity extends BaseActivity {

    /**
     * Null before onCreate and after onDestroy, so callers must check it before use.
     */
    public static LiveCallActivity liveCallActivity;
    private String lookphoto;
    @BindView(R.id.iv_care)
    ImageView iv_care;
    @BindView(R.id.iv_living)
    CircleImageView iv_living;
    @BindView(R.id.iv_looker)
    CircleImageView iv_looker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_call);
        ButterKnife.bind(this);
        liveCallActivity = this;
        init();
    }


    private void init() {
        lookphoto = getIntent().getStringExtra("lookphoto");
        // App.app.user must already be set, since its photo becomes the anchor's own avatar; the
        // looker's photo comes from the "lookphoto" extra.
        GlideUtil.loadCircleImage(getApplicationContext(), App.app.user.getPhoto(), 2, iv_living);
        GlideUtil.loadCircleImage(getApplicationContext(), lookphoto, 1, iv_looker);

        //动画循环
        iv_care.setBackgroundResource(R.drawable.anim_frame);
        // The frame animation is read back from the background just set and started explicitly,
        // because a frame animation used as a background does not run by itself.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_care.getBackground();
        animationDrawable.start();
    }

    @OnClick({R.id.tv_hangup})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.tv_hangup:
                // Hanging up only closes the screen; onDestroy then clears the static reference.
                finish();
                break;

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        liveCallActivity = null;
    }

}
