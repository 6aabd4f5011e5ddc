/*
 * Shows one anchor's profile page and lets the viewer follow or unfollow her, play her intro
 * video, send a letter or open a chat. onCreate binds the views and calls init, which reads the
 * anchor id, starts the profile request and prepares the popup, dialogs and video listeners. The
 * profile reply is parsed on the OkHttp thread into userEntity and then rendered on the UI thread
 * by initdata; later taps on the cover and chat buttons read that same field. The follow state
 * lives in ll_attention's selected flag, which the follow request toggles and onBackPressed hands
 * back as a result.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.common.BaseEntity;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.util.GlideUtil;
import com.cyveno.chuangshangreliao.common.util.NetWorkUtil;
import com.cyveno.chuangshangreliao.common.view.CircleImageView;
import com.cyveno.chuangshangreliao.home.activity.LookerUserChatActivity;
import com.cyveno.chuangshangreliao.home.entity.StartChatEntity;
import com.cyveno.chuangshangreliao.home.entity.UserEntity;
import com.cyveno.chuangshangreliao.home.view.BindingPhoneDialog;
import com.cyveno.chuangshangreliao.home.view.LookerListviewChatPopupwindow;
import com.cyveno.chuangshangreliao.home.view.NoWifiDialog;
import com.cyveno.chuangshangreliao.me.view.SendLetterDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class AnchorActivity extends BaseActivity {
    @BindView(R.id.tv_character)
    TextView tv_character;
    @BindView(R.id.tv_sex)
    TextView tv_sex;//性别
    @BindView(R.id.tv_age)
    TextView tv_age;//年龄
    @BindView(R.id.tv_constellation)
    TextView tv_constellation;//星座
    @BindView(R.id.tv_hometown)
    TextView tv_hometown;//家乡
    @BindView(R.id.tv_height)
    TextView tv_height;//身高
    @BindView(R.id.tv_part)
    TextView tv_part;//骄傲的部位
    /**
     * Label next to the follow row; attention() switches its text each time ll_attention's
     * selected flag flips.
     */
    @BindView(R.id.tv_attention)
    TextView tv_attention;//关注

    @BindView(R.id.civ_head)
    CircleImageView civ_head;

    @BindView(R.id.tv_signature)
    TextView tv_signature;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.videoview)
    VideoView videoview;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    /**
     * Loading indicator spun by circle_anim while the video starts; the first MediaPlayer info
     * event hides it.
     */
    @BindView(R.id.iv_upload)
    ImageView iv_upload;
    /**
     * Play icon over the cover; initdata shows it only when the profile's displayVideo is "1".
     */
    @BindView(R.id.iv_play)
    ImageView iv_play;
    /**
     * Its selected flag is the follow state: set from the profile's op, flipped after each
     * successful follow request and returned by onBackPressed.
     */
    @BindView(R.id.ll_attention)
    LinearLayout ll_attention;
    /**
     * Anchor id from the "anchorid" extra, 0 when the extra is absent; used for the profile,
     * follow and chat requests and as the fallback chat member id.
     */
    private int livingID;
    /**
     * Null until getuserinfo's reply arrives; it is assigned on the network thread before the UI
     * work is posted.
     */
    private UserEntity userEntity;
    /**
     * Animation from loadannima2, given a linear interpolator in init so its speed stays constant
     * through each cycle.
     */
    private Animation circle_anim;
    private BindingPhoneDialog bindingPhoneDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Runs once from onCreate after ButterKnife.bind, since the listeners below refer to bound
     * views such as videoview.
     */
    private void init() {
        circle_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.loadannima2);
        LinearInterpolator interpolator = new LinearInterpolator();
        circle_anim.setInterpolator(interpolator);
        livingID = getIntent().getIntExtra("anchorid", 0);
        // The request is asynchronous, so userEntity stays null until it answers, which the cover
        // tap and anchorPhoto check for.
        getuserinfo(livingID + "");
        lookerListviewChatPopupwindow = new LookerListviewChatPopupwindow(this);
        // The popup's chongZhi callback opens ChongZhiActivity; tochat shows this popup when the
        // chat reply is not OK.
        lookerListviewChatPopupwindow.setClickListener(new LookerListviewChatPopupwindow.ClickListener() {
            @Override
            public void chongZhi() {
                startActivity(new Intent(getApplicationContext(), ChongZhiActivity.class));
            }
        });
        // When playback ends, the play icon and cover come back only for profiles whose
        // displayVideo is "1", the same rule that let playback start.
        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (userEntity.getDatas().getUserInfo().getDisplayVideo()!=null&&userEntity.getDatas().getUserInfo().getDisplayVideo().equals("1")) {
                    iv_play.setVisibility(View.VISIBLE);
                    iv_head.setVisibility(View.VISIBLE);
                }
            }
        });
        // Any info event is taken as the sign that playback has begun, so the spinner is hidden
        // and its animation stopped; returning false reports the event as not handled.
        videoview.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                iv_upload.setVisibility(View.GONE);
                iv_upload.clearAnimation();
                return false;
            }
        });
        // Both dialogs are built once here and shown again each time they are needed.
        sendLetterDialog = new SendLetterDialog(this, R.style.DialogTheme);
        bindingPhoneDialog=new BindingPhoneDialog(this,R.style.DialogTheme);
    }
    private SendLetterDialog sendLetterDialog;
    LookerListviewChatPopupwindow lookerListviewChatPopupwindow;
    /**
     * One handler for the five bound views: the cover starts the intro video, the follow row
     * requests the opposite of the current state, chat goes through tochat and the letter button
     * shows the prebuilt dialog.
     */
    @OnClick({R.id.iv_head,R.id.iv_chat,R.id.iv_sendletter,R.id.back,R.id.ll_attention})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                // Taps before the profile arrives, or with no datas, do nothing; playback also
                // needs displayVideo "1" and a non-null video path.
                if(userEntity!=null&&userEntity.getDatas()!=null) {
                    if (userEntity.getDatas().getUserInfo().getDisplayVideo()!=null&&userEntity.getDatas().getUserInfo().getDisplayVideo().equals("1")&&userEntity.getDatas().getUserInfo().getVideo()!=null){
                        videoview.setVisibility(View.VISIBLE);
                        iv_head.setVisibility(View.GONE);
                        videoview.setVideoPath(userEntity.getDatas().getUserInfo().getVideo());
                        videoview.start();
                        iv_upload.setVisibility(View.VISIBLE);
                        // The spinner runs until onInfo hides it, and the play icon stays hidden
                        // while the video plays.
                        iv_upload.startAnimation(circle_anim);
                        iv_play.setVisibility(View.GONE);
                    }
                }

                break;
            case R.id.back:
                onBackPressed();
                break;
            case R.id.ll_attention:
                // The op is derived from the current state: selected (following) sends 0 and
                // unselected sends 1, so each tap asks for the opposite.
                if (ll_attention.isSelected()){
                    attention(0);
                }else{
                    attention(1);
                }
                break;
            case R.id.iv_chat:
                tochat();
                break;
            case R.id.iv_sendletter:
                sendLetterDialog.show();
                break;
        }
    }

    //关注
    private void attention(final int op) {
        // The request runs on OkHttp's thread, and both outcomes hop to the UI thread before
        // touching views or showing toasts.
        Connector.attention(op, livingID + "", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("连接服务器失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                final BaseEntity baseEntity = new Gson().fromJson(json, BaseEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A logged-out reply changes nothing; on success the flag is flipped
                        // locally rather than read back from the reply and the label follows the
                        // new state, otherwise the server's message is shown.
                        if (!baseEntity.isLoginOut()) {
                            if (baseEntity.isOK()) {
                                ll_attention.setSelected(!ll_attention.isSelected());
                                if(ll_attention.isSelected()){
                                    tv_attention.setText("取消关注");
                                }else{
                                    tv_attention.setText("关注她");
                                }
                            } else {
                                showToast(baseEntity.getMessage());
                            }
                        }
                    }
                });
            }
        });
    }

    //主播信息
    private void getuserinfo(String anchorid) {
        // The reply is stored in userEntity, and initdata runs only when it is not logged out, is
        // OK and carries both datas and userInfo, which lets initdata use them without further
        // null checks.
        Connector.getuserinfo(anchorid, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
               e.toString();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                userEntity = new Gson().fromJson(json, UserEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!userEntity.isLoginOut()) {
                            if (userEntity.isOK()) {
                                if (userEntity.getDatas() != null && userEntity.getDatas().getUserInfo() != null) {
                                    initdata();
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Copies the profile onto the views; each field is written only when present, so a null field
     * keeps the layout's default text or image.
     */
    private void initdata() {
        // op "1" marks an existing follow, any other non-null value clears the flag, and null
        // leaves it untouched.
        if (userEntity.getDatas().getOp() != null) {
            if (userEntity.getDatas().getOp().equals("1")) {//已经关注
                ll_attention.setSelected(true);
            } else {
                ll_attention.setSelected(false);
            }
        }

        if (userEntity != null && userEntity.getDatas().getUserInfo().getPhoto() != null) {
            GlideUtil.loadHeadview(getApplicationContext(), userEntity.getDatas().getUserInfo().getPhoto(), 2, civ_head);
        }
        // With displayVideo "1" the cover shows videoPage with a play icon; otherwise it shows
        // titlePage without one, and in both cases the livingimage resource is used when the
        // chosen URL is null.
        if (userEntity.getDatas().getUserInfo().getDisplayVideo()!=null&&userEntity.getDatas().getUserInfo().getDisplayVideo().equals("1")) {
            iv_play.setVisibility(View.VISIBLE);
            if (userEntity.getDatas().getUserInfo().getVideoPage() != null) {
                GlideUtil.loadHeadview(getApplicationContext(), userEntity.getDatas().getUserInfo().getVideoPage(), 2, iv_head);
            }else{
                iv_head.setImageResource(R.mipmap.livingimage);
            }
        } else {
            iv_play.setVisibility(View.GONE);
           if(userEntity.getDatas().getUserInfo().getTitlePage()!=null){
               GlideUtil.loadHeadview(getApplicationContext(), userEntity.getDatas().getUserInfo().getTitlePage(), 2, iv_head);
           }else{
               iv_head.setImageResource(R.mipmap.livingimage);
           }

        }
        if (userEntity.getDatas().getUserInfo().getNickname() != null) {
            tv_nickname.setText(userEntity.getDatas().getUserInfo().getNickname());
        }
        if (userEntity.getDatas().getUserInfo().getSignature() != null) {
            tv_signature.setText(userEntity.getDatas().getUserInfo().getSignature());
        }
        // When the version entity exists and its op is false the price is hidden (INVISIBLE keeps
        // its space); otherwise a non-null price gets the per-minute coin suffix, so "30" becomes
        // "30金币/分钟".
        if (App.app.versionEntity!=null&&!App.app.versionEntity.getDatas().getOp()) {
            tv_price.setVisibility(View.INVISIBLE);
        } else {
            if (userEntity.getDatas().getUserInfo().getPrice() != null) {
                tv_price.setText(userEntity.getDatas().getUserInfo().getPrice() + "金币/分钟");
            }
        }
        if (userEntity.getDatas().getUserInfo().getNature() != null) {
            tv_character.setText(userEntity.getDatas().getUserInfo().getNature());
        }
        if (userEntity.getDatas().getUserInfo().getSex() != null) {
            // Sex "1" and "2" map to the two labels; any other value leaves the text view
            // unchanged.
            if (userEntity.getDatas().getUserInfo().getSex().equals("1")) {
                tv_sex.setText("男");
            } else if (userEntity.getDatas().getUserInfo().getSex().equals("2")) {
                tv_sex.setText("女");
            }
        }
        if (userEntity.getDatas().getUserInfo().getAge() != null) {
            tv_age.setText(userEntity.getDatas().getUserInfo().getAge());
        }
        if (userEntity.getDatas().getUserInfo().getConstellation() != null) {
            tv_constellation.setText(userEntity.getDatas().getUserInfo().getConstellation());
        }
        if (userEntity.getDatas().getUserInfo().getHometown() != null) {
            tv_hometown.setText(userEntity.getDatas().getUserInfo().getHometown());
        }
        // Height gets a "cm" suffix, so "165" shows as "165cm".
        if (userEntity.getDatas().getUserInfo().getHeight() != null) {
            tv_height.setText(userEntity.getDatas().getUserInfo().getHeight() + "cm");
        }
        if (userEntity.getDatas().getUserInfo().getProud_parts() != null) {
            tv_part.setText(userEntity.getDatas().getUserInfo().getProud_parts());
        }

    }

    /** The anchor's photo, or null while her profile is not loaded (or its reply was a failure). */
    private String anchorPhoto() {
        return userEntity != null && userEntity.getDatas() != null && userEntity.getDatas().getUserInfo() != null
                ? userEntity.getDatas().getUserInfo().getPhoto() : null;
    }

    /**
     * When the version entity's op is false no server request is made: a type-5 message goes to
     * the hard-coded member 100675 with room 12, and the chat screen opens for that member.
     * Otherwise a logged-in user asks the server for a chat with livingID, and the reply picks the
     * next step.
     */
    private void tochat() {
        if (App.app.versionEntity!=null&&!App.app.versionEntity.getDatas().getOp()) {
            // sendOnlineMessage takes the hand-built JSON body and the receiving member id; here
            // both the room and the member are fixed values.
            sendOnlineMessage("{\"type\":" + 5 + "," + "\"memberId\":" + App.app.user.getId() + ",\"memberPhoto\":\"" + App.app.user.getPhoto() + "\",\"roomId\":12}", 100675);
            Intent intent = new Intent(getApplicationContext(), LookerUserChatActivity.class).putExtra("memberAnchor", 100675);
            // The photo extra is left out while the profile is not loaded.
            if (anchorPhoto() != null) {
                intent.putExtra("memberAnchorphoto", anchorPhoto());
            }
            startActivity(intent);
        } else {
            // With no logged-in user the chat tap does nothing.
            if (App.app.user != null) {
                Connector.getChat(livingID, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("申请聊天失败");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String json = response.body().string();
                        // Connector.parse receives the call and this callback as well as the JSON;
                        // when it returns null the reply is dropped before any UI work.
                        final StartChatEntity startChatEntity = Connector.parse(json, StartChatEntity.class, call, this);
                        if (startChatEntity == null) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A logged-out reply is ignored; an OK reply goes on to the call,
                                // and any other reply dims the window to 0.7 alpha and shows the
                                // popup prepared in init.
                                if (!startChatEntity.isLoginOut()) {
                                    if (startChatEntity.isOK()) {
                                        // User type 0 gets the phone-binding dialog instead of the
                                        // chat; other types go on to the network check.
                                        if(App.app.user.getType()==0){
                                            bindingPhoneDialog.show();
                                        }else {
                                            // Off Wi-Fi, startLive waits for the NoWifiDialog's
                                            // next callback; on Wi-Fi it runs at once.
                                            if (!NetWorkUtil.isWifi(getApplicationContext())) {
                                                NoWifiDialog noWifiDialog = new NoWifiDialog(AnchorActivity.this, R.style.DialogTheme);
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
                                    } else {
                                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                                        lp.alpha = 0.7f;//这句就是设置窗口里控件的透明度的．０.０全透明．１.０不透明．
                                        getWindow().setAttributes(lp);
                                        lookerListviewChatPopupwindow.showAtLocation(findViewById(R.id.activity_anchor), Gravity.CENTER, 0, 0);
                                    }
                                }
                            }

                            // Builds the type-5 message with the room id from the chat reply,
                            // sends it and opens LookerUserChatActivity for the same member id, so
                            // the message and the screen target one member.
                            private void startLive() {
                                String data = "{\"type\":" + 5 + "," + "\"memberId\":" + App.app.user.getId() + ",\"memberPhoto\":\"" + App.app.user.getPhoto() + "\",\"roomId\":" + startChatEntity.getDatas().getRoomId() + "}";
                                int memberid;
                                // The member id comes from the reply's anchorInfo when present and
                                // otherwise falls back to livingID.
                                if (startChatEntity.getDatas().getAnchorInfo() != null) {
                                    memberid = startChatEntity.getDatas().getAnchorInfo().getMemberId();
                                } else {
                                    memberid = livingID;
                                }
                                sendOnlineMessage(data, memberid);
                                Intent intent = new Intent(getApplicationContext(), LookerUserChatActivity.class).putExtra("memberAnchor", memberid);
                                if (anchorPhoto() != null) {
                                    intent.putExtra("memberAnchorphoto", anchorPhoto());
                                }
                                startActivity(intent);
                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Every back press, including the back button in the layout, returns the follow state with
        // RESULT_OK so a caller that started this screen for a result can update itself.
        setResult(RESULT_OK, new Intent().putExtra("attention", ll_attention.isSelected()));
        finish();
    }
}
