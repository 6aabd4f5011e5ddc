/*
 * Covers turning points into an Alipay withdrawal: IntegralActivity requires a chosen amount and
 * starts WithdrawActivity for a result with the yuan amount in the money extra. WithdrawActivity
 * checks its three fields in order, sends the request and finishes with RESULT_OK once the backend
 * has taken the points. The amounts used imply 5 points per yuan: 100 yuan costs 500 of 600
 * points, leaving 100, and 200 yuan would need 1000.
 */
package com.cyveno.chuangshangreliao.me;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.TestBackend;
import com.cyveno.chuangshangreliao.me.activity.BillActivity;
import com.cyveno.chuangshangreliao.me.activity.IntegralActivity;
import com.cyveno.chuangshangreliao.me.activity.WithdrawActivity;
import com.cyveno.chuangshangreliao.me.view.IntegralDeficiencyPopupwindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Points to cash: IntegralActivity picks the amount, WithdrawActivity sends it to Alipay. */
public class WithdrawTest extends MoneyScreens {

    /**
     * Logs in through login(2), sets the points on the server record and relogins so the app sees
     * them.
     */
    private Member anchorWith(int integral) {
        Member m = login(2);
        m.integral = integral;
        relogin(m);
        return m;
    }

    /**
     * Starts WithdrawActivity directly with a yuan amount, skipping the amount choice on
     * IntegralActivity.
     */
    private static WithdrawActivity withdraw(int yuan) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class).putExtra("money", yuan);
        return Robolectric.buildActivity(WithdrawActivity.class, i).setup().get();
    }

    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Fills all three fields with values that pass each check shown in
     * fieldsAreCheckedBeforeSending.
     */
    private static void fillAll(Activity a) {
        fill(a, R.id.et_number, "pay@example.com");
        fill(a, R.id.et_name, "张三");
        fill(a, R.id.et_phone, "13800000000");
    }

    @Test
    public void withdrawalTakesThePointsAndIsBilled() throws Exception {
        Member m = anchorWith(600);
        IntegralActivity a = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        // Pressing next before choosing an amount must only toast.
        click(a, R.id.tv_next);
        assertEquals("请选择提现金额", ShadowToast.getTextOfLatestToast());
        click(a, R.id.ll_100);
        click(a, R.id.tv_next);
        Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
        WithdrawActivity w = Robolectric.buildActivity(WithdrawActivity.class, next).setup().get();
        assertEquals("100元 500积分", text(w, R.id.tv_money) + " " + text(w, R.id.tv_consume));
        fillAll(w);
        click(w, R.id.tv_confirm);
        TestBackend.await(w::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());
        assertEquals(100, m.integral);
        // The result is handed back by hand, after which IntegralActivity shows its success block
        // and hides the next button.
        shadowOf(a).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(shown(a, R.id.ll_withdrawsucceed));
        assertFalse(shown(a, R.id.tv_next));

        // A second withdrawal screen loads the Alipay account saved by the first, and the bill
        // then shows 500 withdrawn points.
        WithdrawActivity again = withdraw(100);                 // the account is prefilled now
        TestBackend.await(() -> text(again, R.id.et_number).equals("pay@example.com"));
        BillActivity bill = Robolectric.buildActivity(BillActivity.class).setup().get();
        TestBackend.await(() -> text(bill, R.id.tv_withdraw).equals("500"));
    }

    @Test
    public void tooFewPointsIsRefused() throws Exception {
        Member m = anchorWith(600);
        WithdrawActivity w = withdraw(200);                     // 1000 points
        fillAll(w);
        click(w, R.id.tv_confirm);
        // With 600 points the backend refuses, the deficiency popup shows, and both the points and
        // the open screen stay as they were.
        TestBackend.await(() -> popup() instanceof IntegralDeficiencyPopupwindow);
        assertEquals(600, m.integral);
        assertFalse(w.isFinishing());
    }

    @Test
    public void fieldsAreCheckedBeforeSending() throws Exception {
        Member m = anchorWith(600);
        WithdrawActivity w = withdraw(100);
        click(w, R.id.tv_confirm);
        assertEquals("请填写支付宝账号", ShadowToast.getTextOfLatestToast());
        fill(w, R.id.et_number, "pay@example.com");
        click(w, R.id.tv_confirm);
        assertEquals("请填写真实姓名", ShadowToast.getTextOfLatestToast());
        fill(w, R.id.et_name, "张三");
        fill(w, R.id.et_phone, "1380000");
        click(w, R.id.tv_confirm);
        assertEquals("请填写完整手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(600, m.integral);
    }
}
