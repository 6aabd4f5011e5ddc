package com.cyveno.chuangshangreliao.me;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.TestBackend;
import com.cyveno.chuangshangreliao.me.activity.BillActivity;
import com.cyveno.chuangshangreliao.me.view.BillPopupwindow;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Member;
import backend.MoneyRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The bill (BillActivity): what moved, with the totals, for the period picked in its drop-down. */
public class BillTest extends MoneyScreens {

    @Test
    public void billListsWhatMovedWithTotals() throws Exception {
        Member m = login(1);
        money.bill(m, MoneyRoutes.VIDEO, -12, 0);               // a video call's minutes
        money.bill(m, MoneyRoutes.MESSAGE_GIFT, 30, 0);         // a gift received in chat
        BillActivity a = Robolectric.buildActivity(BillActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listview);
        TestBackend.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("30 12 0", text(a, R.id.tv_income) + " " + text(a, R.id.tv_expenditure) + " " + text(a, R.id.tv_withdraw));
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("私信收礼 30", ((TextView) newest.findViewById(R.id.tv_type)).getText() + " "
                + ((TextView) newest.findViewById(R.id.tv_content)).getText());
        assertFalse(shown(a, R.id.ll_nobill));

        click(a, R.id.ll_pull_down);
        assertTrue(popup() instanceof BillPopupwindow);
        assertTrue(a.findViewById(R.id.ll_pull_down).isSelected());
        popup().getContentView().findViewById(R.id.tv_time3).performClick();
        assertEquals("3周", text(a, R.id.tv_time) + text(a, R.id.tv_unit));
        assertNull(popup());
        assertFalse(a.findViewById(R.id.ll_pull_down).isSelected());
    }

    @Test
    public void noBillShowsTheEmptyView() throws Exception {
        login(1);
        BillActivity a = Robolectric.buildActivity(BillActivity.class).setup().get();
        TestBackend.await(() -> shown(a, R.id.ll_nobill));
        assertFalse(shown(a, R.id.listview));
    }
}
