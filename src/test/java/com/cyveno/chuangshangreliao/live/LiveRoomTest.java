/*
 * Robolectric tests of the video call rooms, LivingActivity on the anchor's side and
 * WatchingActivity on the viewer's, against the backend's LiveRoutes. setUp creates an anchor with
 * price "10" and a viewer with 100 gold, each with a token. as() swaps the app's user, the token
 * and the IM login, so the signals queued for that identifier arrive. acceptCall has the viewer
 * call getChat, which creates the room, then sends type 14 to the anchor, and the anchor's login
 * starts LivingActivity. openRoomAfter builds that screen and waits for its first room check;
 * joinRoom then switches to the viewer and builds WatchingActivity. tearDown destroys whatever
 * room screens remain.
 */
package com.cyveno.chuangshangreliao.live;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.TestBackend;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.util.PushMessageUtil;
import com.cyveno.chuangshangreliao.common.util.SharePreference;
import com.cyveno.chuangshangreliao.home.activity.LiveCallActivity;
import com.cyveno.chuangshangreliao.home.activity.LiveUserActivity;
import com.cyveno.chuangshangreliao.home.activity.LookerUserChatActivity;
import com.cyveno.chuangshangreliao.home.entity.PushMessageRecerverEntity;
import com.cyveno.chuangshangreliao.home.entity.StartChatEntity;
import com.cyveno.chuangshangreliao.im.entity.TextMessage;
import com.cyveno.chuangshangreliao.im.util.MessageEvent;
import com.cyveno.chuangshangreliao.live.activity.LivingActivity;
import com.cyveno.chuangshangreliao.live.activity.WatchingActivity;
import com.cyveno.chuangshangreliao.live.entity.GiftVo;
import com.cyveno.chuangshangreliao.live.util.GiftShowManager;
import com.cyveno.chuangshangreliao.live.view.WarningDialog;
import com.cyveno.chuangshangreliao.live.view.WarningLeaveDialog;
import com.cyveno.chuangshangreliao.me.activity.ChongZhiActivity;
import com.google.gson.Gson;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.view.AVRootView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import backend.LiveRoutes;
import backend.Member;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import static android.os.Looper.getMainLooper;
import static com.cyveno.chuangshangreliao.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live rooms, with two identifiers in one process: the anchor and the viewer take turns as
 * the app's user and the IM's identifier (the messages sent to one arrive at its next login).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    /**
     * The IM identifier the tests log in as to send the moderation signals (types 9, 10 and 12).
     */
    private static final String MODERATOR = "99999";
    private BackendServer server;
    private LiveRoutes live;
    private Application app;
    private Member anchor;
    private Member viewer;
    private String anchorToken;
    private String viewerToken;
    /**
     * Set by acceptCall from the getChat reply; room() reads the backend's room by it.
     */
    private int roomId;
    /**
     * Kept in fields, so that tearDown can destroy screens a test left open.
     */
    private ActivityController<LivingActivity> anchorRoom;
    private ActivityController<WatchingActivity> viewerRoom;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        live = server.area(LiveRoutes.class);
        // A long timeout keeps the viewer from being judged gone mid-test; anchorSeesTheViewerGone
        // sets it to -1 to force that end.
        live.presenceTimeout = 30000;
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Creates the dispatcher that turns IM signals into started room screens.
        PushMessageUtil.getInstance();
        if (server.members().isEmpty()) {
            server.newMember(Member.GUEST);     // id 1 is the system's sender of notices
        }
        anchor = server.newMember(Member.ANCHOR);
        anchor.nickname = "小美";
        // The per-minute price, as a string: one deduction moves 10 gold from the viewer to the
        // anchor.
        anchor.price = "10";
        viewer = server.newMember(Member.PHONE);
        viewer.nickname = "阿强";
        viewer.money = 100;
        anchorToken = server.newToken(anchor);
        viewerToken = server.newToken(viewer);
    }

    @After
    public void tearDown() {
        // Runs what the test left posted before any screen is destroyed.
        shadowOf(getMainLooper()).idle();
        for (ActivityController<?> c : new ActivityController<?>[]{viewerRoom, anchorRoom}) {
            // Tests that destroyed a screen themselves are skipped here.
            if (c != null && !c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    /** Makes m the app's user and the IM's identifier: the messages waiting for m arrive. */
    private void as(Member m, String token) {
        // The app's user and token decide whose requests the backend sees; the IM login delivers
        // the messages waiting for m.
        TestBackend.setUser(m);
        App.app.token = token;
        imLogin("" + m.id);
    }

    private void imLogin(String id) {
        TIMManager.getInstance().login(id, "", null);
        shadowOf(getMainLooper()).idle();
    }

    /** Sends a signal from the IM identifier logged in now. */
    private void send(String json, int to) {
        // Goes out as an online message from whichever IM identifier is logged in, then the looper
        // runs its handlers.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "" + to)
                .sendOnlineMessage(new TextMessage(json).getMessage(), null);
        shadowOf(getMainLooper()).idle();
    }

    private Intent nextStarted(Class<?> type) {
        // Takes and removes the next started intent, so successive calls see successive starts.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private LiveRoutes.Room room() {
        return live.room(roomId);
    }

    /**
     * The viewer accepts the anchor's call (getChat, then type 14 to the anchor, as
     * LookReceptionActivity does); the type-14 signal opens the anchor's room.
     */
    private LivingActivity openRoom() throws Exception {
        return openRoomAfter(() -> { });
    }

    /** The anchor's type-2 signal reaches the viewer, whose room screen joins. */
    private WatchingActivity joinRoom() throws Exception {
        as(viewer, viewerToken);
        viewerRoom = Robolectric.buildActivity(WatchingActivity.class, nextStarted(WatchingActivity.class)).setup();
        // The viewer's screen has joined once the backend has seen its first member check.
        TestBackend.await(() -> room().memberChecks > 0);
        return viewerRoom.get();
    }

    /** Runs the main looper until a signal waits for m's next login (a reply's callback sent it). */
    private static void awaitSignalFor(Member m) throws Exception {
        // Reads TIMManager's private static pending map by reflection; its keys are the
        // identifiers with messages waiting.
        Field pending = TIMManager.class.getDeclaredField("pending");
        pending.setAccessible(true);
        Map<?, ?> waiting = (Map<?, ?>) pending.get(null);
        // Such a signal is sent from a reply callback, so it may come later than the action;
        // logging m in before it is queued would miss it.
        TestBackend.await(() -> waiting.containsKey("" + m.id));
    }

    private PopupWindow popup() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        return popup;
    }

    /** A click, and the main looper idled (ButterKnife takes no click until its re-enable has run). */
    private static boolean visible(Activity a, int id) {
        // The view must be VISIBLE itself; the parents' visibility is not checked.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void anchorOpensTheRoomAndCallsTheViewerIn() throws Exception {
        // The stored beauty level shows up as the seek bar's progress in the beauty popup.
        SharePreference.putInt(app, "Beauty", 4);
        LivingActivity living = openRoom();
        assertEquals(LiveRoutes.State.OPEN, room().state);
        assertEquals("" + anchor.id, ILiveLoginManager.getInstance().getMyUserId());
        assertEquals(4, ((SeekBar) popupContent(living, R.id.iv_beauty).findViewById(R.id.sb_1)).getProgress());
        TextView name = (TextView) living.findViewById(R.id.tv_nickname);
        // The viewer's profile comes in asynchronously; 财富值: 0 and the yy-MM-dd registration date
        // of createTime are checked once the name is there.
        TestBackend.await(() -> name.getText().toString().equals("阿强"));
        assertEquals("ID:" + viewer.id, ((TextView) living.findViewById(R.id.tv_id)).getText().toString());
        assertEquals("财富值: 0", ((TextView) living.findViewById(R.id.tv_usercp)).getText().toString());
        assertEquals("注册日: " + new SimpleDateFormat("yy-MM-dd").format(new Date(viewer.createTime)),
                ((TextView) living.findViewById(R.id.tv_registertime)).getText().toString());
        TextView clock = (TextView) living.findViewById(R.id.tv_time);
        // The call clock starts counting once the room is open.
        TestBackend.await(() -> !clock.getText().toString().equals("00:00"));
        // Seven seconds of looper time later the notice is hidden.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertFalse(visible(living, R.id.tv_notice));

        // The viewer's login delivers the anchor's type-2 signal, which starts WatchingActivity
        // with the room's id.
        as(viewer, viewerToken);
        PushMessageRecerverEntity call = (PushMessageRecerverEntity) nextStarted(WatchingActivity.class)
                .getSerializableExtra("message");
        assertEquals(2, call.getType());
        assertEquals(anchor.id, call.getAnchorId());
        assertEquals(roomId, call.getRoomId());
    }

    /** Opens the popup that the view id shows and answers its content. */
    private View popupContent(Activity a, int id) {
        // Dismissing after reading the content lets the next popup() call see a fresh popup, not
        // this one.
        click(a.findViewById(id));
        View content = popup().getContentView();
        popup().dismiss();
        return content;
    }

    @Test
    public void viewerJoinsIsChargedEachMinuteAndSeesLowBalance() throws Exception {
        // 15 gold: the first deduction of 10 leaves 5, below the price of 10, so the low-balance
        // banner shows.
        viewer.money = 15;
        openRoom();
        WatchingActivity watching = joinRoom();
        // Joining clears the app-wide lookeracceptchat flag.
        assertFalse(App.app.lookeracceptchat);
        assertFalse(visible(watching, R.id.ll_deficiencybalance));
        // The first deduction comes 5 s after joining: 10 gold from the viewer to the anchor.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestBackend.await(() -> room().minutes == 1);
        TestBackend.await(() -> visible(watching, R.id.ll_deficiencybalance));
        assertEquals(5, viewer.money);
        assertEquals(10, anchor.integral);

        click(watching.findViewById(R.id.ll_chongzhi));
        Intent recharge = nextStarted(ChongZhiActivity.class);
        // A RESULT_OK from the recharge screen hides the banner.
        shadowOf(watching).receiveResult(recharge, Activity.RESULT_OK, null);
        assertFalse(visible(watching, R.id.ll_deficiencybalance));
        // The viewer's place is reported once (Baidu stand-in's setting app.location).
        TestBackend.await(() -> "广东省深圳市".equals(live.address(viewer.id)));
    }

    @Test
    public void viewerOutOfGoldSeesTheRoomClose() throws Exception {
        openRoom();
        // Set after the room exists, so the viewer joins with 5 gold, below the price of 10.
        viewer.money = 5;
        WatchingActivity watching = joinRoom();
        TestBackend.await(() -> visible(watching, R.id.ll_deficiencybalance));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // At the first deduction the room closes with NO_GOLD and the viewer's 5 gold stays
        // untouched.
        TestBackend.await(() -> visible(watching, R.id.ll_watchclose));
        assertEquals(LiveRoutes.End.NO_GOLD, room().end);
        assertEquals(5, viewer.money);

        click(watching.findViewById(R.id.tv_chongzhi));
        nextStarted(ChongZhiActivity.class);
        // Going to recharge from the closed room finishes the room screen.
        assertTrue(watching.isFinishing());
    }

    @Test
    public void anchorSeesTheViewerLowOnGold() throws Exception {
        // The balance drops before the anchor's room opens, so the anchor sees it on the first
        // check.
        LivingActivity living = openRoomAfter(() -> viewer.money = 5);
        TestBackend.await(() -> visible(living, R.id.ll_deficiencybalance));
    }

    @Test
    public void anchorSeesTheViewerGone() throws Exception {
        // With a negative timeout the viewer is gone at once, so the room ends as MEMBER_LEFT and
        // the anchor gets a popup.
        live.presenceTimeout = -1;
        LivingActivity living = openRoom();
        TestBackend.await(() -> shadowOf(app).getLatestPopupWindow() != null);
        assertEquals(LiveRoutes.End.MEMBER_LEFT, room().end);
        click(popup().getContentView().findViewById(R.id.tv_sure));
        assertTrue(living.isFinishing());
    }

    /** openRoom, with change run once the call is made, before the anchor's room opens. */
    private LivingActivity openRoomAfter(Runnable change) throws Exception {
        // setup runs the whole lifecycle to resume, so the anchor's screen starts its polling.
        anchorRoom = Robolectric.buildActivity(LivingActivity.class, acceptCall(change)).setup();
        TestBackend.await(() -> room().anchorChecks > 0);
        return anchorRoom.get();
    }

    /** The viewer's acceptance, with change run once the call is made: the anchor's room intent. */
    private Intent acceptCall(Runnable change) throws Exception {
        as(viewer, viewerToken);
        // The OkHttp callback runs on another thread, so the reply is handed over through an
        // AtomicReference and polled for.
        final AtomicReference<StartChatEntity> chat = new AtomicReference<>();
        Connector.getChat(anchor.id, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                chat.set(new Gson().fromJson(response.body().string(), StartChatEntity.class));
            }
        });
        TestBackend.await(() -> chat.get() != null);
        roomId = chat.get().getDatas().getRoomId();
        // The change runs once the room exists but before the anchor gets the signal, so the
        // anchor's first check already sees it.
        change.run();
        send("{\"type\":14,\"memberId\":" + viewer.id + ",\"roomId\":" + roomId + "}", anchor.id);
        // Logging in as the anchor delivers the type-14 signal, which starts LivingActivity.
        as(anchor, anchorToken);
        return nextStarted(LivingActivity.class);
    }

    @Test
    public void closedRoomsStopTheirClocksAndLeaveTheMessageEvents() throws Exception {
        // The observer count before any room exists, so that destroying both rooms can be shown to
        // restore it.
        int observers = MessageEvent.getInstance().countObservers();
        TextView anchorClock = (TextView) openRoom().findViewById(R.id.tv_time);
        TextView viewerClock = (TextView) joinRoom().findViewById(R.id.tv_time);
        TestBackend.await(() -> !viewerClock.getText().toString().equals("00:00"));
        anchorRoom.pause().stop().destroy();
        viewerRoom.pause().stop().destroy();
        assertEquals(observers, MessageEvent.getInstance().countObservers());
        String anchorTime = anchorClock.getText().toString();
        String viewerTime = viewerClock.getText().toString();
        // Real time passes and then the looper runs; unchanged texts show that neither clock still
        // ticks.
        Thread.sleep(1500);
        shadowOf(getMainLooper()).idle();
        assertEquals(anchorTime, anchorClock.getText().toString());
        assertEquals(viewerTime, viewerClock.getText().toString());
    }

    /** Destroys a room screen while its replies are on their way, then lets them arrive (2 s). */
    private static void closeBeforeTheReplies(ActivityController<?> room) throws InterruptedException {
        // Real sleeps let the backend's replies come back; each idle then runs what they posted,
        // for 20 × 100 ms = 2 s in all.
        Thread.sleep(500);      // the sig reply's login waits on the main looper
        room.destroy();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void anchorClosingTheRoomBeforeItOpensStartsNoPolling() throws Exception {
        // create() only: the screen is never resumed and is destroyed while the signalling login
        // is still pending.
        anchorRoom = Robolectric.buildActivity(LivingActivity.class, acceptCall(() -> { })).create();
        closeBeforeTheReplies(anchorRoom);
        // No replies that arrive after destruction may start the anchor's room checks.
        assertEquals(0, room().anchorChecks);
    }

    @Test
    public void viewerClosingTheRoomBeforeTheJoinStartsNoTimers() throws Exception {
        openRoom();
        as(viewer, viewerToken);
        // Again create() only, so the join never finishes.
        viewerRoom = Robolectric.buildActivity(WatchingActivity.class, nextStarted(WatchingActivity.class)).create();
        closeBeforeTheReplies(viewerRoom);
        assertEquals(0, room().memberChecks);
        // The flag stays set, since no join cleared it.
        assertTrue(App.app.lookeracceptchat);
    }

    @Test
    public void viewerSendsAGiftThatFliesIntoTheAnchorsRoom() throws Exception {
        LivingActivity living = openRoom();
        WatchingActivity watching = joinRoom();
        // The balance before the gift; any drop shows the gift was paid for.
        int gold = viewer.money;
        click(watching.findViewById(R.id.iv_gift));
        assertTrue(visible(watching, R.id.rl_gift));
        View panel = watching.findViewById(R.id.chatmoreview);
        click(panel.findViewById(R.id.ll_gift3));
        click(panel.findViewById(R.id.tv_presenter));
        TestBackend.await(() -> viewer.money < gold);
        // The gift first flies in the viewer's own room.
        TestBackend.await(() -> giftShown((LinearLayout) watching.findViewById(R.id.ll_gift_con)));

        // The anchor's login delivers the gift signal to LivingActivity.
        as(anchor, anchorToken);
        LinearLayout flying = (LinearLayout) living.findViewById(R.id.ll_gift_con);
        TestBackend.await(() -> giftShown(flying));
        assertEquals("抱抱熊", ((TextView) flying.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // One 抱抱熊 (the gift in the fourth cell) is shown as X1.
        assertEquals("X1", ((TextView) flying.getChildAt(0).findViewById(R.id.gift_num)).getText().toString());
    }

    private static boolean giftShown(LinearLayout con) {
        // Each poll advances the looper clock by 500 ms, so the gift's posted animation steps run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        return con.getChildCount() > 0;
    }

    @Test
    public void viewerLeavesAndTheAnchorIsTold() throws Exception {
        LivingActivity living = openRoom();
        WatchingActivity watching = joinRoom();
        click(watching.findViewById(R.id.iv_close));
        click(popup().getContentView().findViewById(R.id.tv_sure));
        assertTrue(watching.isFinishing());
        // The viewer's screen reports the leave as it is destroyed, and the room then ends as
        // MEMBER_LEFT.
        viewerRoom.pause().stop().destroy();
        TestBackend.await(() -> room().end == LiveRoutes.End.MEMBER_LEFT);
        awaitSignalFor(anchor);

        as(anchor, anchorToken);
        // The anchor's leave popup comes from the signal awaited above.
        View leave = popup().getContentView();
        assertNotNull(leave.findViewById(R.id.tv_sure));
        click(leave.findViewById(R.id.tv_sure));
        assertTrue(living.isFinishing());
    }

    @Test
    public void anchorLeavesAndTheViewerMayCallAgain() throws Exception {
        LivingActivity living = openRoom();
        WatchingActivity watching = joinRoom();
        as(anchor, anchorToken);
        click(living.findViewById(R.id.iv_close));
        click(popup().getContentView().findViewById(R.id.tv_sure));
        anchorRoom.pause().stop().destroy();
        // The anchor's close ends the room as ANCHOR_LEFT and queues a signal for the viewer.
        TestBackend.await(() -> room().end == LiveRoutes.End.ANCHOR_LEFT);
        awaitSignalFor(viewer);

        as(viewer, viewerToken);
        // tv_wait in the viewer's popup means waiting for the anchor: the room screen finishes,
        // the waiting screen opens for that anchor, and a new room is in CALLING.
        click(popup().getContentView().findViewById(R.id.tv_wait));
        TestBackend.await(() -> watching.isFinishing());
        Intent waiting = nextStarted(LookerUserChatActivity.class);
        assertEquals(anchor.id, waiting.getIntExtra("memberAnchor", 0));
        LiveRoutes.Room again = live.lastRoom(viewer.id, anchor.id);
        assertEquals(LiveRoutes.State.CALLING, again.state);
    }

    @Test
    public void followBeautyAndTileSwap() throws Exception {
        LivingActivity living = openRoom();
        WatchingActivity watching = joinRoom();
        TextView follow = (TextView) watching.findViewById(R.id.tv_attention);
        TestBackend.await(() -> ((TextView) watching.findViewById(R.id.tv_nickname)).getText().toString().equals("小美"));
        click(follow);
        // Follow and unfollow each take a reply; the selected state and the label (已关注, +关注)
        // follow it.
        TestBackend.await(() -> follow.isSelected());
        assertEquals("已关注", follow.getText().toString());
        click(follow);
        TestBackend.await(() -> !follow.isSelected());
        assertEquals("+关注", follow.getText().toString());

        as(anchor, anchorToken);
        View beauty = popupContent(living, R.id.iv_beauty);
        ((SeekBar) beauty.findViewById(R.id.sb_1)).setProgress(6);
        ((SeekBar) beauty.findViewById(R.id.sb_2)).setProgress(3);
        assertEquals(6, SharePreference.getInt(app, "Beauty"));
        assertEquals(3, SharePreference.getInt(app, "White"));

        AVRootView video = (AVRootView) living.findViewById(R.id.av_rootview);
        // Index 1 is the small video tile. A 50 ms tap at 5,5, followed by 500 ms of looper time,
        // moves it to index 0.
        View small = video.getViewByIndex(1);
        long t = SystemClock.uptimeMillis();
        small.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        small.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertSame(small, video.getViewByIndex(0));
    }

    /** The shown dialog of that class (both rooms live in this one process and both react). */
    private static Dialog dialog(Class<?> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return d;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void moderationWarnsAndInterrupts() throws Exception {
        LivingActivity living = openRoom();
        WatchingActivity watching = joinRoom();
        // Signals 9 and 10 come from the moderator's identifier.
        imLogin(MODERATOR);
        send("{\"type\":9}", anchor.id);
        send("{\"type\":10}", anchor.id);

        as(anchor, anchorToken);
        // Both room screens live in this process and both react to the warning.
        assertTrue(visible(living, R.id.rl_warning));
        assertTrue(visible(watching, R.id.rl_warning));
        Dialog interrupted = dialog(WarningDialog.class);
        assertEquals("因涉及敏感内容，您的聊天已被中断", ((TextView) interrupted.findViewById(R.id.text)).getText().toString());
        // Confirming the interruption dialog finishes the anchor's room.
        click(interrupted.findViewById(R.id.next));
        assertTrue(living.isFinishing());

        as(viewer, viewerToken);
        click(dialog(WarningLeaveDialog.class).findViewById(R.id.tv_wait));
        TestBackend.await(() -> watching.isFinishing());
        // The viewer's leave dialog offers waiting, which reopens the call to the same anchor in
        // CALLING state.
        assertEquals(anchor.id, nextStarted(LookerUserChatActivity.class).getIntExtra("memberAnchor", 0));
        assertEquals(LiveRoutes.State.CALLING, live.lastRoom(viewer.id, anchor.id).state);
    }

    @Test
    public void freezeClosesTheAnchorsRoomToTheAnchorHome() throws Exception {
        LivingActivity living = openRoom();
        imLogin(MODERATOR);
        // The type-12 signal from the moderator leads to the frozen dialog; after it, the anchor
        // home opens with Freeze true.
        send("{\"type\":12}", anchor.id);
        as(anchor, anchorToken);
        Dialog frozen = dialog(WarningDialog.class);
        assertEquals("因涉及敏感内容，您的账户已被冻结", ((TextView) frozen.findViewById(R.id.text)).getText().toString());
        click(frozen.findViewById(R.id.next));
        anchorRoom.pause().stop().destroy();
        assertTrue(nextStarted(LiveUserActivity.class).getBooleanExtra("Freeze", false));
    }

    @Test
    public void viewerScreenOpenedFirstJoinsOnTheAnchorsSignal() throws Exception {
        // LookReceptionActivity opens the room screen with no signal; the anchor's type 2 follows.
        as(viewer, viewerToken);
        // The screen opens first from a bare intent; the anchor's signal then reaches it through
        // newIntent, and it joins.
        viewerRoom = Robolectric.buildActivity(WatchingActivity.class, new Intent(app, WatchingActivity.class)).setup();
        openRoom();
        as(viewer, viewerToken);
        viewerRoom.newIntent(nextStarted(WatchingActivity.class));
        TestBackend.await(() -> room().memberChecks > 0);
        assertFalse(App.app.lookeracceptchat);
    }

    @Test
    public void giftPollingStaysOneASecondAndEndsWithTheRoom() throws Exception {
        openRoom();
        // Four rounds of 1 s real time plus 1 s of looper time; no more than 2 gift-manager
        // messages may be queued afterwards, so the polling does not pile up.
        for (int i = 0; i < 4; i++) {
            Thread.sleep(1000);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(giftPolls() <= 2);
        anchorRoom.pause().stop().destroy();
        Thread.sleep(1500);
        // After the room is destroyed and 1.5 s have passed, no gift-manager messages remain.
        assertEquals(0, giftPolls());
    }

    @Test
    public void idleGiftRowsAllSlideOut() throws Exception {
        // A plain activity hosts a GiftShowManager on a new LinearLayout, with no room involved.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout con = new LinearLayout(a);
        GiftShowManager gifts = new GiftShowManager(a, con);
        gifts.showGift();
        // Gift types 1 and 2 make two separate rows.
        for (int type = 1; type <= 2; type++) {
            GiftVo gift = new GiftVo();
            gift.setType(type);
            gift.setNum(1);
            gifts.addGift(gift);
        }
        TestBackend.await(() -> giftShown(con) && con.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {   // both rows idle for 10 s
            // The name view's tag holds the time of a row's last activity; setting it 10 s back
            // makes both rows idle.
            con.getChildAt(i).findViewById(R.id.name).setTag(System.currentTimeMillis() - 10000);
        }
        Thread.sleep(2100);     // the timeout check runs every 2 s; here a slide-out ends at once
        shadowOf(getMainLooper()).idle();
        assertEquals(0, con.getChildCount());
        // Stops the manager's own scheduling, so it leaves nothing on the looper for later tests.
        gifts.stop();
    }

    /** The messages waiting on the main looper for a gift manager's handler. */
    private static int giftPolls() throws Exception {
        // Walks the main queue's linked list of messages through the private mMessages and next
        // fields.
        Field head = MessageQueue.class.getDeclaredField("mMessages");
        Field next = Message.class.getDeclaredField("next");
        head.setAccessible(true);
        next.setAccessible(true);
        int n = 0;
        for (Message m = (Message) head.get(getMainLooper().getQueue()); m != null; m = (Message) next.get(m)) {
            // The prefix match also counts handlers of classes nested in GiftShowManager.
            if (m.getTarget() != null && m.getTarget().getClass().getName().startsWith(GiftShowManager.class.getName())) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void outgoingCallScreenClosesOnTheCalleesAnswer() throws Exception {
        // Each of the three signals (types 8, 14 and 5) must close the outgoing call screen. Each
        // round opens a new screen as the anchor, sends the signal as the viewer, and delivers it
        // at the anchor's next login.
        for (String signal : new String[]{"{\"type\":8}", "{\"type\":14,\"memberId\":" + viewer.id + ",\"roomId\":1}",
                "{\"type\":5,\"memberId\":" + viewer.id + ",\"roomId\":1}"}) {
            as(anchor, anchorToken);
            LiveCallActivity calling = Robolectric.buildActivity(LiveCallActivity.class,
                    new Intent(app, LiveCallActivity.class).putExtra("lookphoto", "")).setup().get();
            // The calling animation runs while the screen waits for the answer.
            assertTrue(((AnimationDrawable) calling.findViewById(R.id.iv_care).getBackground()).isRunning());
            as(viewer, viewerToken);
            send(signal, anchor.id);
            as(anchor, anchorToken);
            assertTrue(signal, calling.isFinishing());
        }
    }
}
