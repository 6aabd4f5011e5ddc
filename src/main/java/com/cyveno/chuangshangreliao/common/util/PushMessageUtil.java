/*
 * Turns each incoming IM message into in-app actions or a system notification. The eager singleton
 * subscribes itself to MessageEvent, and update hands every non-null message to PushNotify.
 * PushNotify skips the user's own messages, muted conversations, and anything other than group or
 * C2C chats. A summary from sender "1" is read as a broadcast notice for the looker home screen. A
 * summary containing "type" is parsed as a typed push that drives the open live, watch and chat
 * screens through their static instance fields and App flags. Types 2 through 15 stop there; all
 * other text is shown as a notification, but only while the app is in the background.
 */
package com.cyveno.chuangshangreliao.common.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.home.activity.LiveCallActivity;
import com.cyveno.chuangshangreliao.home.activity.LiveUserActivity;
import com.cyveno.chuangshangreliao.home.activity.LiveUserChatActivity;
import com.cyveno.chuangshangreliao.home.activity.LookReceptionActivity;
import com.cyveno.chuangshangreliao.home.activity.LookerUserActivity;
import com.cyveno.chuangshangreliao.home.activity.LookerUserChatActivity;
import com.cyveno.chuangshangreliao.home.entity.FreezeEntity;
import com.cyveno.chuangshangreliao.home.entity.PushMessageRecerverEntity;
import com.cyveno.chuangshangreliao.im.entity.MessageFactory;
import com.cyveno.chuangshangreliao.im.entity.NoticeEntity;
import com.cyveno.chuangshangreliao.im.util.Foreground;
import com.cyveno.chuangshangreliao.im.util.MessageEvent;
import com.cyveno.chuangshangreliao.im.view.ChatView;
import com.cyveno.chuangshangreliao.live.activity.LivingActivity;
import com.cyveno.chuangshangreliao.live.activity.WatchingActivity;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import okhttp3.Call;
import okhttp3.Response;

public class PushMessageUtil implements Observer, ChatView {
    /**
     * Eager singleton: building it runs the private constructor, so loading this class is what
     * subscribes to MessageEvent.
     */
    private static PushMessageUtil instance = new PushMessageUtil();
    Context context;
    private final int FREEZE = 1;
    /**
     * new Handler() binds to the looper of the thread that builds the singleton; the type 15
     * network callback posts FREEZE here so that App.app.freezeToLooker runs on that thread rather
     * than on the OkHttp thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FREEZE:
                    App.app.freezeToLooker();
                    break;
            }
        }
    };

    private PushMessageUtil() {
        MessageEvent.getInstance().addObserver(this);
    }

    /**
     * Unlike the singleton, an instance made here is not added to MessageEvent, so its update is
     * never called by that observable.
     */
    public PushMessageUtil(Context context) {
        this.context = context;
    }

