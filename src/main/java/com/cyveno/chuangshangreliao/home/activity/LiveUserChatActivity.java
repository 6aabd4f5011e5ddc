/*
 * Shows the anchor an incoming call from a member, taken from the intent's "message" extra: the
 * member's photo or a fallback image, the member id, and a spinning ring. Accept opens
 * LivingActivity with the room and member ids. Hang-up, back or any other exit reaches onDestroy
 * with hangup still true, which sends a refusal for that member and sets App.app.livingbycall back
 * to true. The static handle lets other code finish this screen while it is showing.
 */
package com.cyveno.chuangshangreliao.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.util.GlideUtil;
import com.cyveno.chuangshangreliao.common.view.CircleImageView;
import com.cyveno.chuangshangreliao.home.entity.PushMessageRecerverEntity;
import com.cyveno.chuangshangreliao.live.activity.LivingActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The anchor's incoming-call screen (a member's type 5 push), the anchor-side mirror of
 * LookReceptionActivity. Accept opens the room in LivingActivity; any other exit refuses the
 * call and lets the next call through again (App.app.livingbycall).
 */
public class LiveUserChatActivity extends BaseActivity {

    /**
     * Static handle to the live activity; a member's cancel (type 8) finishes it.
     */
    public static LiveUserChatActivity liveUserChatActivity = null;

    @BindView(R.id.ci_look)
    CircleImageView ci_look;
    @BindView(R.id.iv_living)
    ImageView iv_living;
    @BindView(R.id.tv_lookname)
    TextView tv_lookname;
    /**
     * Loaded from R.anim.loadannima2 with a linear interpolator, so the ring turns at an even
     * speed.
     */
    private Animation circle_anim;
    private PushMessageRecerverEntity pushMessageRecerverEntity;
    /**
     * Stays true on every exit except accept, so onDestroy refuses the call.
     */
    private boolean hangup = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_user_chat);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        liveUserChatActivity = this;
        circle_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.loadannima2);
        circle_anim.setInterpolator(new LinearInterpolator());
        iv_living.startAnimation(circle_anim);
        // The extra is read without a null check; the code below needs it present.
        pushMessageRecerverEntity = (PushMessageRecerverEntity) getIntent().getSerializableExtra("message");
        if (pushMessageRecerverEntity.getMemberPhoto() != null) {
            // The 1 passed here differs from the 2 that LiveUserActivity passes to the same
            // helper.
            GlideUtil.loadCircleImage(getApplicationContext(), pushMessageRecerverEntity.getMemberPhoto(), 1, ci_look);
        } else {
            ci_look.setImageResource(R.mipmap.lookerimage);
        }
        // For a member id of 1234, this reads "用户1234邀请你视频聊天".
        tv_lookname.setText("用户" + pushMessageRecerverEntity.getMemberId() + "邀请你视频聊天");
    }

    @OnClick({R.id.tv_hangup, R.id.tv_accept})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_hangup:
                // Hang-up only finishes the screen. The refusal is sent from onDestroy, so it also
                // covers back and other exits.
                finish();
                break;
            case R.id.tv_accept:
                // LivingActivity keeps livingbycall false while the room is open and sets it back
                // when it closes.
                hangup = false;
                startActivity(new Intent(getApplicationContext(), LivingActivity.class)
                        .putExtra("roomid", pushMessageRecerverEntity.getRoomId())
                        .putExtra("memberid", pushMessageRecerverEntity.getMemberId()));
                // Finishing after startActivity takes this screen off the stack, so back from the
                // room does not return here.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only this instance's own reference is cleared, in case a newer call screen has already
        // replaced the handle.
        if (liveUserChatActivity == this) {
            liveUserChatActivity = null;
        }
        if (hangup) {
            // The refusal names the member by id as a string. A network failure is ignored, and
            // livingbycall is reset either way.
            Connector.getAnchorRefuse(pushMessageRecerverEntity.getMemberId() + "", new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The reply body is not used, but closing it releases the connection.
                    response.close();
                }
            });
            // Lets the next incoming call through again, whether or not the refusal reached the
            // server.
            App.app.livingbycall = true;
        }
    }
}
