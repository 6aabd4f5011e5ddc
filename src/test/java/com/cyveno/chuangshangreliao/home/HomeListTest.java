/*
 * Robolectric tests that log a member into the home screen against a local test backend and check
 * the anchor lists, their row actions, the banner, the broadcast strip and the portrait grid.
 * setUp bans every anchor already on the server and adds two fresh anchors plus a phone member
 * with money, so the lists are expected to hold exactly these two. start() logs in, builds
 * LookerUserActivity and waits until the home fragment has loaded both anchors. row() then binds a
 * list row through the adapter, and next() pops the activity the app launched and checks its
 * class. Some tests hold the server's lock so that its replies wait while the UI acts.
 */
package com.cyveno.chuangshangreliao.home;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.TestBackend;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.PullToRefreshBase;
import com.cyveno.chuangshangreliao.home.activity.AttestationPhoneActivity;
import com.cyveno.chuangshangreliao.home.activity.BannerWebViewActivity;
import com.cyveno.chuangshangreliao.home.activity.LookerUserActivity;
import com.cyveno.chuangshangreliao.home.activity.LookerUserChatActivity;
import com.cyveno.chuangshangreliao.home.activity.SearchActivity;
import com.cyveno.chuangshangreliao.home.activity.ShowLivingMovieActivity;
import com.cyveno.chuangshangreliao.home.entity.LivingInfo;
import com.cyveno.chuangshangreliao.home.fragment.HomeFragment3;
import com.cyveno.chuangshangreliao.home.view.CycleViewPager;
import com.cyveno.chuangshangreliao.login.activity.LogoutActivity;
import com.cyveno.chuangshangreliao.me.activity.ChongZhiActivity;
import com.cyveno.chuangshangreliao.me.activity.PersonalActivity;
import com.cyveno.chuangshangreliao.me.activity.PhotosViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

import backend.BackendServer;
import backend.HomeRoutes;
import backend.LiveRoutes;
import backend.Member;

