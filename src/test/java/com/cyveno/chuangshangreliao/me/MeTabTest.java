/*
 * Robolectric tests of the "me" screens: the member's tab inside LookerUserActivity, its variant-2
 * form, and the anchor's MeActivity reached from LiveUserActivity. Each test logs in a member and
 * may first change that member's server record. It then starts the home screen, switches to the
 * tab with meTab, and waits with TestBackend.await for values that arrive in server replies.
 * Further tests cover the message switch, logout, and a reply that comes after the screen is gone.
 * The last test checks that pulling the follows or fans list down clears it and reloads it once,
 * with the lock on server used to hold back replies.
 */
package com.cyveno.chuangshangreliao.me;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.TestBackend;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.util.SharePreference;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.PullToRefreshBase;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.PullToRefreshListView;
import com.cyveno.chuangshangreliao.home.activity.LiveUserActivity;
import com.cyveno.chuangshangreliao.home.activity.LookerUserActivity;
import com.cyveno.chuangshangreliao.me.activity.AttentionActivity;
import com.cyveno.chuangshangreliao.me.activity.Compile2Activity;
import com.cyveno.chuangshangreliao.me.activity.Compile3Activity;
import com.cyveno.chuangshangreliao.me.activity.FansActivity;
import com.cyveno.chuangshangreliao.me.activity.MeActivity;
import com.cyveno.chuangshangreliao.me.activity.PersonalActivity;
import com.cyveno.chuangshangreliao.me.activity.PriceSelectorActivity;
import com.cyveno.chuangshangreliao.me.activity.SendPhotoActivity;
import com.cyveno.chuangshangreliao.me.fragment.MeFragment;
import com.cyveno.chuangshangreliao.me.fragment.MeFragment2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;

import backend.HomeRoutes;
import backend.Member;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The "me" tab of a member (MeFragment, MeFragment2 in variant 2) and the anchor's MeActivity. */
public class MeTabTest extends ProfileScreens {

