package com.cyveno.chuangshangreliao.me;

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

import java.lang.reflect.Field;

import backend.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My family (FimilyActivity): those the member's invitations brought in, a page at a time. */
public class FamilyTest extends MoneyScreens {

    private static View view(FimilyActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type);
    }

    private static ListView rows(View fragment) {
        return ((PullToRefreshListView) fragment.findViewById(R.id.listview)).getRefreshableView();
    }

    /** What the list does when pulled up past its end. */
    @SuppressWarnings("unchecked")
    private static void pullUp(View fragment) throws Exception {
        PullToRefreshListView p = fragment.findViewById(R.id.listview);
        Field f = PullToRefreshBase.class.getDeclaredField("onRefreshListener");
        f.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) f.get(p)).onPullUpToRefresh(p);
    }

    @Test
    public void familyPagesItsMembersUnderTheHead() throws Exception {
        Member head = login(2);
        head.mobile = "13900000001";
        Member first = null;
        for (int i = 0; i < 12; i++) {
            Member anchor = server.newMember(2);
            anchor.agentId = String.valueOf(head.id);
            first = first == null ? anchor : first;
        }
        server.newMember(2).agentId = String.valueOf(first.id);     // invited by an invitee
        Member user = server.newMember(1);
        user.agentId = head.mobile;                                   // joined with the family ID
        user.wealth = 88;
        FimilyActivity a = Robolectric.buildActivity(FimilyActivity.class).setup().get();
        View family = view(a, MyFimilyFragmeng.class);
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
        TestBackend.await(() -> ((TextView) family.findViewById(R.id.tv_nickname)).getText().toString().equals("独行"));
        assertEquals(0, rows(family).getCount());
        assertEquals(View.VISIBLE, rows(family).getEmptyView().getVisibility());
    }
}