import static com.cyveno.chuangshangreliao.TestBackend.click;
import static com.cyveno.chuangshangreliao.TestBackend.logIn;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home lists of anchors (HomeFragment, HomeFragment1), the banner, the broadcast and the portrait grid. */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest {
    /**
     * A fresh handle from TestBackend.start() in each setUp, also used as the lock that holds
     * replies back.
     */
    private BackendServer server;
    private Application app;
    /**
     * Anchor with charm 50 and price "10", expected first on the hot tab.
     */
    private Member older;
    /**
     * Anchor with an intro video, expected first on the new tab.
     */
    private Member newer;
    /**
     * The logged-in viewer. Its balance of 100 is what videoCallFromTheList calls with, and
     * lowBalanceOffersRecharge zeroes it before start().
     */
    private Member member;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // The tests wait for exactly two lives, so every other anchor on the server is banned
        // first.
        for (Member m : server.members()) {
            if (m.type == Member.ANCHOR) {
                m.banned = true;        // the anchors of earlier tests leave the lists
            }
        }
        older = server.newMember(Member.ANCHOR);
        older.nickname = "老主播";
        older.charm = 50;
        older.price = "10";
        newer = server.newMember(Member.ANCHOR);
        newer.nickname = "新主播";
        newer.displayVideo = "1";
        newer.video = server.baseUrl() + "cos/intro.mp4";
        member = server.newMember(Member.PHONE);
        member.money = 100;
    }

    /**
     * Kept so a test can drive the lifecycle (pause, stop, destroy) of the activity that start()
     * built.
     */
    private ActivityController<LookerUserActivity> controller;

    /**
     * Logs member in, then builds and sets up the activity and blocks until homeFragment.lives
     * reaches 2. Tests that change the member or server state must do so before calling it.
     */
    private LookerUserActivity start() throws Exception {
        logIn(member);
        controller = Robolectric.buildActivity(LookerUserActivity.class).setup();
        LookerUserActivity a = controller.get();
        TestBackend.await(() -> a.homeFragment.lives.size() == 2);
        return a;
    }

    /** Row position of the home list, bound as the list binds it. */
    private static View row(LookerUserActivity a, int viewId, int position) {
        AdapterView<?> list = a.findViewById(viewId);
        // A null convertView makes the adapter inflate and bind a fresh row, so clicks and checks
        // work on that binding without any layout pass.
        return ((ListAdapter) list.getAdapter()).getView(position, null, (ViewGroup) list);
    }

    /**
     * Consumes the next started intent from the shadow application and fails if there is none or
     * if its component class differs from type. It returns the intent so its extras can be
     * checked.
     */
    private Intent next(Class<?> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void hotListsByCharmAndNewByAge() throws Exception {
        LookerUserActivity a = start();
        // The hot tab is the default after start(), and older, with charm 50, leads it.
        assertEquals(older.id, a.homeFragment.lives.get(0).getMemberId());
        // The price "10" is shown with the per-minute suffix.
        assertEquals("10/分钟", ((TextView) row(a, R.id.listview, 0).findViewById(R.id.tv_jiage)).getText().toString());
        // Switching to the new tab reloads lives, and newer is then expected first.
        click(a.findViewById(R.id.ll_new));
        TestBackend.await(() -> a.homeFragment.lives.size() == 2);
        assertEquals(newer.id, a.homeFragment.lives.get(0).getMemberId());
    }

    /**
     * Opens the home while the backend holds its answers and switches to the new tab (on the
     * home's own fragment, or on extra added to the home): the hot tab's first page answers late.
     */
    private LookerUserActivity newTabFirst(HomeFragment3 extra) {
        logIn(member);
        // Everything inside runs with the server lock held, so the hot tab's first request and the
        // new tab's request both wait until the method returns.
        synchronized (server) {
            LookerUserActivity a = Robolectric.buildActivity(LookerUserActivity.class).setup().get();
            if (extra != null) {
                // commitNow attaches extra synchronously, so its view exists for the click below.
                a.getSupportFragmentManager().beginTransaction().add(R.id.fragment_linearlayout, extra).commitNow();
            }
            // Picks the fragment whose new tab is clicked: extra if given, else homeFragment1 when
            // APPVERSIONS is 2, else homeFragment.
            Fragment home = extra != null ? extra : App.app.APPVERSIONS == 2 ? a.homeFragment1 : a.homeFragment;
            click(home.getView().findViewById(R.id.ll_new));
            return a;
        }
    }

    /**
     * Waits for at least two lives, sleeps a second so the late hot-tab reply can arrive, then
     * idles the main looper to run its callback. Exactly two entries with newer first means the
     * late page was neither appended nor swapped in.
     */
    private void onlyNewTab(List<LivingInfo> lives) throws InterruptedException {
        TestBackend.await(() -> lives.size() >= 2);
        Thread.sleep(1000);     // the hot tab's page on its way
        shadowOf(getMainLooper()).idle();
        assertEquals(2, lives.size());
        assertEquals(newer.id, lives.get(0).getMemberId());
    }

    @Test
    public void lateReplyOfTheEarlierTabIsDropped() throws Exception {
        // The same check runs for three hosts: the default home fragment, a HomeFragment3 added on
        // top, and homeFragment1.
        onlyNewTab(newTabFirst(null).homeFragment.lives);
        HomeFragment3 grid = new HomeFragment3();
        newTabFirst(grid);
        onlyNewTab(grid.lives);
        // Set after the first two cases, so only the last activity builds the variant-2 home.
        App.app.APPVERSIONS = 2;
        onlyNewTab(newTabFirst(null).homeFragment1.lives);
    }

    @Test
    public void repliesAfterTheHomeIsGoneAreDropped() throws Exception {
        LookerUserActivity a = start();
        // The call button is bound to older's row before the block runs.
        View chat = row(a, R.id.listview, 0).findViewById(R.id.iv_shiping);
        // Adding a HomeFragment3 and clicking the call button both send requests, and the activity
        // is destroyed inside the same block. heldReplies is expected to report "[]" for them.
        assertEquals("[]", TestBackend.heldReplies(() -> {
            a.getSupportFragmentManager().beginTransaction().add(R.id.fragment_linearlayout, new HomeFragment3()).commitNow();
            chat.performClick();
            controller.pause().stop().destroy();
        }).toString());
    }

    /** Drags the view's top down, past the header, and lets go. */
    private static void pullDown(PullToRefreshBase<?> v) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        // A single gesture sharing downTime t: down at y 10, ten moves of 60 px each 20 ms apart
        // reaching y 610, then up at 610 after 300 ms, all at the horizontal centre.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, 610, 0));
    }

    @Test
    public void variant2PullDownEmptiesTheGridAtOnce() throws Exception {
        // Set before building, so the activity uses homeFragment1 and its grid.
        App.app.APPVERSIONS = 2;
        logIn(member);
        LookerUserActivity a = Robolectric.buildActivity(LookerUserActivity.class).setup().get();
        TestBackend.await(() -> a.homeFragment1.lives.size() == 2);
        // Idling lets the grid lay out its two children before they are counted.
        shadowOf(getMainLooper()).idle();
        ViewGroup grid = a.findViewById(R.id.gridview);
        assertEquals(2, grid.getChildCount());
        synchronized (server) {     // the first page again, on its way
            pullDown(a.findViewById(R.id.scrillview));
            shadowOf(getMainLooper()).idle();
            // With replies held, the grid must already be empty right after the pull, before any
            // new page can arrive.
            assertEquals(0, grid.getChildCount());
        }
    }

    @Test
    public void videoCallFromTheList() throws Exception {
        LookerUserActivity a = start();
        click(row(a, R.id.listview, 0).findViewById(R.id.iv_shiping));
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);       // not on Wi-Fi: go on?
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_next));
        // The chat activity gets the anchor's id as memberAnchor, and the backend records a room
        // from member to older in CALLING state.
        assertEquals(older.id, next(LookerUserChatActivity.class).getIntExtra("memberAnchor", 0));
        assertEquals(LiveRoutes.State.CALLING, server.area(LiveRoutes.class).lastRoom(member.id, older.id).state);
    }

    @Test
    public void lowBalanceOffersRecharge() throws Exception {
        member.money = 0;
        LookerUserActivity a = start();
        click(row(a, R.id.listview, 0).findViewById(R.id.iv_shiping));
        // The popup dims the window (alpha below 1), which is the sign that it is up.
        TestBackend.await(() -> a.getWindow().getAttributes().alpha < 1f);
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        click(popup.findViewById(R.id.tv_chongzhi));
        next(ChongZhiActivity.class);
        // Choosing recharge dismisses the popup and restores full alpha.
        assertEquals(1f, a.getWindow().getAttributes().alpha, 0.01);
    }

    @Test
    public void guestMustBindPhone() throws Exception {
        member.type = Member.GUEST;
        LookerUserActivity a = start();
        click(row(a, R.id.listview, 0).findViewById(R.id.iv_shiping));
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_next));
        // The default of true makes this pass only when the guest is sent on with logout
        // explicitly false.
        assertFalse(next(LogoutActivity.class).getBooleanExtra("logout", true));
    }

    @Test
    public void headOpensProfileAndCoverPlaysVideo() throws Exception {
        LookerUserActivity a = start();
        // Row 0 is older, whose head opens the profile with userId. Row 1 is newer, whose cover
        // carries the video path.
        click(row(a, R.id.listview, 0).findViewById(R.id.iv_head));
        assertEquals(older.id, next(PersonalActivity.class).getIntExtra("userId", 0));
        click(row(a, R.id.listview, 1).findViewById(R.id.iv_live));
        Intent video = next(ShowLivingMovieActivity.class);
        assertEquals(newer.video, video.getStringExtra("path"));
        // Builds the player from the same intent; a click on its root view finishes it.
        ShowLivingMovieActivity movie = Robolectric.buildActivity(ShowLivingMovieActivity.class, video).setup().get();
        click(movie.findViewById(R.id.activity_showlivingmovie));
        assertTrue(movie.isFinishing());
    }

    @Test
    public void serverBannerOpensItsPage() throws Exception {
        // Added before start(), so the first banner load includes it.
        server.area(HomeRoutes.class).addBanner(server.baseUrl() + "cos/banner.jpg", server.baseUrl() + "protocol/clause.html");
        LookerUserActivity a = start();
        // The ViewPager is the first child of CycleViewPager, and its adapter is read from there.
        ViewPager pager = (ViewPager) ((CycleViewPager) a.findViewById(R.id.cycleviewpager)).getChildAt(0);
        TestBackend.await(() -> pager.getAdapter().getCount() == 7);     // 4 local + 1 + 2 copies
        // instantiateItem returns the page view for an index, so its listener runs without
        // scrolling. Index 5 is expected to be the server banner, and index 4 a local page that
        // opens phone attestation.
        click((View) pager.getAdapter().instantiateItem(pager, 5));
        assertEquals(server.baseUrl() + "protocol/clause.html", next(BannerWebViewActivity.class).getStringExtra("url"));
        click((View) pager.getAdapter().instantiateItem(pager, 4));
        next(AttestationPhoneActivity.class);
    }

    @Test
    public void broadcastShowsAndOffersVip() throws Exception {
        LookerUserActivity a = start();
        // Feeds the broadcast list directly and shows it, with no server push involved.
        a.homeFragment.broadcast.add("恭喜开通VIP");
        a.homeFragment.showBroadcast();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_broadcast).getVisibility());
        assertEquals("恭喜开通VIP", ((TextView) a.findViewById(R.id.tv_broadcast)).getText().toString());
        click(a.findViewById(R.id.ll_broadcast));
        // The default of false makes this check pass only when the strip opens recharge with vip
        // set.
        assertTrue(next(ChongZhiActivity.class).getBooleanExtra("vip", false));
    }

    @Test
    public void topBarOpensSearchAndAttestation() throws Exception {
        LookerUserActivity a = start();
        click(a.findViewById(R.id.iv_search));
        next(SearchActivity.class);
        click(a.findViewById(R.id.iv_authentication));
        // The attestation icon asks first through a dialog, and its next button starts
        // AttestationPhoneActivity.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_next));
        next(AttestationPhoneActivity.class);
    }

    @Test
    public void variant2GridCallsAnchor() throws Exception {
        App.app.APPVERSIONS = 2;
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports an active Wi-Fi connection, so the call goes ahead without the not-on-Wi-Fi
        // dialog that videoCallFromTheList must confirm.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        logIn(member);
        LookerUserActivity a = Robolectric.buildActivity(LookerUserActivity.class).setup().get();
        TestBackend.await(() -> a.homeFragment1.lives.size() == 2);
        shadowOf(getMainLooper()).idle();
        View cell = ((ViewGroup) a.findViewById(R.id.gridview)).getChildAt(0);
        // Cells are expected to be 220 dp tall: 220 px at density 1.0, 440 px at density 2.0,
        // rounded as a dp conversion would be.
        assertEquals(Math.round(220 * app.getResources().getDisplayMetrics().density), cell.getHeight());
        click(row(a, R.id.gridview, 0).findViewById(R.id.iv_shiping));
        // Waits for the start rather than checking at once, because the call goes through the
        // backend first.
        TestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(older.id, next(LookerUserChatActivity.class).getIntExtra("memberAnchor", 0));
    }

    @Test
    public void portraitGridOpensAlbum() throws Exception {
        // With Full set and one photo3 entry on newer, the describe grid is expected to hold one
        // cell.
        App.app.Full = true;
        newer.map.photo3.add(server.baseUrl() + "cos/portrait.jpg");
        LookerUserActivity a = start();
        click(a.findViewById(R.id.describe_linearlayout));
        TestBackend.await(() -> describeCount(a) == 1);
        // findGrid digs the GridView out of its pull-to-refresh wrapper.
        GridView g = findGrid(a.findViewById(R.id.describe_gridview));
        // performItemClick at position 0 invokes the item listener directly.
        g.performItemClick(g.getAdapter().getView(0, null, g), 0, 0);
        Intent album = next(PhotosViewActivity.class);
        // The album is opened with type 3 and newer's id.
        assertEquals(3, album.getIntExtra("type", 0));
        assertEquals(newer.id, album.getIntExtra("userid", 0));
    }

    @Test
    public void describeErrorPageOrEmptyReplyEndsThePull() throws Exception {
        App.app.Full = true;
        newer.map.photo3.add(server.baseUrl() + "cos/portrait.jpg");
        LookerUserActivity a = start();
        click(a.findViewById(R.id.describe_linearlayout));
        TestBackend.await(() -> describeCount(a) == 1);
        PullToRefreshBase<?> describe = a.findViewById(R.id.describe_gridview);
        // Two failing answers in turn, both with status 502: an error page and then an empty body.
        for (String page : new String[]{TestBackend.ERROR_PAGE, ""}) {
            // try-with-resources closes the gateway after each round, so later requests reach the
            // backend again.
            try (AutoCloseable gateway = TestBackend.gateway(502, page)) {
                pullDown(describe);
                // The pull must start a refresh, and each failure must end it. A refresh left
                // running would make the await time out.
                assertTrue(describe.isRefreshing());
                TestBackend.await(() -> !describe.isRefreshing());
            }
        }
    }

    private static int describeCount(LookerUserActivity a) {
        GridView g = findGrid(a.findViewById(R.id.describe_gridview));
        // Returns 0 while the grid or its adapter is not there yet, so the await can poll before
        // loading finishes.
        return g == null || g.getAdapter() == null ? 0 : g.getAdapter().getCount();
    }

    /**
     * Depth-first search that returns the first GridView, v itself included, or null when there is
     * none.
     */
    private static GridView findGrid(View v) {
        if (v instanceof GridView) {
            return (GridView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GridView g = findGrid(((ViewGroup) v).getChildAt(i));
                if (g != null) {
                    return g;
                }
            }
        }
        return null;
    }
}
