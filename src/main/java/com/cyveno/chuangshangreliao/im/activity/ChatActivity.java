/*
 * Runs a one-to-one chat screen with the user whose id arrives as the "identify" extra.
 * ChatPresenter loads and sends messages and calls back into showMessage, which fills messageList
 * for ChatAdapter to draw. Text, image and voice sends pass a stored first-send flag and, for
 * users who are neither the service account nor type 2, a server check (gaveChatJudge) before
 * presenter.sendMessage; chatValidate then reports the content, uploading media with the COS
 * signature fetched at startup. The screen also sends gifts, starts video calls with a five-minute
 * cooldown and refreshes the coin balance. OkHttp callbacks run off the main thread and post view
 * changes through runOnUiThread.
 */
package com.cyveno.chuangshangreliao.im.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.common.BaseEntity;
import com.cyveno.chuangshangreliao.common.util.BizService;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.util.NetWorkUtil;
import com.cyveno.chuangshangreliao.common.util.PutObjectSample;
import com.cyveno.chuangshangreliao.common.util.SharePreference;
import com.cyveno.chuangshangreliao.home.activity.LiveCallActivity;
import com.cyveno.chuangshangreliao.home.activity.LookerUserChatActivity;
import com.cyveno.chuangshangreliao.home.entity.StartChatEntity;
import com.cyveno.chuangshangreliao.home.entity.UserEntity;
import com.cyveno.chuangshangreliao.home.view.BindingPhoneDialog;
import com.cyveno.chuangshangreliao.home.view.LookerListviewChatPopupwindow;
import com.cyveno.chuangshangreliao.home.view.NoWifiDialog;
import com.cyveno.chuangshangreliao.im.adapter.ChatAdapter;
import com.cyveno.chuangshangreliao.im.entity.CustomMessage;
import com.cyveno.chuangshangreliao.im.entity.GiftEntity;
import com.cyveno.chuangshangreliao.im.entity.ImageMessage;
import com.cyveno.chuangshangreliao.im.entity.Message;
import com.cyveno.chuangshangreliao.im.entity.MessageFactory;
import com.cyveno.chuangshangreliao.im.entity.TextMessage;
import com.cyveno.chuangshangreliao.im.entity.VoiceMessage;
import com.cyveno.chuangshangreliao.im.util.ChatPresenter;
import com.cyveno.chuangshangreliao.common.util.UriPathUtils;
import com.cyveno.chuangshangreliao.im.util.RecorderUtil;
import com.cyveno.chuangshangreliao.im.view.ChatMoreView;
import com.cyveno.chuangshangreliao.im.view.ChatSendDialog;
import com.cyveno.chuangshangreliao.im.view.ChatSendFailDialog;
import com.cyveno.chuangshangreliao.im.view.ChatView;
import com.cyveno.chuangshangreliao.im.view.VoiceSendingView;
import com.cyveno.chuangshangreliao.me.activity.ChongZhiActivity;
import com.cyveno.chuangshangreliao.me.activity.Personal2Activity;
import com.cyveno.chuangshangreliao.me.activity.PersonalActivity;
import com.cyveno.chuangshangreliao.me.entity.TXCCSignEntity;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

public class ChatActivity extends BaseActivity implements ChatView {