    public static PushMessageUtil getInstance() {
        return instance;
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof MessageEvent) {
            TIMMessage msg = (TIMMessage) arg;
            if (msg != null)
                PushNotify(msg);
        }
    }

    @Override
    public void showMessage(TIMMessage message) {

    }

    @Override
    public void showMessage(List<TIMMessage> message) {

    }

    @Override
    public void clearAllMessage() {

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

    }

    @Override
    public void sendFile() {

    }

    @Override
    public void startSendVoice() {

    }

    @Override
    public void endSendVoice() {

    }

    @Override
    public void sendVideo(String fileName) {

    }

    @Override
    public void cancelSendVoice() {

    }

    @Override
    public void sending() {

    }

    @Override
    public void showDraft(TIMMessageDraft draft) {

    }

    public void reset() {

    }

    /**
     * Returns early, with no notification, when a notice fails to parse, when a typed push is
     * handled in the app, or when the foreground and hour checks fail.
     */
    private void PushNotify(TIMMessage msg) {
        //消息免打扰的会话类型不提醒
        if (msg != null) {
            // All three conditions must hold: the conversation is a group or C2C chat, the message
            // came from someone else, and its receive option is not ReceiveNotNotify.
            if ((msg.getConversation().getType() == TIMConversationType.Group || msg.getConversation().getType() == TIMConversationType.C2C)
                    && !msg.isSelf() && msg.getRecvFlag() != TIMGroupReceiveMessageOpt.ReceiveNotNotify) {
                // A null result from MessageFactory drops the message entirely.
                com.cyveno.chuangshangreliao.im.entity.Message message = MessageFactory.getMessage(msg);
                if (message != null) {
                    String senderStr = message.getSender();
                    String contentStr = message.getSummary();
                    // The sender is compared with equals, so a null sender would throw here. Any
                    // failure to parse the notice returns before a notification is built.
                    if (senderStr.equals("1")) {
                        try {
                            NoticeEntity noticeEntity = new Gson().fromJson(contentStr, NoticeEntity.class);
                            // From here on, contentStr holds the notice text rather than its JSON.
                            // That text is also checked for "type" below, so a notice can go on to
                            // be parsed as a typed push.
                            contentStr = noticeEntity.getText();
                            if (LookerUserActivity.instance != null) {
                                // APPVERSIONS picks which home fragment gets the broadcast; with
                                // any other value, or with no LookerUserActivity open, the text is
                                // only notified.
                                if (App.app.APPVERSIONS == 1) {
                                    LookerUserActivity.instance.homeFragment.broadcast.add(contentStr);
                                    LookerUserActivity.instance.homeFragment.showBroadcast();
                                } else if (App.app.APPVERSIONS == 2) {
                                    LookerUserActivity.instance.homeFragment1.broadcast.add(contentStr);
                                    LookerUserActivity.instance.homeFragment1.showBroadcast();
                                }
                            }
                        } catch (Exception e) {
                            return;
                        }
                    }
                    // This is only a substring test, so ordinary chat text that contains "type"
                    // also goes to Gson and is handled by the catch blocks below.
                    if (contentStr != null && contentStr.contains("type")) {
                        try {
                            PushMessageRecerverEntity pushMessageRecerverEntity = new Gson().fromJson(contentStr, PushMessageRecerverEntity.class);
                            // With no logged-in user, no type is dispatched, contentStr stays as
                            // it was, and the message falls through to the notification.
                            if (App.app.user != null) {
                                // Type 0 and type 17 only change the notification text, based on
                                // issend, and then fall through to notify.
                                if (pushMessageRecerverEntity.getType() == 0) {
                                    if (pushMessageRecerverEntity.issend()) {
                                        contentStr = "礼物";
                                    } else {
                                        contentStr = "对方接收了礼物";
                                    }
                                } else if (pushMessageRecerverEntity.getType() == 2) {//对方接受了聊天，你就可以发起音视频通讯了
                                    // lookeracceptchat works as a one-shot flag: it is cleared
                                    // after WatchingActivity starts, so a repeated type 2 push
                                    // does nothing. Only non-type-2 users act on it.
                                    if (App.app.lookeracceptchat && App.app.user.getType() != 2) {//Looker
                                        if (LookerUserChatActivity.lookerUserChatActivity != null) {
                                            // cancall is set to false before
                                            // LookerUserChatActivity finishes, so that activity
                                            // sees the flag while it closes.
                                            LookerUserChatActivity.cancall = false;
                                            LookerUserChatActivity.lookerUserChatActivity.finish();
                                        }
                                        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes
                                        // from the application context, not from an activity; the
                                        // whole push entity goes along as the "message" extra.
                                        App.app.startActivity(new Intent(App.app, WatchingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("message", pushMessageRecerverEntity));
                                        App.app.lookeracceptchat = false;
                                    }
                                    return;
                                } else if (pushMessageRecerverEntity.getType() == 3) {
                                    if (LivingActivity.livingActivity != null) {
                                        LivingActivity.livingActivity.showDeficiencybalance();
                                    }
                                    if (WatchingActivity.watchingActivity != null) {
                                        WatchingActivity.watchingActivity.showDeficiencybalance();
                                    }
                                    return;
                                } else if (pushMessageRecerverEntity.getType() == 4) {
                                    if (WatchingActivity.watchingActivity != null) {
                                        WatchingActivity.watchingActivity.showwatchclose();
                                    }
                                    return;
                                } else if (pushMessageRecerverEntity.getType() == 5) {
                                    //跳转到客服用户聊天
                                    if (App.app.livingbycall && App.app.user.getType() == 2) {//主播用户端接收到的推送
                                        // The flag is cleared before the chat screen opens, so a
                                        // repeated type 5 push cannot open a second one.
                                        App.app.livingbycall = false;
                                        App.app.startActivity(new Intent(App.app, LiveUserChatActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("message", pushMessageRecerverEntity));
                                        // The room id is sent as a string through string
                                        // concatenation. Both callbacks discard their result, so a
                                        // failed reply changes nothing here.
                                        Connector.responseChat(pushMessageRecerverEntity.getRoomId() + "", new okhttp3.Callback() {
                                            @Override
                                            public void onFailure(Call call, IOException e) {
                                                e.toString();
                                            }

                                            @Override
                                            public void onResponse(Call call, Response response) throws IOException {
                                                response.toString();
                                            }
                                        });
                                        // Any pending call screen is closed after the chat screen
                                        // is started.
                                        if (LiveCallActivity.liveCallActivity != null) {
                                            LiveCallActivity.liveCallActivity.finish();
                                        }
                                    }
                                    return;
                                } else if (pushMessageRecerverEntity.getType() == 6) {
                                    if (WatchingActivity.watchingActivity != null)
                                        WatchingActivity.watchingActivity.showLivingLeave();
                                    return;
                                } else if (pushMessageRecerverEntity.getType() == 7) {
                                    if (LivingActivity.livingActivity != null)
                                        LivingActivity.livingActivity.showLookerLeave();
                                    return;
                                } else if (pushMessageRecerverEntity.getType() == 8) {
                                    // Type 8 closes both the anchor chat screen and the call
                                    // screen, if they are open.
                                    if (LiveUserChatActivity.liveUserChatActivity != null) {
                                        LiveUserChatActivity.liveUserChatActivity.finish();
                                    }
                                    if (LiveCallActivity.liveCallActivity != null) {
                                        LiveCallActivity.liveCallActivity.finish();
                                    }
                                    return;
                                } else if (pushMessageRecerverEntity.getType() == 9) {//鉴定clsose
                                    if (LivingActivity.livingActivity != null) {
                                        LivingActivity.livingActivity.showWarning();
                                    }
                                    if (WatchingActivity.watchingActivity != null) {
                                        WatchingActivity.watchingActivity.showWarning();
                                    }
                                    return;
                                } else if (pushMessageRecerverEntity.getType() == 10) {//鉴定infterrupt
                                    if (LivingActivity.livingActivity != null) {
                                        LivingActivity.livingActivity.showInterrupt();
                                    }
                                    if (WatchingActivity.watchingActivity != null) {
                                        WatchingActivity.watchingActivity.showWarningLeaveDialog();
                                    }
                                    return;
                                } else if (pushMessageRecerverEntity.getType() == 11) {//鉴定success
                                    if (WatchingActivity.watchingActivity != null) {
                                        WatchingActivity.watchingActivity.showWarningLeaveDialog();
                                    }
                                    return;
                                } else if (pushMessageRecerverEntity.getType() == 12) {//鉴定freeze
                                    if (LivingActivity.livingActivity != null) {
                                        LivingActivity.livingActivity.showFreeze();
                                    }
                                    if (WatchingActivity.watchingActivity != null) {
                                        WatchingActivity.watchingActivity.showWarningLeaveDialog();
                                    }
                                    return;
                                } else if (pushMessageRecerverEntity.getType() == 13) {
                                    // Unlike type 2, lookbycall is not cleared here, so each type
                                    // 13 push opens LookReceptionActivity again while the flag
                                    // stays set.
                                    if (App.app.lookbycall && App.app.user.getType() != 2) {//Looker
                                        App.app.startActivity(new Intent(App.app, LookReceptionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("message", pushMessageRecerverEntity));
                                        return;
                                    }
                                    return;
                                } else if (pushMessageRecerverEntity.getType() == 14) {
                                    if (App.app.livingacceptchat && App.app.user.getType() == 2) {
                                        // The room and member ids go along as separate extras; the
                                        // call screen is finished only after this start.
                                        App.app.startActivity(new Intent(App.app, LivingActivity.class).putExtra("roomid", pushMessageRecerverEntity.getRoomId()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("memberid", pushMessageRecerverEntity.getMemberId()));
                                        if (LiveCallActivity.liveCallActivity != null) {
                                            LiveCallActivity.liveCallActivity.finish();
                                        }
                                    }
                                    return;
                                } else if (pushMessageRecerverEntity.getType() == 15) {//资金被冻结
                                    // Type 15 asks the server for the member's current state
                                    // instead of trusting the push. This branch returns at once,
                                    // and the reply arrives later on an OkHttp thread.
                                    Connector.getMemberInfoByToken(new okhttp3.Callback() {
                                        @Override
                                        public void onFailure(Call call, IOException e) {

                                        }

                                        @Override
                                        public void onResponse(Call call, Response response) throws IOException {
                                            // The body can be read only once. A null parse result,
                                            // such as unreadable JSON, ends the callback with no
                                            // action.
                                            FreezeEntity freezeEntity = Connector.parse(response.body().string(), FreezeEntity.class, call, this);
                                            if (freezeEntity == null) {
                                                return;
                                            }
                                            if (freezeEntity.isOK()) {
                                                int freezestate = freezeEntity.getDatas();
                                                // Only a state of 0 from a successful reply posts
                                                // FREEZE; any other state, and any failed request,
                                                // does nothing.
                                                if (freezestate == 0) {
                                                    handler.sendEmptyMessage(FREEZE);
                                                }
                                            }
                                        }
                                    });
                                    return;
                                } else if (pushMessageRecerverEntity.getType() == 16) {//住播长时间没有点击上下班 被强制下班
                                    // Type 16 shows the leave prompt only for type-2 users whose
                                    // LiveUserActivity is open. It still falls through, so the
                                    // fixed text below is also notified.
                                    if (App.app.user.getType() == 2 && LiveUserActivity.liveUserActivity != null) {
                                        LiveUserActivity.liveUserActivity.showLeave();
                                    }
                                    contentStr = "由于您长时间未操作，为了用户体验已被设置为下班，如需接听视频请重新点击上班。";
                                } else if (pushMessageRecerverEntity.getType() == 17) {//主播打赏礼物
                                    if (pushMessageRecerverEntity.issend()) {
                                        contentStr = "礼物";
                                    } else {
                                        contentStr = "接收了礼物";

                                    }

                                }
                            }

                        } catch (JsonSyntaxException e) {
                            // not a push message: chat text that merely contains "type", notified as it is
                        } catch (Exception e) {
                            // Any other failure in the typed handling, such as a null entity,
                            // drops the message without a notification. Chat text that merely
                            // fails to parse is handled by the catch above.
                            e.toString();
                            return;
                        }
                    }
                    // In the foreground no system notification is posted; in-app effects have
                    // already happened above.
                    if (Foreground.get().isForeground()) return;
                    Calendar calendar = Calendar.getInstance();
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    // For the two channels checked, when versionEntity is present and getOp is
                    // false, notifications are allowed only before 08:00 or from 22:00 on. For
                    // example, hour 21 returns here, while hour 22 or hour 7 goes on. A null
                    // versionEntity skips the limit.
                    if (App.app.getString(R.string.channel).equals("xiaomi") || App.app.getString(R.string.channel).equals("oppo")) {//小米
                        if (App.app.versionEntity != null && !App.app.versionEntity.getDatas().getOp()) {
                            if (!(hour < 8 || hour >= 22)) {
                                return;
                            }
                        }
                    }
                    // The application context is used here, not the context field, so notifying
                    // works even for the singleton, which never sets context.
                    NotificationManager mNotificationManager = (NotificationManager) App.app.getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationCompat.Builder mBuilder =
                            new NotificationCompat.Builder(App.app);
                    // Set the info for the views that show in the notification panel.
                    mBuilder.setContentTitle(senderStr)        // the label of the entry
                            .setContentText(contentStr)
                            .setTicker(senderStr + ":" + contentStr)  // the ticker text
                            .setWhen(System.currentTimeMillis())
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setSmallIcon(R.mipmap.app);

                    Notification notify = mBuilder.build();
                    // This is an assignment, not a bitwise OR, so it replaces every flag bit that
                    // build() set with FLAG_LOCAL_ONLY alone.
                    notify.flags = Notification.FLAG_LOCAL_ONLY;
                    // pushId stays 1 in the code here, so each new notification replaces the
                    // previous one instead of stacking.
                    mNotificationManager.notify(pushId, notify);

                }
            }
        }
    }

    private int pushId = 1;
}
