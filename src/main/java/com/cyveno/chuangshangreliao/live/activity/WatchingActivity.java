/*
 * Runs the viewer's side of a live video room, using the room and anchor named by the message
 * carried in the intent. After the camera permission, joinRoom chains a signature request, the
 * live SDK login, the room join and a role switch, then joins the IM group. Once the role switch
 * succeeds, a one-second clock and a ten-second verification loop post messages to the main-thread
 * handler, and the server's replies decide which panel or popup appears. Gifts, follows, balance
 * refresh and the location upload are separate HTTP calls whose callbacks move back to the UI
 * thread. onDestroy undoes the session: it stops both timers, the recording, the room and the
 * group, and sends a stop request unless the viewer already left through the warning dialog.
 */
package com.cyveno.chuangshangreliao.live.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.gson.Gson;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.common.BaseEntity;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.util.GlideUtil;
import com.cyveno.chuangshangreliao.common.view.MyTextView;
import com.cyveno.chuangshangreliao.home.entity.PushMessageRecerverEntity;
import com.cyveno.chuangshangreliao.home.entity.UserEntity;
import com.cyveno.chuangshangreliao.im.entity.TextMessage;
import com.cyveno.chuangshangreliao.im.view.ChatMoreView;
import com.cyveno.chuangshangreliao.live.entity.GiftVo;
import com.cyveno.chuangshangreliao.live.entity.SigEntity;
import com.cyveno.chuangshangreliao.live.util.GiftShowManager;
import com.cyveno.chuangshangreliao.live.view.BeautyPopupwindow;
import com.cyveno.chuangshangreliao.live.view.LivingLeavePopupwindow;
import com.cyveno.chuangshangreliao.live.view.RoomClosePopopwindow;
import com.cyveno.chuangshangreliao.live.view.WarningLeaveDialog;
import com.cyveno.chuangshangreliao.me.activity.ChongZhiActivity;
import com.cyveno.chuangshangreliao.me.util.LocationService;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.tencent.av.TIMAvManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveRecordOption;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.core.ILiveRoomOption;
import com.tencent.ilivesdk.core.impl.ILVBLogin;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.ilivesdk.view.AVVideoView;
import com.tencent.livesdk.ILVChangeRoleRes;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVLiveRoomOption;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 类说明 观众
 */
public class WatchingActivity extends BaseActivity implements ILiveRoomOption.onRoomDisconnectListener {
    /**
     * Serves as the live room number and, as text, as the IM group id used by joinImGroup,
     * sendGift and onDestroy. It stays zero until a message with a room has been read.
     */
    private int roomid;
    /**
     * Carries the room id and anchor id. When it is null, init, joinRoom and the profile load all
     * do nothing, so the screen never joins a room.
     */
    private PushMessageRecerverEntity pushMessageRecerverEntity;
    @BindView(R.id.av_rootview)
    AVRootView avRootView;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_attention)
    TextView tv_attention;
    BeautyPopupwindow beautyPopupwindow;
    @BindView(R.id.ll_deficiencybalance)
    LinearLayout ll_deficiencybalance;
    @BindView(R.id.ll_watchclose)
    LinearLayout ll_watchclose;
    RoomClosePopopwindow roomClosePopopwindow;
    @BindView(R.id.rl_gift)
    RelativeLayout rl_gift;
    @BindView(R.id.ll_gift_con)
    LinearLayout ll_gift_con;
    @BindView(R.id.tv_id)
    TextView tv_id;
    /**
     * Request code for the recharge screen; onActivityResult hides the low-balance strip only for
     * this code together with RESULT_OK.
     */
    private final int CHONGZHI = 1;
    @BindView(R.id.iv_watchanimation)
    ImageView iv_watchanimation;
    /**
     * Request code for the camera and audio request; onRequestPermissionsResult joins the room
     * when the first grant result for this code is granted.
     */
    final int REQUESTPERMISSIONS = 2;
    private GiftShowManager giftManger;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.chatmoreview)
    ChatMoreView chatmoreview;
    @BindView(R.id.tv_usercp)
    TextView tv_usercp;
    @BindView(R.id.rl_warning)
    RelativeLayout rl_warning;
    @BindView(R.id.tv_warning)
    MyTextView tv_warning;
    private WarningLeaveDialog warningLeaveDialog;
    private LocationService locationService;
    private MyLocationListener myListener = new MyLocationListener();
    private String address;
    @Override
    public void onRoomDisconnect(int errCode, String errMsg) {
    }

