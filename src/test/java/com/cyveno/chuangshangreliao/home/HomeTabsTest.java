/*
 * Robolectric tests for LookerUserActivity, the host that switches between the home, message and
 * dynamics tabs and shows either a login bar or the member's bottom bar. Each test starts a fresh
 * backend in setUp and logs a member in through TestBackend.logIn when one is wanted. It then
 * builds the activity with start(), which idles the main looper so work queued during setup has
 * run. Intents carrying logout or attestation extras are pushed through the controller's newIntent
 * to drive the notices. TestBackend.heldReplies checks what comes back after the dynamics screen
 * is destroyed.
 */
package com.cyveno.chuangshangreliao.home;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.TestBackend;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.PullToRefreshListView;
import com.cyveno.chuangshangreliao.home.activity.LookerUserActivity;
import com.cyveno.chuangshangreliao.home.fragment.DynamicFragment;
import com.cyveno.chuangshangreliao.home.fragment.HomeFragment1;
import com.cyveno.chuangshangreliao.login.activity.LoginActivity;
import com.cyveno.chuangshangreliao.me.view.BuyPhotoDialog;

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
import backend.Member;
import backend.ProfileRoutes;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import static android.os.Looper.getMainLooper;
import static com.cyveno.chuangshangreliao.TestBackend.click;
import static com.cyveno.chuangshangreliao.TestBackend.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member's tab host (LookerUserActivity): bars, tabs, guest login, exit, forced logout. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds, sets up and idles once. Tests that need the controller, for newIntent or destroy,
     * build the activity themselves.
     */
    private LookerUserActivity start() {
        ActivityController<LookerUserActivity> c = Robolectric.buildActivity(LookerUserActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        return c.get();
    }

    /** A click, then the main looper runs (ButterKnife takes no other click until it has). */
    private static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    @Test
    public void memberSeesHomeTabAloneAndSwitchesTabs() {
        // The phone member is logged in before start(), so the member bar shows instead of the
        // login bar.
        logIn(server.newMember(Member.PHONE));
        LookerUserActivity a = start();
        assertTrue(shown(a.findViewById(R.id.homebottom)));
        assertFalse(shown(a.findViewById(R.id.loginbottom)));
        // the first transaction shows home alone (the slip left every tab on top of each other)
        assertFalse(a.homeFragment.isHidden());
        assertTrue(a.imFragment.isHidden());
        // The message tab hides home and shows imFragment.
        click(a.findViewById(R.id.message_linearlayout));
        assertTrue(a.homeFragment.isHidden());
        assertFalse(a.imFragment.isHidden());
        // Counts above 99 are shown capped as "99+", and 120 checks that cap.
        a.notifyMessageNumber(120);
        assertEquals("99+", ((TextView) a.findViewById(R.id.tv_messagenumber)).getText().toString());
    }

    @Test
    public void variant2HasItsOwnHomeAndLoginBar() {
        // With no login, variant 2 shows its own login bar and HomeFragment1 as home, with the
        // home tab labelled as hot.
        App.app.APPVERSIONS = 2;
        LookerUserActivity a = start();
        assertTrue(shown(a.findViewById(R.id.loginbottom2)));
        assertTrue(a.homeFragment1 instanceof HomeFragment1);
        assertFalse(a.homeFragment1.isHidden());
        assertEquals("热门", ((TextView) a.findViewById(R.id.tv_home)).getText().toString());
    }

    @Test
    public void guestLogsInAsTourist() throws Exception {
        LookerUserActivity a = start();
        // Nobody is logged in, so the login bar shows.
        assertTrue(shown(a.findViewById(R.id.loginbottom)));
        click(a.findViewById(R.id.tourist_linearlayout));
        // In the tourist dialog, tv_nv leads to a user with sex "2", stored by the backend as a
        // GUEST and given a token.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_nv));
        TestBackend.await(() -> shown(a.findViewById(R.id.homebottom)));
        assertEquals("2", App.app.user.getSex());
        assertEquals(Member.GUEST, server.member(App.app.user.getId()).type);
        assertNotNull(App.app.token);
    }

    @Test
    public void touristLoginErrorPageEndsTheDialogWithAMessage() throws Exception {
        LookerUserActivity a = start();
        // While the gateway is open, requests get a 502 with the error page; closing it restores
        // the backend.
        try (AutoCloseable gateway = TestBackend.gateway(502, TestBackend.ERROR_PAGE)) {
            click(a.findViewById(R.id.tourist_linearlayout));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_nv));
            TestBackend.await(() -> "游客登录失败".equals(ShadowToast.getTextOfLatestToast()));
        }
        // No login took place, so the login bar must still show.
        assertTrue(shown(a.findViewById(R.id.loginbottom)));
    }

    @Test
    public void loginBarOpensLogin() {
        LookerUserActivity a = start();
        click(a.findViewById(R.id.login_linearlayout));
        // Login is started for a result, so it is read from the activity's shadow rather than the
        // application's.
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void backTwiceExits() {
        logIn(server.newMember(Member.PHONE));
        LookerUserActivity a = start();
        // The first Back only shows a toast and keeps the activity. The second, sent right after,
        // finishes it and clears App.app.user.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
        assertNull(App.app.user);
    }

    @Test
    public void loggedInElsewhereShowsNoticeAndLogsOut() {
        logIn(server.newMember(Member.PHONE));
        ActivityController<LookerUserActivity> c = Robolectric.buildActivity(LookerUserActivity.class).setup();
        LookerUserActivity a = c.get();
        // The message tab is open before the logout intent arrives.
        click(a.findViewById(R.id.message_linearlayout));
        // newIntent with logout true stands for the push, and idling for a second runs the delayed
        // work that shows the notice.
        c.newIntent(new Intent(app, LookerUserActivity.class).putExtra("logout", true));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(App.app.user);
        assertTrue(shown(a.findViewById(R.id.loginbottom)));
        // The notice popup dims the window to 0.7, and its next button dismisses it and restores
        // 1.
        assertEquals(0.7f, a.getWindow().getAttributes().alpha, 0.01);
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_next));
        assertEquals(1f, a.getWindow().getAttributes().alpha, 0.01);
        // logged in again, the message tab opens at once
        logIn(server.newMember(Member.PHONE));
        click(a.findViewById(R.id.message_linearlayout));
        assertFalse(a.imFragment.isHidden());
    }

    @Test
    public void startedLoggedOutShowsNotice() {
        // A user is logged in, yet the launch intent carries logout, so after a second's idle the
        // user is cleared and the notice popup is showing.
        logIn(server.newMember(Member.PHONE));
        LookerUserActivity a = Robolectric.buildActivity(LookerUserActivity.class,
                new Intent(app, LookerUserActivity.class).putExtra("logout", true)).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(App.app.user);
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
    }

    @Test
    public void dynamicsTabLoadsFeedAndLikes() throws Exception {
        Member anchor = server.newMember(Member.ANCHOR);
        logIn(anchor);
        // A one-element array lets the OkHttp callback, which runs on a dispatcher thread, set the
        // flag that the await polls.
        final boolean[] posted = new boolean[1];
        // The content carries the anchor's id, so the first item in the feed can be matched to
        // this post.
        Connector.uploadDynamic("今天好开心" + anchor.id, "1", 1, server.baseUrl() + "cos/d.jpg", null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the response releases its connection.
                response.close();
                posted[0] = true;
            }
        });
        TestBackend.await(() -> posted[0]);
        // The viewer is a different member, a phone member, and the anchor's post is expected to
        // lead their feed.
        logIn(server.newMember(Member.PHONE));
        LookerUserActivity a = start();
        DynamicFragment dynamics = dynamics(a);
        assertEquals("今天好开心" + anchor.id, dynamics.list.get(0).getContent());
        click(feedRow(dynamics, 0).findViewById(R.id.ll_like));
        // The like is confirmed only once the backend's answer sets liked to 1.
        TestBackend.await(() -> dynamics.list.get(0).getLiked() == 1);
    }

    /** Opens the dynamics tab and waits for its feed. */
    private static DynamicFragment dynamics(LookerUserActivity a) throws InterruptedException {
        // Clicks the tab and then finds the DynamicFragment among the manager's fragments; if
        // there are several matches, the last one wins.
        click(a.findViewById(R.id.dynamic_linearlayout));
        DynamicFragment feed = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DynamicFragment) {
                feed = (DynamicFragment) f;
            }
        }
        // Copied into a final local so the lambda can capture it.
        final DynamicFragment dynamics = feed;
        TestBackend.await(() -> dynamics.list.size() > 0);
        return dynamics;
    }

    private static View feedRow(DynamicFragment feed, int i) {
        // The pull-to-refresh wrapper holds the real ListView, and positions are shifted past its
        // header views.
        ListView list = ((PullToRefreshListView) feed.getView().findViewById(R.id.listview)).getRefreshableView();
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    @Test
    public void dynamicsRepliesAfterLeavingAreDropped() throws Exception {
        ProfileRoutes profile = server.area(ProfileRoutes.class);
        // The expected feed order is me's post first, then the anchor's "2" post, whose photo
        // opens the buy dialog.
        profile.post(server.newMember(Member.ANCHOR), "私密的", "2", "http://photos.example/hidden.jpg", null);
        Member me = server.newMember(Member.PHONE);
        profile.post(me, "我的" + me.id, "1", "http://photos.example/mine.jpg", null);
        logIn(me);
        ActivityController<LookerUserActivity> c = Robolectric.buildActivity(LookerUserActivity.class).setup();
        DynamicFragment feed = dynamics(c.get());
        assertEquals("我的" + me.id, feed.list.get(0).getContent());
        click(feedRow(feed, 1).findViewById(R.id.iv_photo));       // the anchor's private photo
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof BuyPhotoDialog);
        // Views are looked up before the block, so every action inside runs on rows that are
        // already bound.
        View buy = ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy);
        View mine = feedRow(feed, 0);
        EditText say = mine.findViewById(R.id.edittext);
        say.setText("好");
        // buy, like, comment, look at the photo, delete; then the screen is gone before the replies
        assertEquals("[]", TestBackend.heldReplies(() -> {
            click(buy);
            click(mine.findViewById(R.id.ll_like));
            say.onEditorAction(EditorInfo.IME_ACTION_SEND);
            click(feedRow(feed, 1).findViewById(R.id.iv_photo));
            click(mine.findViewById(R.id.iv_more));
            click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete));
            // The destroy happens inside the block, before any held reply is let through.
            c.pause().stop().destroy();
        }).toString());
    }

    @Test
    public void attestationSubmittedShowsDialog() {
        logIn(server.newMember(Member.PHONE));
        ActivityController<LookerUserActivity> c = Robolectric.buildActivity(LookerUserActivity.class).setup();
        // An attestation extra on a new intent makes the host show a dialog with a next button.
        c.newIntent(new Intent(app, LookerUserActivity.class).putExtra("attestation", true));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_next));
    }
}
