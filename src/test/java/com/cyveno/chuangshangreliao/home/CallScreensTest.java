/*
 * Tests the call screens under Robolectric against the backend that TestBackend starts. setUp
 * makes a phone member with money set to 100 and a named anchor. call() logs the member in, calls
 * the anchor through Connector.getChat and returns the room that LiveRoutes records for the pair.
 * reception() and ring() build the member's and the anchor's incoming-call screens from push
 * messages that Gson parses from JSON, type 13 and type 5. Each test taps buttons, then checks the
 * room's state and end, the App.app call flags, started intents, dialogs or toasts.
 */
package com.cyveno.chuangshangreliao.home;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.TestBackend;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.home.activity.LiveUserChatActivity;
import com.cyveno.chuangshangreliao.home.activity.LookReceptionActivity;
import com.cyveno.chuangshangreliao.home.activity.LookerUserChatActivity;
import com.cyveno.chuangshangreliao.home.entity.PushMessageRecerverEntity;
import com.cyveno.chuangshangreliao.live.activity.LivingActivity;
import com.cyveno.chuangshangreliao.live.activity.WatchingActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import backend.BackendServer;
import backend.LiveRoutes;
import backend.Member;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import static android.os.Looper.getMainLooper;
import static com.cyveno.chuangshangreliao.TestBackend.click;
import static com.cyveno.chuangshangreliao.TestBackend.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The call screens: the member's waiting screen and incoming call, the anchor's incoming call. */
@RunWith(RobolectricTestRunner.class)
public class CallScreensTest {
    private BackendServer server;
    /**
     * The backend area that keeps rooms; lastRoom looks one up by caller id and callee id.
     */
    private LiveRoutes live;
    private Application app;
    private Member member;
    private Member anchor;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        live = server.area(LiveRoutes.class);
        app = RuntimeEnvironment.getApplication();
        member = server.newMember(Member.PHONE);
        // Set on the backend's member before any logIn, so the app's copy taken at login is made
        // from this member.
        member.money = 100;
        anchor = server.newMember(Member.ANCHOR);
        // Matches the anchorname in the type 13 push that reception() builds, which
        // memberAcceptsAnchorsCall reads back from the screen.
        anchor.nickname = "被叫主播";
    }

    /** The member calls the anchor (member/getChat), as the lists do before the waiting screen. */
    private LiveRoutes.Room call() throws Exception {
        logIn(member);
        Connector.getChat(anchor.id, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
            }
        });
        // The reply arrives on OkHttp's threads, so the room is read only once the backend has
        // recorded it.
        TestBackend.await(() -> live.lastRoom(member.id, anchor.id) != null);
        return live.lastRoom(member.id, anchor.id);
    }

    /**
     * Takes and removes the oldest started intent, failing if there is none or if it targets
     * another class.
     */
    private Intent next(Class<?> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void waitingMemberHangsUp() throws Exception {
        LiveRoutes.Room room = call();
        // The waiting screen is given only the anchor's id in memberAnchor; the room already
        // exists from call().
        ActivityController<LookerUserChatActivity> c = Robolectric.buildActivity(LookerUserChatActivity.class,
                new Intent(app, LookerUserChatActivity.class).putExtra("memberAnchor", anchor.id)).setup();
        click(c.get().findViewById(R.id.tv_hangup));
        // The screen is paused, stopped and destroyed after the hang-up tap. The room must then
        // close with CANCELLED, and lookbycall must end up true.
        c.pause().stop().destroy();
        TestBackend.await(() -> room.state == LiveRoutes.State.CLOSED);
        assertEquals(LiveRoutes.End.CANCELLED, room.end);
        assertTrue(App.app.lookbycall);
    }

    @Test
    public void unansweredCallRecommendsAnotherAnchor() throws Exception {
        Member other = server.newMember(Member.ANCHOR);
        other.nickname = "推荐主播";
        other.onlineTime = System.currentTimeMillis() + 60000;     // online last of all
        call();
        LookerUserChatActivity a = Robolectric.buildActivity(LookerUserChatActivity.class,
                new Intent(app, LookerUserChatActivity.class).putExtra("memberAnchor", anchor.id)).setup().get();
        // Runs the main looper's scheduled work 30 s ahead without real waiting, so a delayed step
        // for an unanswered call can fire. The recommendation then arrives through a network
        // reply, hence the await.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        TestBackend.await(() -> a.findViewById(R.id.ll_recommend).getVisibility() == View.VISIBLE);
        assertEquals("推荐主播", ((TextView) a.findViewById(R.id.tv_anchor)).getText().toString());
        // Tapping the recommended anchor's picture calls that anchor, which shows as a new room
        // between the member and the other anchor.
        click(a.findViewById(R.id.iv_anchor));
        TestBackend.await(() -> live.lastRoom(member.id, other.id) != null);
    }

    /** The member's incoming call from the anchor (a type 13 push). */
    private ActivityController<LookReceptionActivity> reception() {
        logIn(member);
        // A type 13 push naming the anchor by id is handed to the screen as the message extra, as
        // when the anchor calls the member.
        PushMessageRecerverEntity message = new Gson().fromJson("{\"type\":13,\"anchorId\":" + anchor.id
                + ",\"anchorname\":\"被叫主播\",\"anchorprice\":\"6金币/分钟\"}", PushMessageRecerverEntity.class);
        return Robolectric.buildActivity(LookReceptionActivity.class,
                new Intent(app, LookReceptionActivity.class).putExtra("message", message)).setup();
    }

    @Test
    public void memberAcceptsAnchorsCall() throws Exception {
        LookReceptionActivity a = reception().get();
        assertEquals("被叫主播", ((TextView) a.findViewById(R.id.tv_livingname)).getText().toString());
        click(a.findViewById(R.id.tv_accept));
        // After accepting, the test waits for the dialog, because it appears only after the accept
        // reply.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);      // not on Wi-Fi: go on?
        // Confirming the dialog must start WatchingActivity, with the backend room in CALLING.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_next));
        next(WatchingActivity.class);
        assertEquals(LiveRoutes.State.CALLING, live.lastRoom(member.id, anchor.id).state);
    }

    @Test
    public void replyAfterHangUpJoinsNoRoom() throws Exception {
        ActivityController<LookReceptionActivity> c = reception();
        // Hangs up straight after the accept tap, before its reply can arrive. The wait below
        // holds until the backend has opened the room, so the reply is on its way.
        click(c.get().findViewById(R.id.tv_accept));
        click(c.get().findViewById(R.id.tv_hangup));
        c.pause().stop().destroy();
        TestBackend.await(() -> live.lastRoom(member.id, anchor.id) != null);
        Thread.sleep(300);      // the reply on its way
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());       // no "go on?" over the hung-up call
    }

    @Test
    public void errorPageOrEmptyReplyFailsTheAccept() throws Exception {
        LookReceptionActivity a = reception().get();
        for (String page : new String[]{TestBackend.ERROR_PAGE, ""}) {
            // Clears earlier toasts so the await sees this round's failure toast and not the one
            // from the round before.
            ShadowToast.reset();
            // The gateway answers 502 with the page. For the empty page the body length is 0, so
            // it sends -1, meaning a reply with no body. Closing the gateway restores the proxy
            // selector before the next round.
            try (AutoCloseable gateway = TestBackend.gateway(502, page)) {
                click(a.findViewById(R.id.tv_accept));
                TestBackend.await(() -> "申请聊天失败".equals(ShadowToast.getTextOfLatestToast()));
            }
        }
    }

    private ActivityController<LiveUserChatActivity> ring(LiveRoutes.Room room) {
        logIn(anchor);
        App.app.livingbycall = false;       // as PushMessageUtil sets it before this screen
        // A type 5 push naming the calling member and the room, which is what puts the anchor's
        // ringing screen up.
        PushMessageRecerverEntity message = new Gson().fromJson("{\"type\":5,\"memberId\":" + member.id
                + ",\"roomId\":" + room.roomId + "}", PushMessageRecerverEntity.class);
        return Robolectric.buildActivity(LiveUserChatActivity.class,
                new Intent(app, LiveUserChatActivity.class).putExtra("message", message)).setup();
    }

    @Test
    public void anchorRefusesCall() throws Exception {
        LiveRoutes.Room room = call();
        ActivityController<LiveUserChatActivity> c = ring(room);
        // The screen keeps itself in a static field while it rings; the test checks that it is the
        // screen just built.
        assertEquals(c.get(), LiveUserChatActivity.liveUserChatActivity);
        click(c.get().findViewById(R.id.tv_hangup));
        c.pause().stop().destroy();
        TestBackend.await(() -> room.state == LiveRoutes.State.CLOSED);
        // Refusing closes the room with REFUSED and sets livingbycall, which ring() had set to
        // false.
        assertEquals(LiveRoutes.End.REFUSED, room.end);
        assertTrue(App.app.livingbycall);
    }

    @Test
    public void anchorAcceptsCall() throws Exception {
        LiveRoutes.Room room = call();
        ActivityController<LiveUserChatActivity> c = ring(room);
        click(c.get().findViewById(R.id.tv_accept));
        // The LivingActivity intent must carry the room id and the caller's id. getIntExtra
        // defaults to 0, so a missing extra fails the check.
        Intent living = next(LivingActivity.class);
        assertEquals(room.roomId, living.getIntExtra("roomid", 0));
        assertEquals(member.id, living.getIntExtra("memberid", 0));
        c.pause().stop().destroy();
        shadowOf(getMainLooper()).idle();
        assertEquals(LiveRoutes.State.CALLING, room.state);      // LivingActivity answers it
    }
}
