/*
 * Tests FimilyActivity's two tabs, the family tab and the direct-invitees tab, against members
 * linked to a head through `agentId`. `view` finds a tab's fragment view by class, and `rows`
 * reaches its inner ListView. `pull` reads the list's private refresh listener so a test can fire
 * a pull directly, without a gesture. Inside `synchronized (server)` blocks, the server's replies
 * wait, which lets a test check that the list empties at once and that a stale reply is later
 * dropped.
 */
package com.cyveno.chuangshangreliao.me;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.TestBackend;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.PullToRefreshBase;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.PullToRefreshListView;
import com.cyveno.chuangshangreliao.me.activity.FimilyActivity;
import com.cyveno.chuangshangreliao.me.fragment.MyFimilyFragmeng;
import com.cyveno.chuangshangreliao.me.fragment.MyfimilySubordinateFragmeng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Collections;

import backend.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My family (FimilyActivity): those the member's invitations brought in, a page at a time. */
public class FamilyTest extends MoneyScreens {

    private static View view(FimilyActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // Failing with the fragment class as the message shows which tab was missing.
        throw new AssertionError(type);
    }

    private static ListView rows(View fragment) {
        return ((PullToRefreshListView) fragment.findViewById(R.id.listview)).getRefreshableView();
    }

    /** The list's pull listener (what the list does when pulled). */
    @SuppressWarnings("unchecked")
    private static PullToRefreshBase.OnRefreshListener2<ListView> pull(View fragment) throws Exception {
        // The field is declared on PullToRefreshBase, so looking it up there works for the
        // subclass instance.
        Field f = PullToRefreshBase.class.getDeclaredField("onRefreshListener");
        f.setAccessible(true);
        return (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(fragment.findViewById(R.id.listview));
    }

    /** What the list does when pulled up past its end. */
    private static void pullUp(View fragment) throws Exception {
        pull(fragment).onPullUpToRefresh(fragment.findViewById(R.id.listview));
    }

    @Test
    public void familyPagesItsMembersUnderTheHead() throws Exception {
        Member head = login(2);
        head.mobile = "13900000001";
        Member first = null;
        // Twelve anchors name the head as their agent. The first one is kept so it can invite
        // someone too.
        for (int i = 0; i < 12; i++) {
            Member anchor = server.newMember(2);
            anchor.agentId = String.valueOf(head.id);
            first = first == null ? anchor : first;
        }
        server.newMember(2).agentId = String.valueOf(first.id);     // invited by an invitee
        Member user = server.newMember(1);
        // A user who joins with the head's mobile number as the family ID is also counted under
        // this head.
        user.agentId = head.mobile;                                   // joined with the family ID
        user.wealth = 88;
        FimilyActivity a = Robolectric.buildActivity(FimilyActivity.class).setup().get();
        View family = view(a, MyFimilyFragmeng.class);
        // The first page holds 10 of the 13 members. The second page brings in the rest, including
        // the member one level down.
        TestBackend.await(() -> rows(family).getCount() == 10);
        assertEquals("*家族ID：13900000001", ((TextView) family.findViewById(R.id.tv_code)).getText().toString());
        assertTrue(((TextView) family.findViewById(R.id.tv_commission)).getText().toString().contains("10%"));
        pullUp(family);
        TestBackend.await(() -> rows(family).getCount() == 13);

        family.findViewById(R.id.tv_inviteuser).performClick();
        TestBackend.await(() -> rows(family).getCount() == 1);
        View row = rows(family).getAdapter().getView(0, null, rows(family));
        assertEquals("88财富值", ((TextView) row.findViewById(R.id.tv_integral)).getText().toString());

        click(a, R.id.ll_myfimily_subordinate);
        View direct = view(a, MyfimilySubordinateFragmeng.class);
        // The direct tab shows only the 12 members the head invited.
        TestBackend.await(() -> rows(direct).getCount() == 10);
        pullUp(direct);
        TestBackend.await(() -> rows(direct).getCount() == 12);    // only those the head invited
    }

    @Test
    public void noFamilyShowsTheEmptyView() throws Exception {
        Member m = login(2);
        m.nickname = "独行";
        FimilyActivity a = Robolectric.buildActivity(FimilyActivity.class).setup().get();
        View family = view(a, MyFimilyFragmeng.class);
        // Waiting for the nickname shows the load has finished, so an empty list then really means
        // there are no members.
        TestBackend.await(() -> ((TextView) family.findViewById(R.id.tv_nickname)).getText().toString().equals("独行"));
        assertEquals(0, rows(family).getCount());
        assertEquals(View.VISIBLE, rows(family).getEmptyView().getVisibility());
    }

    @Test
    public void pullDownOrOtherTabEmptiesTheListAndDropsTheLateReply() throws Exception {
        Member head = login(2);
        for (int i = 0; i < 12; i++) {
            server.newMember(2).agentId = String.valueOf(head.id);
        }
        server.newMember(1).agentId = String.valueOf(head.id);
        FimilyActivity a = Robolectric.buildActivity(FimilyActivity.class).setup().get();
        click(a, R.id.ll_myfimily_subordinate);
        for (View tab : new View[]{view(a, MyFimilyFragmeng.class), view(a, MyfimilySubordinateFragmeng.class)}) {
            TestBackend.await(() -> rows(tab).getCount() == 10);
            // While the lock is held, the click has to clear the list at once, before any reply
            // arrives.
            synchronized (server) {                                  // the replies wait
                TestBackend.click(tab.findViewById(R.id.tv_inviteuser));
                assertEquals(0, rows(tab).getCount());
            }
            TestBackend.await(() -> rows(tab).getCount() == 1);
            synchronized (server) {
                // A pull-down refresh and a tab switch happen together. Only the reply for the tab
                // chosen last may fill the list.
                pull(tab).onPullDownToRefresh(tab.findViewById(R.id.listview));
                assertEquals(0, rows(tab).getCount());
                TestBackend.click(tab.findViewById(R.id.tv_inviteanchor));
            }
            TestBackend.await(() -> rows(tab).getCount() == 10);     // the users' late reply is dropped
            // The pause and idle let the dropped reply arrive, then check it did not replace the
            // anchors.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(10, rows(tab).getCount());
        }
    }

    @Test
    public void repliesAfterLeavingAreDropped() throws Exception {
        login(2);
        // A screen destroyed right after setup must leave no reply still waiting to be delivered.
        assertEquals(Collections.emptyList(), TestBackend.heldReplies(
                () -> Robolectric.buildActivity(FimilyActivity.class).setup().pause().stop().destroy()));
    }

    @Test
    public void recreatedScreenKeepsOneFragmentPerTab() throws Exception {
        login(2);
        // Recreating the screen must restore its two fragments rather than adding a second pair.
        ActivityController<FimilyActivity> c = Robolectric.buildActivity(FimilyActivity.class).setup().recreate();
        assertEquals(2, c.get().getSupportFragmentManager().getFragments().size());
        click(c.get(), R.id.ll_myfimily_subordinate);
        // After the recreate, switching tabs still shows exactly one tab at a time.
        assertTrue(view(c.get(), MyfimilySubordinateFragmeng.class).isShown());
        assertFalse(view(c.get(), MyFimilyFragmeng.class).isShown());
    }
}
