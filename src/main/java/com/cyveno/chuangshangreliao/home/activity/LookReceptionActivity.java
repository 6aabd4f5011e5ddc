/*
 * Runs the incoming-call screen for an anchor, built from the PushMessageRecerverEntity passed as
 * the "message" intent extra. init picks one of two layouts, depending on whether that entity
 * carries a video path, and creates the dialog and popup that a chat reply may show. Hang-up
 * simply finishes the activity. Accept calls Connector.getChat, and on the UI thread the reply
 * leads to the binding-phone dialog, the recharge popup, or startLive (after a Wi-Fi warning when
 * off Wi-Fi). The hangup flag links startLive and onDestroy: any exit other than startLive leaves
 * it true, so onDestroy sends a type 8 message to the anchor and sets App.app.lookbycall back to
 * true.
 */
package com.cyveno.chuangshangreliao.home.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.util.GlideUtil;
import com.cyveno.chuangshangreliao.common.util.NetWorkUtil;
import com.cyveno.chuangshangreliao.common.view.CircleImageView;
import com.cyveno.chuangshangreliao.home.entity.PushMessageRecerverEntity;
import com.cyveno.chuangshangreliao.home.entity.StartChatEntity;
import com.cyveno.chuangshangreliao.home.view.BindingPhoneDialog;
import com.cyveno.chuangshangreliao.home.view.LookerListviewChatPopupwindow;
import com.cyveno.chuangshangreliao.home.view.NoWifiDialog;
import com.cyveno.chuangshangreliao.live.activity.WatchingActivity;
import com.cyveno.chuangshangreliao.me.activity.ChongZhiActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LookReceptionActivity extends BaseActivity {
    @BindView(R.id.videoview)
    VideoView videoview;
    @BindView(R.id.rl_novideo)
    RelativeLayout rl_novideo;
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;
    @BindView(R.id.ci_livimage)
    CircleImageView ci_livimage;
    @BindView(R.id.ci_livimage1)
    CircleImageView ci_livimage1;
    @BindView(R.id.ci_look)
    CircleImageView ci_look;
    @BindView(R.id.iv_living)
    ImageView iv_living;
    @BindView(R.id.iv_living1)
    ImageView iv_living1;
    @BindView(R.id.tv_livingname)
    TextView tv_livingname;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.tv_hangup)
    TextView tv_hangup;
    @BindView(R.id.ll_novideo)
    LinearLayout ll_novideo;
    /**
     * One animation instance, loaded in init and started on whichever of iv_living or iv_living1
     * belongs to the visible layout.
     */
    private Animation circle_anim;
    private BindingPhoneDialog bindingPhoneDialog;
    private PushMessageRecerverEntity pushMessageRecerverEntity;
    /**
     * Starts true and is cleared only in startLive; onDestroy reads it to decide whether to send
     * the type 8 message.
     */
    private boolean hangup=true;
    /**
     * Shown when the chat reply is not OK; its chongZhi callback opens ChongZhiActivity.
     */
    LookerListviewChatPopupwindow lookerListviewChatPopupwindow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_reception);
        // Binding must run before init, because init uses the bound views right away.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Stays false while this screen is open, and onDestroy restores it only when the call was
        // not taken through startLive.
        App.app.lookbycall=false;
        circle_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.loadannima2);
        LinearInterpolator interpolator = new LinearInterpolator();
        // The linear interpolator keeps the animation's rate constant instead of easing in and out
        // at each repeat.
        circle_anim.setInterpolator(interpolator);
        // There is no null check, so a missing "message" extra makes the getAnchorvideo call below
        // throw a NullPointerException.
        pushMessageRecerverEntity=(PushMessageRecerverEntity)getIntent().getSerializableExtra("message");
        // TextUtils.isEmpty treats null and "" alike, so either value selects the avatar-only
        // layout in the else branch.
        if (!TextUtils.isEmpty(pushMessageRecerverEntity.getAnchorvideo())){
            videoview.setVisibility(View.VISIBLE);
            iv_living1.startAnimation(circle_anim);
            tv_hangup.setSelected(true);
            GlideUtil.loadCircleImage(getApplicationContext(),pushMessageRecerverEntity.getAnchorphoto(),1,ci_livimage1);
            // Restarting on completion makes the anchor video loop until the activity goes away.
            videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    videoview.start();
                }
            });
            videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The scaling mode is set here because it needs the prepared MediaPlayer;
                    // cropping fills the view without stretching the video.
                    mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                }
            });
            videoview.setVideoPath(pushMessageRecerverEntity.getAnchorvideo());
            videoview.start();
        }else {
            // Without a video, both the anchor's and the current user's avatars are shown, and the
            // video views are hidden.
            rl_novideo.setVisibility(View.VISIBLE);
            ll_novideo.setVisibility(View.VISIBLE);
            tv_video.setVisibility(View.GONE);
            rl_video.setVisibility(View.GONE);
            iv_living.startAnimation(circle_anim);
            GlideUtil.loadCircleImage(getApplicationContext(),pushMessageRecerverEntity.getAnchorphoto(),1,ci_livimage);
            GlideUtil.loadCircleImage(getApplicationContext(),App.app.user.getPhoto(),1,ci_look);
        }
        // When the name or price is empty, the text from the layout stays in place.
        if (!TextUtils.isEmpty(pushMessageRecerverEntity.getAnchorname())){
            tv_livingname.setText(pushMessageRecerverEntity.getAnchorname());
        }
        if (!TextUtils.isEmpty(pushMessageRecerverEntity.getAnchorprice())){
            tv_price.setText(pushMessageRecerverEntity.getAnchorprice());
        }
        // Both are created once and reused for every chat reply.
        bindingPhoneDialog=new BindingPhoneDialog(LookReceptionActivity.this,R.style.DialogTheme);
        lookerListviewChatPopupwindow=new LookerListviewChatPopupwindow(LookReceptionActivity.this);
        lookerListviewChatPopupwindow.setClickListener(new LookerListviewChatPopupwindow.ClickListener() {
            @Override
            public void chongZhi() {
                startActivity(new Intent(getApplicationContext(), ChongZhiActivity.class));
            }
        });
    }
    @OnClick({R.id.tv_hangup,R.id.tv_accept})
    void onclick(View view){
        switch (view.getId()){
            case R.id.tv_hangup:
                // Finishing here leaves hangup true, so onDestroy still notifies the anchor.
                finish();
                break;
            case R.id.tv_accept:
                tochat();
                break;
        }
    }
    private void tochat(){
        // With no logged-in user, tapping accept does nothing.
        if (App.app.user != null) {
            Connector.getChat(pushMessageRecerverEntity.getAnchorId(), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only a toast is shown, and the screen stays open, so the user can
                            // tap accept again or hang up.
                            showToast("申请聊天失败");

                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body can be read only once, so it is parsed straight into the entity. A
                    // reply that is no JSON (an error page) or empty fails as the request does.
                    final StartChatEntity startChatEntity = Connector.parse(response.body().string(), StartChatEntity.class, call, this);
                    // A null entity means parsing failed; nothing on screen changes.
                    if (startChatEntity == null) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Hung up or left while the reply was on its way: onDestroy sends
                            // the hang-up, so the room is not joined.
                            if (isFinishing()) {
                                return;
                            }
                            // A reply flagged as logged out ends here without any further UI.
                            if (!startChatEntity.isLoginOut()) {
                                if (startChatEntity.isOK()) {
                                    // A user type of 0 gets the binding-phone dialog instead of
                                    // entering the room.
                                    if (App.app.user.getType()==0){
                                        bindingPhoneDialog.show();
                                    }else{
                                        //普通用户进入
                                        if (!NetWorkUtil.isWifi(getApplicationContext())) {
                                            // A new dialog is built for each reply; its next
                                            // callback continues into startLive, as the Wi-Fi
                                            // branch does.
                                            NoWifiDialog noWifiDialog = new NoWifiDialog(LookReceptionActivity.this, R.style.DialogTheme);
                                            noWifiDialog.setOnclickListener(new NoWifiDialog.OnclickListener() {
                                                @Override
                                                public void next() {
                                                    startLive();
                                                }
                                            });
                                            noWifiDialog.show();
                                        } else {
                                            startLive();
                                        }
                                    }
                                }else {
                                    // The window is dimmed to 0.7 alpha so the centred popup
                                    // stands out.
                                    WindowManager.LayoutParams lp=getWindow().getAttributes();
                                    lp.alpha=0.7f;
                                    getWindow().setAttributes(lp);
                                    lookerListviewChatPopupwindow.showAtLocation(findViewById(R.id.activity_look_reception), Gravity.CENTER,0,0);
                                }
                            }
                        }
                        private void startLive() {
                            // Built by string concatenation: member id 12 and room id 34 give
                            // {"type":14,"memberId":12,"roomId":34}.
                            String message = "{\"type\":14,\"memberId\":" + App.app.user.getId() + ",\"roomId\":" + startChatEntity.getDatas().getRoomId() + "}";
                            int id;
                            // Prefers the member id from the reply's anchor info and falls back to
                            // the anchor id from the push.
                            if (startChatEntity.getDatas().getAnchorInfo() != null) {
                                id =startChatEntity.getDatas().getAnchorInfo().getMemberId();
                            }else {
                                id = pushMessageRecerverEntity.getAnchorId();
                            }
                            sendOnlineMessage(message, id);
                            // Cleared before finish so that the following onDestroy skips the type
                            // 8 message.
                            hangup=false;
                            startActivity(new Intent(getApplicationContext(), WatchingActivity.class));
                            finish();
                        }
                    });
                }
            });
        }
    }
     @Override
     protected void onDestroy() {
         super.onDestroy();
         // Runs on every destruction while hangup is still true: the hang-up button, back
         // navigation, or a failure to reach startLive.
         if (hangup) {
             String message = "{\"type\":8}";
             sendOnlineMessage(message, pushMessageRecerverEntity.getAnchorId());
             App.app.lookbycall=true;
         }

     }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