    /**
     * Set to the newest instance in onCreate, so other code can reach the open chat screen through
     * this static field.
     */
    public static ChatActivity chatActivity;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.iv_send)
    ImageView iv_send;
    @BindView(R.id.iv_sendgift)
    ImageView iv_sendgift;
    @BindView(R.id.et_text)
    EditText et_text;
    @BindView(R.id.chatmoreview)
    ChatMoreView chatmoreview;
    @BindView(R.id.list)
    ListView listview;
    @BindView(R.id.tv_voice)
    TextView tv_voice;
    @BindView(R.id.voice_sending)
    VoiceSendingView voice_sending;
    @BindView(R.id.tv_warn)
    TextView tv_warn;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.ll_input)
    LinearLayout ll_input;
    @BindView(R.id.iv_immediately_chat2)
    ImageView iv_immediately_chat2;
    @BindView(R.id.tv_contacts)
    TextView tv_contacts;
    private BindingPhoneDialog bindingPhoneDialog;
    private ChatPresenter presenter;
    /**
     * Records voice clips between startSendVoice and endSendVoice; endSendVoice reads its interval
     * and file path after stopping it.
     */
    private RecorderUtil recorder = new RecorderUtil();
    /**
     * Rows in display order, top to bottom: older history pages are inserted at index 0 and live
     * messages are appended at the end.
     */
    private List<Message> messageList = new ArrayList<>();
    private ChatAdapter adapter;
    /**
     * Request codes for requestPermissions. onRequestPermissionsResult tells the microphone
     * request (1) apart from the storage-only request (2).
     */
    private final int REQUESTPERMISSIONS = 1;
    private final int REQUESTPERMISSIONS1 = 2;
    private ChatSendDialog chatSendDialog;
    private ChatSendFailDialog chatSendFailDialog;
    LookerListviewChatPopupwindow lookerListviewChatPopupwindow;
    /**
     * Peer user id from the intent. It must be a decimal integer string, because Integer.parseInt
     * is applied to it in several places.
     */
    private String identify;
    /**
     * COS upload signature. It stays null until getTXCCosSig's response arrives, and chatValidate
     * skips media uploads while it is null.
     */
    private String sig;
    /**
     * True only when identify parses to 101038. It turns off the send checks and hides the call
     * and gift controls.
     */
    private boolean service;
    BizService bizService;
    public TIMUserProfile timUserProfile;
    /**
     * Request codes for the two chained activity results: the image picker returns to IMAGE_STORE,
     * and the preview screen returns to IMAGE_PREVIEW.
     */
    private final int IMAGE_STORE = 3;
    private final int IMAGE_PREVIEW = 4;
    /**
     * The running cooldown poller. It is kept so that a new refreshChatMoreView call or onDestroy
     * can cancel it.
     */
    private Timer chatMoreTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        chatActivity = this;
        // init needs the views bound by ButterKnife just above. The signature fetch starts
        // afterwards and runs in the background.
        init();
        getTXCCosSig();

    }

    //获取腾讯云cos的合法签名
    private void getTXCCosSig() {
        // Asks the server for a COS signature. A failure leaves sig null, and then image and voice
        // sends are not uploaded for validation.
        Connector.getTXCCosSig(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed on the OkHttp thread. Only the field assignment is
                // posted to the UI thread, so sig is written on the main thread.
                final TXCCSignEntity txccSignEntity = new Gson().fromJson(response.body().string(), TXCCSignEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (txccSignEntity.isOK()) {
                            sig = txccSignEntity.getDatas().getSig();
                        }
                    }
                });
            }
        });
    }

    /**
     * 初始化
     */
    private void init() {
        // Nothing on the screen is wired up without a logged-in user. The adapter, listeners and
        // presenter are all created inside this block.
        if (App.app.user != null) {
            if (App.app.APPVERSIONS == 2) {
                rl_top.setBackgroundColor(0xFF8C64FB);
                listview.setBackgroundColor(0xFFF3F4FE);
            }
            bizService = BizService.instance();
            bizService.init(getApplicationContext());
            identify = getIntent().getStringExtra("identify");
            // service is set only here, before the branch below uses it to choose one of three
            // layouts: service account, type 2 user, or everyone else.
            if (Integer.parseInt(identify) == 101038) {
                service = true;
            }
            if (service) {
                chatmoreview.getLl_immediately_chat().setVisibility(View.GONE);
                chatmoreview.getLl_gift_price().setVisibility(View.GONE);
                chatmoreview.getLl_invite_chat().setVisibility(View.GONE);
                tv_warn.setVisibility(View.GONE);
                et_text.setHint("");
            } else if (App.app.user.getType() == 2) {
                chatmoreview.getLl_invite_chat().setVisibility(View.VISIBLE);
                chatmoreview.getLl_gift_price().setVisibility(View.VISIBLE);
                // Restores the cooldown look on reopen. The immediate-chat control stays selected
                // while less than 5*60*1000 = 300000 ms have passed since the last call, and the
                // poller clears it afterwards.
                if ((System.currentTimeMillis() - App.app.immediatelyChatTime) < 5 * 60 * 1000) {
                    chatmoreview.getLl_immediately_chat().setSelected(true);
                    refreshChatMoreView();
                }
                tv_warn.setText("如聊天中涉及引导到第三方平台， 加QQ，微信，群，转账，裸聊等， 均属违规，重则封号。");
            } else {

                // Users outside the other two branches get no more-panel contents. Direct-call and
                // gift buttons appear instead, and iv_more switches to an image-picker icon (see
                // onclick).
                chatmoreview.getLl_chatmore().setVisibility(View.GONE);
                iv_immediately_chat2.setVisibility(View.VISIBLE);
                iv_sendgift.setVisibility(View.VISIBLE);
                iv_more.setImageResource(R.mipmap.image_chatmore2);
            }
            // When identify is "2", the input row, the panel and the warning are hidden, so the
            // conversation can only be read.
            if (identify.equals("2")) {
                ll_input.setVisibility(View.GONE);
                chatmoreview.setVisibility(View.GONE);
                tv_warn.setVisibility(View.GONE);
            }

            // The adapter holds the same list instance, so any change to messageList appears after
            // notifyDataSetChanged.
            adapter = new ChatAdapter(this, R.layout.item_message, messageList);
            adapter.setClickListener(new ChatAdapter.ClickListener() {
                @Override
                public void examine() {
                    // Opens the peer's profile screen that matches APPVERSIONS 1 or 2; any other
                    // value does nothing.
                    if (App.app.APPVERSIONS == 1)
                        startActivity(new Intent(getApplicationContext(), PersonalActivity.class).putExtra("userId", Integer.parseInt(identify)));
                    else if (App.app.APPVERSIONS == 2)
                        startActivity(new Intent(getApplicationContext(), Personal2Activity.class).putExtra("userId", Integer.parseInt(identify)));
                }
            });
            listview = (ListView) findViewById(R.id.list);
            listview.setAdapter(adapter);
            // NORMAL transcript mode scrolls to new rows only when the list is already at the
            // bottom, so reading older history is not interrupted.
            listview.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
            presenter = new ChatPresenter(this, identify, TIMConversationType.C2C);
            listview.setOnScrollListener(new AbsListView.OnScrollListener() {
                private int firstItem;

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Loads an older page once scrolling stops with the first row visible. The
                    // oldest loaded message is the anchor, or null when nothing is loaded yet.
                    if (scrollState == SCROLL_STATE_IDLE && firstItem == 0) {
                        presenter.getMessage(messageList.size() > 0 ? messageList.get(0).getMessage() : null);
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    firstItem = firstVisibleItem;
                }
            });
            // Touching the list or the text box closes the more/gift panel and restores the send
            // button. Returning false lets normal scrolling and focus continue.
            listview.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            chatmoreview.setVisibility(View.GONE);
                            tv_send.setVisibility(View.VISIBLE);
                            break;
                    }
                    return false;
                }
            });
            et_text.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            chatmoreview.setVisibility(View.GONE);
                            tv_send.setVisibility(View.VISIBLE);
                            break;
                    }
                    return false;
                }
            });
            // Hold-to-talk: a press starts recording and a release ends it. Returning true keeps
            // the touch stream, which Android needs in order to deliver ACTION_UP to this view.
            tv_voice.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                                // Without microphone permission a press only requests it, and
                                // nothing is recorded on that press.
                                ActivityCompat.requestPermissions(ChatActivity.this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUESTPERMISSIONS);
                                break;
                            }
                            tv_voice.setText("松开结束");
                            startSendVoice();
                            break;
                        case MotionEvent.ACTION_UP:
                            // The release is handled only when permission is held. A release after
                            // a refused request therefore does not stop a recorder that never
                            // started.
                            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                                tv_voice.setText("按住说话");
                                endSendVoice();
                            }
                            break;
                    }
                    return true;
                }
            });
            registerForContextMenu(listview);
            List<String> users = new ArrayList<>();
            users.add(identify);
            // Fetches the peer's profile for the title bar and for the LiveCallActivity photo
            // extra in immediatelyChat.
            TIMFriendshipManager.getInstance().getUsersProfile(users, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                    if (timUserProfiles.size() > 0) {
                        timUserProfile = timUserProfiles.get(0);
                        // An empty nickname falls back to a prefix plus the id. The prefix depends
                        // on the current user's type: type 1 gets one prefix and every other type
                        // the other.
                        if (timUserProfile.getNickName().equals("")) {
                            if (App.app.user.getType() == 1) {
                                tv_contacts.setText("主播" + identify);
                            } else {
                                tv_contacts.setText("用户" + identify);
                            }
                        } else {
                            tv_contacts.setText(timUserProfiles.get(0).getNickName());
                        }
                        // Redraws rows that were added before the profile arrived.
                        adapter.notifyDataSetChanged();
                    }
                }
            });
            // Started after the adapter and listeners are in place, so the first messages it
            // delivers through showMessage have a list and adapter to land in.
            presenter.start();
            bindingPhoneDialog = new BindingPhoneDialog(this, R.style.DialogTheme);
            chatSendDialog = new ChatSendDialog(this, R.style.DialogTheme);
            chatSendFailDialog = new ChatSendFailDialog(this, R.style.DialogTheme);
            lookerListviewChatPopupwindow = new LookerListviewChatPopupwindow(this);
            lookerListviewChatPopupwindow.setClickListener(new LookerListviewChatPopupwindow.ClickListener() {
                @Override
                public void chongZhi() {
                    // Records an analytics event with TCAgent before opening the recharge screen.
                    TCAgent.onEvent(getApplicationContext(), "私信充值");
                    startActivity(new Intent(getApplicationContext(), ChongZhiActivity.class));
                }
            });
            chatmoreview.setOnclickListener(new ChatMoreView.OnclickListener() {
                @Override
                public void presenter(int gifttype, int giftnumber) {
                    sendGift(gifttype, giftnumber);
                }

                @Override
                public void immediatelyChat() {
                    if (App.app.user.getType() == 2) {
                        // Cooldown check. For example, a call 120000 ms ago gives 120000 < 300000,
                        // so this shows a toast and restarts the poller instead of calling.
                        if ((System.currentTimeMillis() - App.app.immediatelyChatTime) < 5 * 60 * 1000) {
                            showToast("过于频繁，5分钟后再发");
                            refreshChatMoreView();
                        } else {
                            // Sends a type 13 JSON payload with the current user's photo, name,
                            // price and video straight to the peer's id, then opens the call
                            // screen.
                            sendOnlineMessage("{\"type\":13,\"anchorId\":" + App.app.user.getId() + ",\"anchorphoto\":\"" + App.app.user.getPhoto() + "\",\"anchorname\":\"" + App.app.user.getNickname() + "\",\"anchorprice\":\"" + App.app.user.getPrice() + "\",\"anchorvideo\":\"" + App.app.user.getVideo() + "\"}", Integer.parseInt(identify));
                            Intent intent = new Intent(getApplicationContext(), LiveCallActivity.class);
                            if (timUserProfile != null)
                                intent.putExtra("lookphoto", timUserProfile.getFaceUrl());
                            startActivity(intent);
                            // The cooldown clock is stored on App.app, so it also applies when
                            // this screen is reopened (see init).
                            App.app.immediatelyChatTime = System.currentTimeMillis();
                            chatmoreview.getLl_immediately_chat().setSelected(true);
                            refreshChatMoreView();
                        }
                    } else {
                        tochat();
                    }
                }

                @Override
                public void inviteChat() {
                    // Invites are ordinary text messages sent through the presenter, with no
                    // first-send or server check.
                    Message message = new TextMessage("我现在有空~不想错过与你的缘分，赶快发起与我的视频通话吧！么么哒！");
                    presenter.sendMessage(message.getMessage());
                }

                @Override
                public void sendImage() {
                    // The picker opens only when storage read permission is already held.
                    // Otherwise the permission is requested, and the user has to tap again once it
                    // is granted.
                    if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ChatActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUESTPERMISSIONS1);
                    } else {
                        Intent intent_album = new Intent("android.intent.action.GET_CONTENT");
                        intent_album.setType("image/*");
                        startActivityForResult(intent_album, IMAGE_STORE);
                    }
                }

                @Override
                public void showGift() {
                    // The gift panel covers the send area, so the send button is hidden while it
                    // shows.
                    tv_send.setVisibility(View.GONE);
                }
            });
        }
    }

    //刷新5分钟点击频率
    private void refreshChatMoreView() {
        // Polls once per second, starting immediately. Once more than 300000 ms have passed since
        // immediatelyChatTime, it clears the selected state and cancels itself. TimerTask runs off
        // the main thread, so the view change is posted with runOnUiThread. Every call starts a
        // new Timer and cancels the one before; onDestroy cancels the last.
        if (chatMoreTimer != null) {
            chatMoreTimer.cancel();
        }
        final Timer timer = new Timer();
        chatMoreTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if ((System.currentTimeMillis() - App.app.immediatelyChatTime) > 5 * 60 * 1000) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            chatmoreview.getLl_immediately_chat().setSelected(false);
                            // Cancels the timer captured in this task, not chatMoreTimer. An older
                            // poller still stops itself even after the field points to a newer
                            // timer.
                            timer.cancel();
                        }
                    });
                }
            }
        }, 0, 1000);
    }

    /**
     * 发送礼物
     */
    private void sendGift(final int gifttype, final int giftnumber) {
        // All numeric arguments go as strings. The server's answer decides whether a chat message
        // about the gift is sent at all.
        Connector.giveChat(App.app.user.getId() + "", identify, gifttype + "", giftnumber + "", "1", new okhttp3.Callback() {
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
                final GiftEntity giftEntity = new Gson().fromJson(string, GiftEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (giftEntity.isOK()) {
                            // A gift message goes into the conversation only when the returned
                            // info has a non-zero giftId. A success toast still shows either way.
                            if (giftEntity.getDatas().getInfo().getGiftId() != 0) {
                                // Example: gifttype 3, giftnumber 2 and info id 55 give {"type":
                                // 0, "issend": true,"gifttype": 3,"giftnumber": 2,"giftid": 55}.
                                Message message = new TextMessage("{\"type\": 0, \"issend\": true,\"gifttype\": " + gifttype + ",\"giftnumber\": " + giftnumber + ",\"giftid\": " + giftEntity.getDatas().getInfo().getId() + "}");
                                presenter.sendMessage(message.getMessage());
                            }
                            showToast("礼物发送成功");
                        } else {
                            showToast(giftEntity.getMessage());
                        }
                        // Runs after success and failure alike, because either outcome may have
                        // changed the coin balance.
                        refreshGold();
                    }
                });

            }
        });
    }

    @OnClick({R.id.back, R.id.iv_more, R.id.iv_send, R.id.tv_voice, R.id.iv_sendgift, R.id.tv_send, R.id.iv_immediately_chat2})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_immediately_chat2:
                tochat();
                break;
            case R.id.iv_sendgift:
                chatmoreview.setVisibility(View.VISIBLE);
                chatmoreview.getLl_chatmore().setVisibility(View.GONE);
                chatmoreview.getLl_gift().setVisibility(View.VISIBLE);
                refreshGold();
                break;
            case R.id.iv_send:
                // The selected state of iv_send acts as the input-mode flag: selected shows
                // hold-to-talk, unselected shows the text box.
                iv_send.setSelected(!iv_send.isSelected());
                if (iv_send.isSelected()) {
                    tv_voice.setVisibility(View.VISIBLE);
                    et_text.setVisibility(View.GONE);
                } else {
                    tv_voice.setVisibility(View.GONE);
                    et_text.setVisibility(View.VISIBLE);
                }
                chatmoreview.setVisibility(View.GONE);
                tv_send.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_voice:
                chatmoreview.setVisibility(View.GONE);
                tv_send.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_more:
                // Only the service account and type 2 users toggle the more panel. Everyone else
                // goes straight to the image picker, the same way as ChatMoreView's sendImage.
                if (service || App.app.user.getType() == 2) {
                    if (chatmoreview.getVisibility() == View.VISIBLE) {
                        chatmoreview.setVisibility(View.GONE);
                        tv_send.setVisibility(View.VISIBLE);
                    } else {
                        chatmoreview.setVisibility(View.VISIBLE);
                        chatmoreview.getLl_gift().setVisibility(View.GONE);
                        chatmoreview.getLl_chatmore().setVisibility(View.VISIBLE);
                        tv_send.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ChatActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUESTPERMISSIONS1);
                    } else {
                        Intent intent_album = new Intent("android.intent.action.GET_CONTENT");
                        intent_album.setType("image/*");
                        startActivityForResult(intent_album, IMAGE_STORE);
                    }
                }
                break;
            case R.id.tv_send:
                // Whitespace-only input is refused here, before any send check runs.
                if (TextUtils.isEmpty(et_text.getText().toString().trim())) {
                    showToast("内容不能为空");
                } else {
                    sendText();
                }
                break;
        }
    }

    /**
     * 开始聊天
     */
    private void tochat() {
        // Asks the server whether a video call may start. The answer picks one of these: phone
        // binding, the no-Wi-Fi prompt, an immediate start, or the recharge popup.
        if (App.app.user != null)
            Connector.getChat(Integer.parseInt(identify), new okhttp3.Callback() {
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
                    // Connector.parse returns null for responses it does not turn into an entity,
                    // and then nothing further happens here.
                    final StartChatEntity startChatEntity = Connector.parse(response.body().string(), StartChatEntity.class, call, this);
                    if (startChatEntity == null) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A logged-out result is ignored here with no UI change.
                            if (!startChatEntity.isLoginOut()) {
                                if (startChatEntity.isOK()) {
                                    // Type 0 users must bind a phone first, so the call is not
                                    // started for them.
                                    if (App.app.user.getType() == 0) {
                                        bindingPhoneDialog.show();
                                    } else {
                                        // Off Wi-Fi the call starts only after the user confirms
                                        // in NoWifiDialog; on Wi-Fi it starts at once.
                                        if (!NetWorkUtil.isWifi(getApplicationContext())) {
                                            NoWifiDialog noWifiDialog = new NoWifiDialog(ChatActivity.this, R.style.DialogTheme);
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
                                    // A refused call dims the window to 70% alpha and shows the
                                    // popup whose chongZhi handler opens the recharge screen.
                                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                                    lp.alpha = 0.7f;
                                    getWindow().setAttributes(lp);
                                    lookerListviewChatPopupwindow.showAtLocation((View) findViewById(R.id.activity_chat), Gravity.CENTER, 0, 0);
                                }
                            }
                        }

                        private void startLive() {
                            // A type 5 payload carrying the caller id, photo and roomId from the
                            // server response. It goes to the anchor from the response, or to
                            // identify when the response has no anchor.
                            String s = "{\"type\":5,\"memberId\":" + App.app.user.getId() + ",\"memberPhoto\":\"" + App.app.user.getPhoto() + "\",\"roomId\":" + startChatEntity.getDatas().getRoomId() + "}";
                            int id;
                            if (startChatEntity.getDatas().getAnchorInfo() != null) {
                                id = startChatEntity.getDatas().getAnchorInfo().getMemberId();
                            } else {
                                id = Integer.parseInt(identify);
                            }
                            sendOnlineMessage(s, id);
                            Intent intent = new Intent(getApplicationContext(), LookerUserChatActivity.class).putExtra("memberAnchor", id);
                            startActivity(intent);
                        }
                    });
                }
            });
    }

    /**
     * 接受礼物
     */
    public void getGift(final int gifttype, long giftid, final int id) {
        // Confirms receipt of gift giftid with the server, then announces it with a type 0 message
        // marked issend false.
        Connector.anchorAcceptGift(giftid + "", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("礼物接收失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (baseEntity.isOK()) {
                            // With id 0 the notice goes into this conversation through the
                            // presenter; otherwise it goes straight to user id through
                            // sendOnlineMessage.
                            if (id == 0) {
                                Message message = new TextMessage("{\"type\": 0, \"issend\": false,\"gifttype\": " + gifttype + "}");
                                presenter.sendMessage(message.getMessage());
                            } else {
                                String messsage = "{\"type\": 0, \"issend\": false,\"gifttype\": " + gifttype + "}";
                                sendOnlineMessage(messsage, id);
                            }
                        } else {
                            showToast(baseEntity.getMessage());
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and previews return other codes and are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case IMAGE_STORE:
                    if (data == null || data.getData() == null) {
                        return;
                    } else {
                        // The content Uri is turned into a file path, and the preview screen gets
                        // that path. Its result arrives as IMAGE_PREVIEW with "path" and "isOri".
                        String path = UriPathUtils.getRealFilePath(this, data.getData());
                        Intent intent = new Intent(this, ImagePreviewActivity.class);
                        intent.putExtra("path", path);
                        startActivityForResult(intent, IMAGE_PREVIEW);
                    }
                    break;
                case IMAGE_PREVIEW:
                    // isOri is passed to ImageMessage and defaults to false when the preview did
                    // not set it.
                    final boolean isOri = data.getBooleanExtra("isOri", false);
                    final String path = data.getStringExtra("path");
                    File file = new File(path);
                    if (file.exists()) {
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        // inJustDecodeBounds fills outWidth and outHeight without loading pixels,
                        // so an unreadable file shows up as outWidth 0 at low cost.
                        opts.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(path, opts);
                        // Both an empty file and a width of 0 are needed to count it as missing.
                        if (file.length() == 0 && opts.outWidth == 0) {
                            Toast.makeText(this, "文件不存在，发送失败", Toast.LENGTH_SHORT).show();
                        } else if (file.length() > 10 * 1024 * 1024) {
                            Toast.makeText(this, "文件过大，发送失败", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            // First-send gate, stored as "firstchat". The very first attempt only
                            // sets the flag, and for non-VIP ordinary users shows chatSendDialog.
                            // That attempt is dropped, and later attempts go through.
                            if (SharePreference.getBoolean(getApplicationContext(), "firstchat")) {
                                if (service || App.app.user.getType() == 2) {
                                    Message message = new ImageMessage(path, isOri);
                                    presenter.sendMessage(message.getMessage());
                                    chatValidate(false, path, true);
                                } else {
                                    // Users other than the service account and type 2 need
                                    // gaveChatJudge to succeed. Otherwise chatSendFailDialog shows
                                    // and nothing is sent.
                                    Connector.gaveChatJudge(App.app.user.getId() + "", new okhttp3.Callback() {
                                        @Override
                                        public void onFailure(Call call, IOException e) {
                                            String str = e.toString();
                                        }

                                        @Override
                                        public void onResponse(Call call, Response response) throws IOException {
                                            final String s = response.body().string();
                                            final BaseEntity baseEntity = new Gson().fromJson(s, BaseEntity.class);
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (baseEntity.isOK()) {
                                                        Message message = new ImageMessage(path, isOri);
                                                        presenter.sendMessage(message.getMessage());
                                                        chatValidate(false, path, true);
                                                    } else {
                                                        chatSendFailDialog.show();
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }
                            } else {
                                SharePreference.putBoolean(getApplicationContext(), "firstchat", true);
                                if (!service && App.app.user.getType() != 2 && !App.app.user.isVip()) {
                                    chatSendDialog.show();
                                }
                                return;
                            }
                        }
                    } else {
                        Toast.makeText(this, "文件过大，发送失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * 文字或图片数据校验
     */
    private void chatValidate(boolean istext, final String text, boolean isimage) {
        // Sends the content off for validation after it has already been sent in the chat. Text
        // goes as is, and files are first uploaded to COS and their URL is sent.
        if (!istext) {
            final long time = System.currentTimeMillis();
            final String cosPath;
            // Example: user 42 and time 123456 give "/AppUpData/photo/42/123456.jpg". Voice files
            // use the same folder with ".mp3".
            if (isimage)
                cosPath = "/AppUpData/photo/" + App.app.user.getId() + "/" + time + ".jpg";
            else cosPath = "/AppUpData/photo/" + App.app.user.getId() + "/" + time + ".mp3";
            // Needs the signature from getTXCCosSig. Before it arrives, media sent in the chat
            // gets no upload or validation call.
            if (sig != null) {
                PutObjectSample.putObjectForSamllFile(bizService, cosPath, text, sig, new IUploadTaskListener() {
                    @Override
                    public void onSuccess(COSRequest cosRequest, COSResult cosResult) {

                        final PutObjectResult result = (PutObjectResult) cosResult;

                        // The uploaded file's source_url is reported together with both user ids.
                        // The response is not read.
                        Connector.chatValidate(App.app.user.getId() + "", identify, result.source_url, new okhttp3.Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {

                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {

                            }
                        });
                    }

                    @Override
                    public void onFailed(COSRequest cosRequest, COSResult cosResult) {

                    }

                    @Override
                    public void onProgress(COSRequest cosRequest, long l, long l1) {
                    }

                    @Override
                    public void onCancel(COSRequest cosRequest, COSResult cosResult) {

                    }
                });
            }
        } else {
            Connector.chatValidate(App.app.user.getId() + "", identify, text, new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                }
            });
        }
    }


    @Override
    public void showMessage(TIMMessage message) {
        // A null message only refreshes the rows. Otherwise the new message is appended, and the
        // list jumps to the last row.
        if (message == null) {
            adapter.notifyDataSetChanged();
        } else {
            Message mMessage = MessageFactory.getMessage(message);
            // setHasTime gets the message that will sit just above the new row, or null when the
            // list is empty.
            if (messageList.size() == 0) {
                mMessage.setHasTime(null);
            } else {
                mMessage.setHasTime(messageList.get(messageList.size() - 1).getMessage());
            }
            messageList.add(mMessage);
            adapter.notifyDataSetChanged();
            listview.setSelection(adapter.getCount() - 1);
        }
    }

    @Override
    public void showMessage(List<TIMMessage> messages) {
        int newMsgNum = 0;
        // Each kept item is inserted at index 0, so item i+1 ends up just above item i. That is
        // why setHasTime gets messages.get(i + 1), and the last item gets null.
        for (int i = 0; i < messages.size(); ++i) {
            Message mMessage = MessageFactory.getMessage(messages.get(i));
            // Deleted messages and ones MessageFactory cannot map are skipped, and they do not
            // count toward newMsgNum.
            if (mMessage == null || messages.get(i).status() == TIMMessageStatus.HasDeleted) {
                continue;
            }
            // Typing indicators and invalid custom messages are never shown as rows.
            if (mMessage instanceof CustomMessage
                    && (((CustomMessage) mMessage).getType() == CustomMessage.Type.TYPING
                    || ((CustomMessage) mMessage).getType() == CustomMessage.Type.INVALID)) {
                continue;
            }
            ++newMsgNum;
            if (i != messages.size() - 1) {
                mMessage.setHasTime(messages.get(i + 1));
                messageList.add(0, mMessage);
            } else {
                mMessage.setHasTime(null);
                messageList.add(0, mMessage);
            }
        }
        adapter.notifyDataSetChanged();
        // Selecting index newMsgNum keeps the row that was first before the prepend in place, so
        // the view does not jump when history loads.
        listview.setSelection(newMsgNum);
    }

    @Override
    public void clearAllMessage() {
        // Clears only the backing list. The rows update on the next notifyDataSetChanged.
        messageList.clear();
    }

    @Override
    public void onSendMessageSuccess(TIMMessage message) {

    }

    @Override
    public void onSendMessageFail(int code, String desc, TIMMessage message) {

    }

    @Override
    public void sendImage() {

    }

    @Override
    public void sendPhoto() {

    }

    @Override
    public void sendText() {
        // Uses the same "firstchat" gate as image sends. The first attempt sets the flag and is
        // dropped, and the text stays in the box.
        if (SharePreference.getBoolean(getApplicationContext(), "firstchat")) {
            if (service || App.app.user.getType() == 2) {
                Message message = new TextMessage(et_text.getText());
                presenter.sendMessage(message.getMessage());
                chatValidate(true, et_text.getText().toString(), false);
                et_text.setText("");
            } else {
                // The text is read from et_text when the server answer arrives, not when the
                // button was tapped, and the box is cleared only after a successful check.
                Connector.gaveChatJudge(App.app.user.getId() + "", new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        String s = e.toString();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String string = response.body().string();
                        final BaseEntity baseEntity = new Gson().fromJson(string, BaseEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (baseEntity.isOK()) {
                                    Message message = new TextMessage(et_text.getText());
                                    presenter.sendMessage(message.getMessage());
                                    chatValidate(true, et_text.getText().toString(), false);
                                    et_text.setText("");
                                } else {
                                    chatSendFailDialog.show();
                                }
                            }
                        });
                    }
                });
            }
        } else {
            SharePreference.putBoolean(getApplicationContext(), "firstchat", true);
            if (!service && App.app.user.getType() != 2 && !App.app.user.isVip()) {
                chatSendDialog.show();
            }
            return;
        }
    }

    @Override
    public void sendFile() {

    }

    @Override
    public void sendVideo(String fileName) {

    }

    @Override
    public void startSendVoice() {
        // Shows the recording overlay and starts the recorder. endSendVoice undoes both in the
        // reverse order.
        voice_sending.setVisibility(View.VISIBLE);
        voice_sending.showRecording();
        recorder.startRecording();
    }

    @Override
    public void cancelSendVoice() {

    }

    @Override
    public void endSendVoice() {
        // The overlay is hidden and the recorder stopped before the length check, so a rejected
        // clip still ends the recording.
        voice_sending.release();
        voice_sending.setVisibility(View.GONE);
        recorder.stopRecording();
        // Clips shorter than 1 or longer than 60 by getTimeInterval are refused; values from 1 to
        // 60 inclusive continue.
        if (recorder.getTimeInterval() < 1) {
            Toast.makeText(this, "录音过短，请重试", Toast.LENGTH_SHORT).show();
        } else if (recorder.getTimeInterval() > 60) { // 最大录音时长
            Toast.makeText(this, "录音过长，请重试", Toast.LENGTH_SHORT).show();
        } else {
            // Same first-send gate and server check as sendText, with the recorder's path and
            // interval read again when the check returns.
            if (SharePreference.getBoolean(getApplicationContext(), "firstchat")) {
                if (service || App.app.user.getType() == 2) {
                    Message message = new VoiceMessage(recorder.getTimeInterval(), recorder.getFilePath());
                    presenter.sendMessage(message.getMessage());
                    chatValidate(false, recorder.getFilePath(), false);
                } else {
                    Connector.gaveChatJudge(App.app.user.getId() + "", new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            String s = e.toString();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String string = response.body().string();
                            final BaseEntity baseEntity = new Gson().fromJson(string, BaseEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (baseEntity.isOK()) {
                                        Message message = new VoiceMessage(recorder.getTimeInterval(), recorder.getFilePath());
                                        presenter.sendMessage(message.getMessage());
                                        chatValidate(false, recorder.getFilePath(), false);
                                    } else {
                                        chatSendFailDialog.show();
                                    }
                                }
                            });
                        }
                    });
                }
            } else {
                SharePreference.putBoolean(getApplicationContext(), "firstchat", true);
                if (!service && App.app.user.getType() != 2 && !App.app.user.isVip()) {
                    chatSendDialog.show();
                }
                return;
            }
        }
    }

    @Override
    public void sending() {

    }

    @Override
    public void showDraft(TIMMessageDraft draft) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the conversation read through the presenter each time the screen leaves the
        // foreground.
        presenter.readMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the cached balance at once; refreshGold then replaces it with the server's value.
        chatmoreview.getTv_gold().setText("金币  " + App.app.user.getMoney());
        refreshGold();
    }

    //刷新金额
    private void refreshGold() {
        // Fetches the user's info and updates the cached money and the coin label. Failures leave
        // both as they were.
        Connector.getuserinfo(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                final UserEntity userEntity = new Gson().fromJson(string, UserEntity.class);
                // All four conditions must hold. Money is written to App.app.user on the OkHttp
                // thread, and only the label update is posted to the UI thread.
                if (userEntity.isOK() && !userEntity.isLoginOut() && userEntity.getDatas() != null && userEntity.getDatas().getUserInfo() != null) {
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is RECORD_AUDIO for code 1 and
        // READ_EXTERNAL_STORAGE for code 2.
        if (requestCode == REQUESTPERMISSIONS && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            showToast("缺少语音、读取SD卡权限");
        }
        if (requestCode == REQUESTPERMISSIONS1 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            showToast("缺少读取SD卡权限");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter and cancels any cooldown poller, so neither keeps updating this
        // screen after it is destroyed.
        presenter.stop();
        if (chatMoreTimer != null) {
            chatMoreTimer.cancel();
        }
    }
}