    /** The member's home, on its "me" tab; the tab's own view. */
    private View meTab(LookerUserActivity a, Class<? extends Fragment> type) {
        // The search runs after the click so that the fragment this click shows is among those
        // found. The first fragment of the requested class gives the view.
        click(a, R.id.me_linearlayout);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // The test fails here when the click left no fragment of the requested class.
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void meTabShowsTheRefreshedMember() throws Exception {
        Member m = login(1);
        // These server fields are changed before the home screen starts, so the values the tab
        // shows can only come from its refresh reply.
        m.nickname = "阿花";
        m.sex = "2";
        m.money = 35;
        LookerUserActivity a = start(LookerUserActivity.class, intent(LookerUserActivity.class));
        View tab = meTab(a, MeFragment.class);
        // Once the nickname shows, the refresh has been applied, so the other fields are read
        // without waiting.
        TestBackend.await(() -> "阿花".equals(text(tab, R.id.tv_nickname)));
        assertEquals("35", text(tab, R.id.tv_gold));
        assertEquals(m.id + "", text(tab, R.id.tv_id));
        assertEquals("当前个人资料完善度20%，完善度越高排名越前哦。", text(tab, R.id.tv_integrity));
        // The refresh also updates the app's kept user, not only the views.
        assertEquals("阿花", App.app.user.getNickname());
    }

    @Test
    public void meTabEntriesOpenTheirScreens() throws Exception {
        Member m = login(1);
        LookerUserActivity a = start(LookerUserActivity.class, intent(LookerUserActivity.class));
        View tab = meTab(a, MeFragment.class);
        // Takes an earlier queued start off the list, so each later started(a) returns the intent
        // from the click just before it.
        started(a);
        click(tab.findViewById(R.id.tv_attention));
        assertEquals(AttentionActivity.class.getName(), started(a).getComponent().getClassName());
        click(tab.findViewById(R.id.ll_photograph));
        Intent photos = started(a);
        assertEquals(SendPhotoActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(m.id, photos.getIntExtra("userid", 0));
        // The default 1 differs from the expected 2, so a missing "type" extra fails.
        assertEquals(2, photos.getIntExtra("type", 1));
        click(tab.findViewById(R.id.ll_personal));
        Intent personal = started(a);
        assertEquals(PersonalActivity.class.getName(), personal.getComponent().getClassName());
        assertEquals(m.id, personal.getIntExtra("userId", 0));
    }

    @Test
    public void receiveMessagesSwitchFlipsOnceTheServerAgrees() throws Exception {
        Member m = login(1);
        LookerUserActivity a = start(LookerUserActivity.class, intent(LookerUserActivity.class));
        View tab = meTab(a, MeFragment.class);
        View sw = tab.findViewById(R.id.iv_message);
        // The switch starts unselected. It turns selected only after the server's reply, so the
        // test waits for that instead of checking at once.
        assertFalse(sw.isSelected());
        click(sw);
        TestBackend.await(sw::isSelected);
        // Both the server record and the app's kept user must hold the new value 1.
        assertEquals(1, m.receiveMsg);
        assertEquals(1, App.app.user.getReceiveMsg());
    }

    @Test
    public void logoutLeavesTheAccount() throws Exception {
        login(1);
        // The flag is set first so that logout clearing it can be seen.
        SharePreference.putBoolean(RuntimeEnvironment.getApplication(), "autologin", true);
        LookerUserActivity a = start(LookerUserActivity.class, intent(LookerUserActivity.class));
        View tab = meTab(a, MeFragment.class);
        click(tab.findViewById(R.id.tv_logout));
        assertNull(App.app.user);
        assertFalse(SharePreference.getBoolean(RuntimeEnvironment.getApplication(), "autologin"));
        // After logout, the home screen shows loginbottom.
        assertTrue(shown(a, R.id.loginbottom));
    }

    @Test
    public void variant2TabShowsTheProfileAndItsEditors() throws Exception {
        // The variant is set before login and before the screen starts, so the tab found is a
        // MeFragment2.
        App.app.APPVERSIONS = 2;
        Member m = login(1);
        m.height = "165";
        LookerUserActivity a = start(LookerUserActivity.class, intent(LookerUserActivity.class));
        View tab = meTab(a, MeFragment2.class);
        // The height set on the server record shows only after the tab's refresh.
        TestBackend.await(() -> "165".equals(text(tab, R.id.tv_high)));
        assertEquals(m.id + "", text(tab, R.id.tv_nickname));        // no nickname: the id
        started(a);
        click(tab.findViewById(R.id.ll_compile));
        assertEquals(Compile3Activity.class.getName(), started(a).getComponent().getClassName());
        click(tab.findViewById(R.id.iv_compile1));
        assertEquals(Compile2Activity.class.getName(), started(a).getComponent().getClassName());
    }

    @Test
    public void anchorPageAndLogout() throws Exception {
        // Type 2 is an anchor, whose home is LiveUserActivity. Its me button starts MeActivity,
        // which is then built from that intent.
        Member m = login(2);
        m.price = "20";
        m.liveType = "0";
        m.nickname = "主播";
        LiveUserActivity home = start(LiveUserActivity.class, intent(LiveUserActivity.class));
        click(home, R.id.me_linearlayout);
        MeActivity a = start(MeActivity.class, started(home));
        // The price field shows the server's "20" with its unit, but only after the page's
        // refresh.
        TestBackend.await(() -> "20币/分钟".equals(text(a, R.id.tv_price)));
        // 2 of 13 is about 0.154, shown as 15%.
        assertEquals("当前个人资料完善度15%，完善度越高排名越前哦。", text(a, R.id.tv_integrity));   // nickname, price: 2 of 13
        assertTrue(shown(a, R.id.ll_describe));
        click(a, R.id.ll_price);
        assertEquals(PriceSelectorActivity.class.getName(), started(a).getComponent().getClassName());
        // Logout must start LookerUserActivity, finish both the anchor's home and MeActivity, and
        // clear the app's user.
        click(a, R.id.tv_logout);
        assertEquals(LookerUserActivity.class.getName(), started(a).getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertTrue(a.isFinishing());
        assertNull(App.app.user);
    }

    @Test
    public void messageSwitchReplyAfterLeavingIsDropped() throws Exception {
        login(1);
        // The controller is kept so the screen can be torn down inside the heldReplies block.
        ActivityController<LookerUserActivity> c = Robolectric.buildActivity(LookerUserActivity.class, intent(LookerUserActivity.class)).setup();
        View tab = meTab(c.get(), MeFragment.class);
        // Clicking the switch and tearing the screen down both happen inside
        // TestBackend.heldReplies. The test expects that call to return an empty list.
        assertEquals(Collections.emptyList(), TestBackend.heldReplies(() -> {
            click(tab.findViewById(R.id.iv_message));
            c.pause().stop().destroy();
        }));
    }

    /** Pulls type's list down at its top, once with its one row shown, once before its first reply. */
    @SuppressWarnings("unchecked")
    private void pullDown(Class<? extends android.app.Activity> type) throws Exception {
        // The first pass waits for the list to show its row before pulling. The second pass pulls
        // without waiting, so a first page-1 reply may still be on its way.
        for (boolean shown : new boolean[]{true, false}) {
            PullToRefreshListView p;
            // Holding the lock while the screen starts keeps a reply from being handled before the
            // list view is taken.
            synchronized (server) {                                  // the replies wait
                p = start(type, intent(type)).findViewById(R.id.listview);
            }
            ListView rows = p.getRefreshableView();
            TestBackend.await(() -> !shown || rows.getCount() == 1);
            synchronized (server) {
                // The listener is read by reflection from the private field onRefreshListener, so
                // the pull-down callback can be called directly without a touch gesture.
                Field f = PullToRefreshBase.class.getDeclaredField("onRefreshListener");
                f.setAccessible(true);
                ((PullToRefreshBase.OnRefreshListener2<ListView>) f.get(p)).onPullDownToRefresh(p);
                // This is checked while the lock is still held, so no reply can refill the list
                // first. The pull itself must have cleared it.
                assertEquals(0, rows.getCount());                    // no row is left to tap
            }
            TestBackend.await(() -> rows.getCount() == 1);
            // The pause and the idle give any further reply time to arrive and run on the main
            // looper. A doubled load would then show as a second row.
            Thread.sleep(300);
            idle();
            assertEquals(1, rows.getCount());                        // the other page 1 reply is dropped
        }
    }

    @Test
    public void pullDownEmptiesFollowsAndFansAndReloadsThemOnce() throws Exception {
        Member me = login(1), her = server.newMember(2);
        // The follow goes through the app's own Connector with a callback that ignores the result.
        // The test then waits until the server records it.
        Connector.attention(1, her.id + "", new Callback() {
            public void onFailure(Call call, IOException e) {
            }

            public void onResponse(Call call, Response response) {
            }
        });
        TestBackend.await(() -> server.area(HomeRoutes.class).follows(me.id, her.id));
        // Seen by the follower, the follows list has her as its one row. After logging in as her,
        // the fans list has the first member as its one row.
        pullDown(AttentionActivity.class);
        login(her);
        pullDown(FansActivity.class);
    }
}