/**
 * Reuses the running instance for a new message. The field is overwritten even when the new intent
 * has no message, and then init and the profile load both skip their work.
 */
@Override
protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    pushMessageRecerverEntity = (PushMessageRecerverEntity) intent.getSerializableExtra("message");
    if (pushMessageRecerverEntity != null) {
        roomid = pushMessageRecerverEntity.getRoomId();
    }
    init();
   if (pushMessageRecerverEntity != null) {
       getuserinfo(pushMessageRecerverEntity.getAnchorId() + "");
   }

}

    /**
     * Set to true only by showWarningLeaveDialog; onDestroy then skips the stop-chat request,
     * since that path has already quit the room.
     */
    private boolean isleave = false;
    /**
     * timer drives the verification requests and is cancelled whenever the viewer leaves the room.
     * clockTimer drives the on-screen clock until onDestroy. Once cancelled, a java.util.Timer
     * throws IllegalStateException on any later schedule call.
     */
    private Timer timer = new Timer();
    private Timer clockTimer=new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The keep-screen-on flag is set on the window before the content is laid out, so the
        // screen does not dim while the viewer watches.
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watching);
        ButterKnife.bind(this);
        // The message must be read after ButterKnife.bind, because init touches bound views such
        // as iv_watchanimation and chatmoreview, which are still null before binding.
        pushMessageRecerverEntity = (PushMessageRecerverEntity) getIntent().getSerializableExtra("message");
        init();
        if (pushMessageRecerverEntity != null) {
            getuserinfo(pushMessageRecerverEntity.getAnchorId() + "");
        }
    }

    /**
     * Loads the anchor's profile into the header. The body is parsed on the OkHttp callback thread
     * and only the view updates are posted to the UI thread; a failed request leaves the header as
     * it was.
     */
    private void getuserinfo(String userid) {
        Connector.getuserinfo(userid, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.toString();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final UserEntity userEntity = new Gson().fromJson(response.body().string(), UserEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A logged-out reply, a non-OK status or missing data leaves every header
                        // view unchanged.
                        if (!userEntity.isLoginOut()&&userEntity.isOK()&&userEntity.getDatas()!=null&&userEntity.getDatas().getUserInfo()!=null ) {
                            GlideUtil.loadCircleImage(getApplicationContext(), userEntity.getDatas().getUserInfo().getPhoto(), 2, iv_head);
                            if (userEntity.getDatas().getUserInfo().getNickname()!=null) {
                                tv_nickname.setText(userEntity.getDatas().getUserInfo().getNickname());
                            }
                            tv_id.setText("ID:" + userEntity.getDatas().getUserInfo().getId());
                            // The op value "1" marks the anchor as already followed and selects
                            // the follow button; any other value shows it unselected. attention
                            // later flips this selected state.
                            if (userEntity.getDatas().getOp().equals("1")) {
                                tv_attention.setSelected(true);
                                tv_attention.setText("已关注");
                            } else {
                                tv_attention.setSelected(false);
                                tv_attention.setText("关注");
                            }
                            tv_usercp.setText("魅力值: " + userEntity.getDatas().getUserInfo().getCharm());
                            // The charm label gets the highlighted background only when both the
                            // anchor's loyal value and the current user's loyal value are above
                            // zero.
                            if (userEntity.getDatas().getUserInfo().getLoyal()>0&&App.app.user.getLoyal()>0){
                                tv_usercp.setBackgroundResource(R.drawable.shape_39b6f812);
                            }

                        }
                    }
                });


            }
        });

    }

    /**
     * Room options built after a successful live SDK login and passed to the room join.
     */
    private ILVLiveRoomOption memberOption;

    /**
     * Does nothing without a message. It sets up the video layout first, so that views created
     * later pick up the small-window sizes, and then starts the chain of asynchronous steps that
     * ends in the room.
     */
    private void joinRoom() {
        if (pushMessageRecerverEntity != null) {
            ILVLiveManager.getInstance().setAvVideoView(avRootView);
            avRootView.setGravity(2);
            avRootView.setSubMarginY(getResources().getDimensionPixelSize(R.dimen.small_area_margin_top));
            avRootView.setSubMarginX(getResources().getDimensionPixelSize(R.dimen.small_area_marginright));
            avRootView.setSubPadding(getResources().getDimensionPixelSize(R.dimen.small_area_marginbetween));
            avRootView.setSubWidth(getResources().getDimensionPixelSize(R.dimen.small_area_width));
            avRootView.setSubHeight(getResources().getDimensionPixelSize(R.dimen.small_area_height));
            // When the small views exist, indices 1 to 9 get a tap handler that swaps the tapped
            // view into slot 0, the large view. For example, tapping index 3 moves that stream to
            // the large view and the former large stream to position 3. Every view, including slot
            // 0, has rotation turned off.
            avRootView.setSubCreatedListener(new AVRootView.onSubViewCreatedListener() {
                @Override
                public void onSubViewCreated() {
                    for (int i = 1; i < 10; i++) {
                        final int index = i;
                        AVVideoView avVideoView = avRootView.getViewByIndex(index);
                        avVideoView.setRotate(false);
                        avVideoView.setGestureListener(new GestureDetector.SimpleOnGestureListener() {
                            @Override
                            public boolean onSingleTapConfirmed(MotionEvent e) {
                                avRootView.swapVideoView(0, index);
                                return super.onSingleTapConfirmed(e);
                            }
                        });
                    }
                    avRootView.getViewByIndex(0).setRotate(false);
                }
            });
            ILiveRoomManager.getInstance().enableSpeaker(true);
            // The chain is: signature request, then iLiveLogin with the user id and signature,
            // then the room join with roomid, then the role switch together with the IM group
            // join. A network failure at any step shows the same toast. A signature reply that is
            // not OK, or that has no data, ends the chain silently.
            Connector.getNewSig(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("当前网络不佳，可能影响您的正常体验");
                        }
                    });

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    SigEntity sigEntity = new Gson().fromJson(response.body().string(), SigEntity.class);
                    if (sigEntity.isOK() && sigEntity.getDatas() != null) {
                        ILVBLogin.getInstance().iLiveLogin(App.app.user.getId() + "", sigEntity.getDatas(), new ILiveCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                // The camera is not opened automatically but the microphone is,
                                // and the disconnect listener is this activity, whose
                                // onRoomDisconnect is empty.
                                memberOption = new ILVLiveRoomOption(null)
                                        .autoCamera(false)
                                        .roomDisconnectListener(WatchingActivity.this)
                                        .videoMode(0)
                                        .controlRole("LiveGuest")
                                        .authBits(170L)
                                        .videoRecvMode(1)
                                        .autoMic(true);
                                ILVLiveManager.getInstance().joinRoom(roomid, memberOption, new ILiveCallBack() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        // Both calls start only after the room join succeeds; the
                                        // role switch and the group join then proceed
                                        // independently of each other.
                                        upToVideoMember();
                                        joinImGroup();
                                    }

                                    @Override
                                    public void onError(String module, int errCode, String errMsg) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showToast("当前网络不佳，可能影响您的正常体验");
                                            }
                                        });

                                    }
                                });
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast("当前网络不佳，可能影响您的正常体验");
                                    }
                                });

                            }
                        });
                    }


                }

                // Starts recording the room's video under a name built from the user id and room
                // id; for example, user 42 in room 7 gives "观众42+7". It is called only from the
                // room-rate response, and both outcomes are ignored.
                private void record() {
                    ILiveRecordOption option = new ILiveRecordOption();
                    option.fileName("观众" + App.app.user.getId() + "+" + roomid);
                    option.classId(0);
                    option.recordType(TIMAvManager.RecordType.VIDEO);
                    ILiveRoomManager.getInstance().startRecordVideo(option, new ILiveCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            data.toString();
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            module.toString();
                        }
                    });
                }

                // Applies to join the IM group whose id is the room id as text. sendGift sends its
                // gift notices to this group's conversation, and onDestroy quits it. Both outcomes
                // are ignored.
                private void joinImGroup() {
                    TIMGroupManager.getInstance().applyJoinGroup("" + roomid, "apply join", new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
                }

                // Switches the viewer to the LiveGuest video role. Only on success do billing,
                // recording, the clock and verification start; on failure only the network toast
                // appears.
                private void upToVideoMember() {
                    ILVLiveManager.getInstance().upToVideoMember("LiveGuest",true,true, new ILiveCallBack<ILVChangeRoleRes>() {
                        @Override
                        public void onSuccess(ILVChangeRoleRes data) {
                            // A screen closed meanwhile starts nothing: onDestroy cancelled both
                            // timers and left the room.
                            if (watchingActivity != WatchingActivity.this) {
                                return;
                            }
                            // The recording starts once any response to the room-rate call
                            // arrives, whatever its content; a failed call means no recording.
                            Connector.calculateRoomRate("roomCreate", new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    e.toString();
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    response.body().source();
                                    record();
                                }
                            });
                            // Cleared while watching and set back to true in onDestroy.
                            App.app.lookeracceptchat = false;
                            // Ticks every second starting at once, and each tick posts TIME so
                            // that tv_time changes only on the main thread.
                            clockTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler.sendEmptyMessage(TIME);
                                }
                            }, 0, 1000);
                            // Fades out the notice text three seconds after the role switch.
                            handler.sendEmptyMessageDelayed(NOTICE, 3000);
                            // Verification is skipped only for the single anchor id compared here.
                            // For every other anchor, a DEDUCTIONREQUEST arrives after 5 s in
                            // addition to the ten-second loop.
                            if (pushMessageRecerverEntity.getAnchorId() != 100675) {
                                handler.sendEmptyMessageDelayed(DEDUCTIONREQUEST, 5000);
                                // Trace with a 10 s period: tick 0 at 0 s posts FIRSHTREQUEST
                                // (count 0); ticks 1 to 5 post VISITREQUEST (count 1); tick 6 at
                                // 60 s posts DEDUCTIONREQUEST (count 2); tick 7 is again a visit,
                                // and so on. A deduction therefore falls every 60 s after the one
                                // at 5 s. timenumber is read and increased only on the timer
                                // thread.
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        if (timenumber==0){
                                            handler.sendEmptyMessage(FIRSHTREQUEST);
                                        }else if (timenumber % 6 == 0) {
                                            handler.sendEmptyMessage(DEDUCTIONREQUEST);
                                        } else {
                                            handler.sendEmptyMessage(VISITREQUEST);
                                        }
                                        timenumber++;
                                    }
                                }, 0, 10000);
                            }
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("当前网络不佳，可能影响您的正常体验");
                                }
                            });

                        }
                    });
                }
            });
        }

    }

    /**
     * Does nothing without a message. It publishes the static handle, takes the room id, and then
     * joins the room either at once or after the permission reply. It also builds the popups and
     * the gift area and starts location.
     */
    private void init() {
        if (pushMessageRecerverEntity != null) {
            // Static handle to the live instance. It is set here and cleared in onDestroy;
            // showLivingLeave and the join reply check it.
            watchingActivity = this;
            if (pushMessageRecerverEntity != null) {
                roomid = pushMessageRecerverEntity.getRoomId();
            }
            // Only the camera permission is checked. When it is missing, camera and audio are
            // requested together; when it is present, the room is joined straight away.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, REQUESTPERMISSIONS);
            } else {
                joinRoom();
            }
            // The beauty and whitening sliders pass their progress values directly to the room
            // manager.
            beautyPopupwindow = new BeautyPopupwindow(this);

            beautyPopupwindow.setClickListener(new BeautyPopupwindow.ClickListener() {
                @Override
                public void beautychange(int beautyprogress) {
                    ILiveRoomManager.getInstance().enableBeauty(beautyprogress);
                }

                @Override
                public void whiteningchange(int whiteningprogress) {
                    ILiveRoomManager.getInstance().enableWhite(whiteningprogress);
                }
            });

            iv_watchanimation.setBackgroundResource(R.drawable.uploadanima);
            AnimationDrawable animationDrawable = (AnimationDrawable) iv_watchanimation.getBackground();
            animationDrawable.start();
            // The leave popup exists only when the anchor id is non-zero; showLivingLeave relies
            // on this instance.
            if (pushMessageRecerverEntity.getAnchorId() != 0) {
                livingLeavePopupwindow = new LivingLeavePopupwindow(this, pushMessageRecerverEntity);
            }
            roomClosePopopwindow = new RoomClosePopopwindow(this);

            // Only the gift panel of the chat view is shown, and the only callback that does
            // anything is presenter, which forwards the gift type and count to sendGift.
            chatmoreview.getLl_chatmore().setVisibility(View.GONE);
            chatmoreview.getLl_gift().setVisibility(View.VISIBLE);
            chatmoreview.setOnclickListener(new ChatMoreView.OnclickListener() {
                @Override
                public void showGift() {

                }

                @Override
                public void sendImage() {

                }

                @Override
                public void inviteChat() {

                }

                @Override
                public void presenter(int type, int number) {
                    sendGift(type, number);
                }

                @Override
                public void immediatelyChat() {

                }
            });
            getResources().getDisplayMetrics();
            // Shows gift animations inside ll_gift_con. sendGift adds entries after the server
            // accepts a gift, and onDestroy stops the manager.
            giftManger = new GiftShowManager(this, ll_gift_con);
            giftManger.showGift();

            // The listener is registered before the location service starts. The service starts
            // now when fine location is already granted; otherwise it starts from the permission
            // reply under REQUESTPERMISSIONS1.
            locationService = new LocationService(getApplicationContext());
            locationService.registerListener(myListener);
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUESTPERMISSIONS1);
            } else {
                locationService.start();// 定位SDK
            }
        }
    }

    /**
     * Reports the viewer's presence. The count is 0 for the first tick, 1 for a visit and 2 for a
     * deduction. Reply status 2 shows the low-balance strip, 3 the room-closed panel and 4 the
     * leave popup; any other OK reply hides the low-balance strip. Logged-out replies and network
     * failures change nothing.
     */
    private void onlineVerify(int count) {
        Connector.onlineVerify(roomid, count, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!baseEntity.isLoginOut()) {
                            if (baseEntity.getStatus() == 2) {
                                showDeficiencybalance();
                            } else if (baseEntity.getStatus() == 3) {
                                showwatchclose();

                            } else if (baseEntity.getStatus() == 4) {
                                showLivingLeave();

                            } else if (baseEntity.isOK()) {
                                ll_deficiencybalance.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Number of ten-second ticks so far; it chooses between the first, visit and deduction
     * requests.
     */
    private int timenumber;

    /**
     * Message codes for the handler. They must stay distinct from each other because handleMessage
     * routes on msg.what alone.
     */
    private final int FIRSHTREQUEST = 3;
    private final int VISITREQUEST = 4;
    private final int DEDUCTIONREQUEST = 5;
    private final int NOTICE = 6;
    private final int TIME = 7;
    final int WARNING = 8;

    /**
     * Created during field initialization on the main thread, so handleMessage runs there. Timer
     * threads and delayed posts reach the views only through this handler.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FIRSHTREQUEST:
                    Log.e("send","3");
                    onlineVerify(0);
                    break;
                case VISITREQUEST:
                    Log.e("send","4");
                    // Each visit tick also refreshes the coin balance shown in the chat view.
                    onlineVerify(1);
                    refreshGold();
                    break;
                case DEDUCTIONREQUEST:
                    Log.e("send","5");
                    onlineVerify(2);
                    break;
                case NOTICE:
                    // Fades the notice from opaque to transparent over 3 s and then sets it to
                    // GONE. Without that final step the view would show again when the animation
                    // ends, because the animation does not keep its last frame.
                    AlphaAnimation alp = new AlphaAnimation(1, 0);
                    alp.setDuration(3000);
                    tv_notice.startAnimation(alp);
                    alp.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            tv_notice.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    break;

                case TIME:
                    // The clock rolls 60 seconds into a minute and 60 minutes into an hour.
                    // Minutes and seconds are always two digits, and hours appear without padding
                    // only once hh is above zero; for example, hh 1, mm 5 and ss 3 show "1:05:03",
                    // while mm 0 and ss 59 followed by one tick shows "01:00".
                    ss++;
                    if (ss >= 60) {
                        mm++;
                        ss = 00;
                    }
                    if (mm >= 60) {
                        hh++;
                        mm = 00;
                    }
                    StringBuilder timestring = new StringBuilder();
                    if (hh > 0) {
                        timestring.append(hh + ":");
                    }
                    if (mm >= 10) {
                        timestring.append(mm + ":");
                    } else {
                        timestring.append("0" + mm + ":");
                    }
                    if (ss >= 10) {
                        timestring.append(ss);
                    } else {
                        timestring.append("0" + ss);
                    }
                    tv_time.setText(timestring);
                    break;
                case WARNING:
                    AlphaAnimation alp1 = new AlphaAnimation(1, 0);
                    alp1.setDuration(3000);
                    rl_warning.startAnimation(alp1);
                    alp1.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            rl_warning.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    break;
            }
        }
    };

    /**
     * Clock counters, changed only by the TIME case on the main thread.
     */
    int hh = 0, mm = 0, ss = 0;
    LivingLeavePopupwindow livingLeavePopupwindow;

    /**
     * The popup appears only while the room-closed panel is hidden and the static handle is set,
     * and the window is dimmed to 0.7 alpha behind it. In every case the verification timer is
     * cancelled and the room is left; the clock keeps running until onDestroy.
     */
    public void showLivingLeave() {
        if (ll_watchclose.getVisibility()==View.GONE) {
            if (watchingActivity!=null) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.7f; //0.0-1.0
                getWindow().setAttributes(lp);
                livingLeavePopupwindow.showAtLocation((View) findViewById(R.id.activity_watching), Gravity.CENTER, 0, 0);
            }
        }
        timer.cancel();
        ILVLiveManager.getInstance().quitRoom(null);
    }

    /**
     * Shows the scrolling warning banner. The WARNING message fades it out 45 s later and then
     * hides it.
     */
    public void showWarning() {
        tv_warning.setTextSize(14);
        tv_warning.setGravity(Gravity.CENTER_VERTICAL);
        tv_warning.setColors(getResources().getColor(R.color.coloree2326b));
        tv_warning.init(getWindowManager());
        tv_warning.startScroll();
        tv_warning.setSpeed(3);
        rl_warning.setVisibility(View.VISIBLE);
        handler.sendEmptyMessageDelayed(WARNING, 45000);
    }

    /**
     * Shows the leave dialog, stops verification and leaves the room. isleave then keeps onDestroy
     * from sending the stop-chat request a second time.
     */
    public void showWarningLeaveDialog() {
        warningLeaveDialog = new WarningLeaveDialog(WatchingActivity.this, R.style.DialogTheme, WatchingActivity.this, pushMessageRecerverEntity);
        warningLeaveDialog.show();
        timer.cancel();
        ILVLiveManager.getInstance().quitRoom(null);
        isleave = true;
    }

    /**
     * Shows the room-closed panel, stops verification and leaves the room. Because that panel is
     * visible, a later status-4 reply shows no leave popup.
     */
    public void showwatchclose() {
        ll_watchclose.setVisibility(View.VISIBLE);
        timer.cancel();
        ILVLiveManager.getInstance().quitRoom(null);
    }

    /**
     * The strip is hidden again by an OK verification reply or by a successful return from the
     * recharge screen.
     */
    public void showDeficiencybalance() {
        ll_deficiencybalance.setVisibility(View.VISIBLE);
    }

    /**
     * Sends a gift to the anchor through the server first. Only an OK reply plays the animation,
     * refreshes the coins and posts a JSON notice to the room's group conversation; for example,
     * type 3 with count 2 sends {"type": 0, "issend": true,"gifttype": 3,"giftnumber": 2}. A
     * rejected gift shows the server's message instead.
     */
    private void sendGift(final int gifttype,final int giftnumber) {
        Connector.giveChat(App.app.user.getId() + "", pushMessageRecerverEntity.getAnchorId() + "", gifttype + "",
                giftnumber + "", "2", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("礼物发送失败");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String string = response.body().string();
                        final BaseEntity baseEntity = new Gson().fromJson(string, BaseEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (baseEntity.isOK()) {
                                    GiftVo giftVo = new GiftVo();
                                    giftVo.setType(gifttype);
                                    giftVo.setNum(giftnumber);
                                    giftManger.addGift(giftVo);
                                    refreshGold();
                                    TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, "" + roomid);
                                    com.cyveno.chuangshangreliao.im.entity.Message msg = new TextMessage("{\"type\": 0, \"issend\": true,\"gifttype\": " + gifttype + ",\"giftnumber\": " + giftnumber + "}");
                                    conversation.sendMessage(msg.getMessage(), new TIMValueCallBack<TIMMessage>() {//发送消息回调
                                        @Override
                                        public void onError(int code, String desc) {//发送消息失败
                                            //错误码code，错误描述desc，可用于定位请求失败原因
                                            desc.toString();

                                        }

                                        @Override
                                        public void onSuccess(TIMMessage msg) {//发送消息成功
                                            msg.toString();
                                        }
                                    });

                                }else {
                                    showToast(baseEntity.getMessage());
                                }

                            }
                        });
                    }
                });
    }


    /**
     * Both recharge buttons open the recharge screen, but tv_chongzhi also finishes this screen,
     * so leaving the room goes through onDestroy.
     */
    @OnClick({R.id.ll_chongzhi,R.id.tv_chongzhi,R.id.tv_attention,R.id.iv_gift,R.id.iv_giftclose,R.id.iv_close,R.id.iv_beauty})
    void onclick(View view){
        switch (view.getId()){
            case R.id.ll_chongzhi:
                startActivityForResult(new Intent(getApplicationContext(), ChongZhiActivity.class), CHONGZHI);
                break;
            case R.id.tv_chongzhi:
                startActivityForResult(new Intent(getApplicationContext(), ChongZhiActivity.class), CHONGZHI);
                finish();
                break;
            case R.id.tv_attention:
                // The button's current selected state picks the request: 0 when already followed,
                // 1 otherwise. The button changes only after the server confirms.
                if (tv_attention.isSelected()){
                    attention(0);
                }else {
                    attention(1);
                }
                break;
            case R.id.iv_gift:
                rl_gift.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_giftclose:
                rl_gift.setVisibility(View.GONE);
                break;
            case R.id.iv_close:
                // Dims the window and asks through the close popup. The screen finishes directly
                // only when the popup was never built, which happens when init ran without a
                // message.
                WindowManager.LayoutParams lp =getWindow().getAttributes();
                lp.alpha = 0.7f; //0.0-1.0
                getWindow().setAttributes(lp);
                if (roomClosePopopwindow!=null) {
                    roomClosePopopwindow.showAtLocation((View) findViewById(R.id.activity_watching), Gravity.CENTER, 0, 0);
                }else {
                    finish();
                }
                break;
            case R.id.iv_beauty:
                WindowManager.LayoutParams llp =getWindow().getAttributes();
                llp.alpha = 0.7f; //0.0-1.0
                getWindow().setAttributes(llp);
                beautyPopupwindow.showAtLocation((View) findViewById(R.id.activity_watching), Gravity.BOTTOM, 0, 0);
                break;
        }
    }
    /**
     * On an OK reply the selected state is flipped and the label is set to match the new state.
     * Other replies show the server's message, logged-out replies are ignored, and a network
     * failure shows a toast.
     */
    private void attention(int attionValue) {
        Connector.attention(attionValue, pushMessageRecerverEntity.getAnchorId() + "", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("关注失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!baseEntity.isLoginOut()) {
                            if (baseEntity.isOK()) {
                                tv_attention.setSelected(!tv_attention.isSelected());
                                if (tv_attention.isSelected()) {
                                    tv_attention.setText("已关注");
                                    tv_attention.setSelected(true);
                                } else {
                                    tv_attention.setText("+关注");
                                    tv_attention.setSelected(false);
                                }
                            }else {
                                showToast(baseEntity.getMessage());
                            }
                        }
                    }
                });

            }
        });
    }


    /**
     * Restores the global chat flags and cancels both timers. Clearing the static handle makes a
     * late role-switch reply return early. It then stops the recording, quits the room and the IM
     * group, and asks the server to end the session.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.app.lookeracceptchat = true;
        App.app.lookbycall = true;
        timer.cancel();
        clockTimer.cancel();
        watchingActivity = null;
        if (giftManger != null) {
            giftManger.stop();
        }
        ILiveRoomManager.getInstance().stopRecordVideo(new ILiveCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                for (String msg : data) {
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                module.toString();
            }
        });
        ILVLiveManager.getInstance().quitRoom(null);
        TIMGroupManager.getInstance().quitGroup("" + roomid, null);

        // The stop request is skipped when the warning dialog already left the room, when there is
        // no message, or when the anchor id is zero. An OK reply triggers a {"type":7} message to
        // the anchor through sendOnlineMessage.
        if (!isleave&&pushMessageRecerverEntity != null&&pushMessageRecerverEntity.getAnchorId() != 0) {
            Connector.stopChatByMember(pushMessageRecerverEntity.getAnchorId(),roomid, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            e.toString();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            final BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!baseEntity.isLoginOut()&&baseEntity.isOK()) {
                                        String message = "{\"type\":7}";
                                        sendOnlineMessage(message, pushMessageRecerverEntity.getAnchorId());
                                    }
                                }
                            });

                        }
                    });
        }
    }

    /**
     * Only the recharge request code with RESULT_OK does anything here: it hides the low-balance
     * strip.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case CHONGZHI:
                    ll_deficiencybalance.setVisibility(View.GONE);
                    break;
            }

        }
    }
    /**
     * Static handle to the live viewer screen. It is non-null from init until onDestroy and is
     * compared in the role-switch reply and checked in showLivingLeave.
     */
    public static WatchingActivity watchingActivity;
    private final int REQUESTPERMISSIONS1 = 9;
    /**
     * Only the first grant result is checked under each request code: the camera for
     * REQUESTPERMISSIONS, which joins the room or shows a toast, and fine location for
     * REQUESTPERMISSIONS1, which starts location. A denied location request is silent.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUESTPERMISSIONS) {
            if (grantResults.length > 0 && grantResults[0] == PermissionChecker.PERMISSION_GRANTED){
                joinRoom();
            } else {
                showToast("缺少视频相关权限");
            }
        }
        if (requestCode == REQUESTPERMISSIONS1) {
            if (grantResults.length > 0 && grantResults[0] == PermissionChecker.PERMISSION_GRANTED){
                locationService.start();
            }
        }

    }

    @Override
    public void onBackPressed() {
        WindowManager.LayoutParams lp =getWindow().getAttributes();
        lp.alpha = 0.7f; //0.0-1.0
        getWindow().setAttributes(lp);
        if (roomClosePopopwindow!=null) {
            roomClosePopopwindow.showAtLocation((View) findViewById(R.id.activity_watching), Gravity.CENTER, 0, 0);
        }else {
            finish();
        }
    }

    /**
     * Accepts only the first fix that has both a province and a city. Once address is set, later
     * fixes are ignored, so the address is uploaded at most once per instance. Province and city
     * are joined with no separator.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location.getProvince()!=null&&location.getCity()!=null&&address==null) {
                address = location.getProvince() + location.getCity();
                uploadAddress();
            }
        }
    }

    /**
     * Uploads only when an address, a token and a user are all present; both the reply and any
     * failure are ignored.
     */
    private void uploadAddress() {
        if (address!=null&&App.app.token!=null&&App.app.user!=null) {
            Connector.uploadAddress(address, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.toString();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                }
            });
        }
    }

    /**
     * Fetches the current user's profile and stores the money value in the shared user object on
     * the network thread. Only the label update is posted to the UI thread, and a failed or non-OK
     * reply leaves both unchanged.
     */
    private void refreshGold() {
        Connector.getuserinfo(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final UserEntity userEntity = new Gson().fromJson(response.body().string(), UserEntity.class);
                if (userEntity.isOK()&&!userEntity.isLoginOut()&&userEntity.getDatas()!=null&&userEntity.getDatas().getUserInfo()!=null) {
                    App.app.user.setMoney(userEntity.getDatas().getUserInfo().getMoney());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            chatmoreview.getTv_gold().setText("金币  " + App.app.user.getMoney());
                        }
                    });
                }
            }
        });
    }
}
