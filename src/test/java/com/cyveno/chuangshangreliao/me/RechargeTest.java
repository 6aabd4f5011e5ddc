/*
 * Exercises the recharge screen from choosing a gold tier or VIP plan through paying by Alipay or
 * WeChat, checking the popups, the orders the backend records and the balance. The static
 * PayTask.testAnswersPaid decides whether the Alipay step reports success, so any test that sets
 * it relies on the @After reset. Orders are read from the backend's MoneyRoutes list, and gold is
 * credited on the backend's paid notice rather than on the client's answer. WeChat results reach
 * the app through WXPayEntryActivity, built from intents made by payAnswer.
 */
package com.cyveno.chuangshangreliao.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.sdk.app.PayTask;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.TestBackend;
import com.cyveno.chuangshangreliao.home.view.BindingPhone1Dialog;
import com.cyveno.chuangshangreliao.login.activity.LogoutActivity;
import com.cyveno.chuangshangreliao.me.activity.ChongZhiActivity;
import com.cyveno.chuangshangreliao.me.view.ChongZhiFailPopupwindow;
import com.cyveno.chuangshangreliao.me.view.ChongZhiSucceedPopupwindow;
import com.cyveno.chuangshangreliao.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import backend.Member;
import backend.MoneyRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying gold and VIP on the recharge screen (ChongZhiActivity), by Alipay and by WeChat. */
public class RechargeTest extends MoneyScreens {

    /**
     * Resets the static flag after each test so a paid answer set by one test does not leak into
     * the next.
     */
    @After
    public void unpaid() {
        PayTask.testAnswersPaid = false;
    }

    /**
     * Takes the newest backend order and fails unless it belongs to m; on an empty list get(-1)
     * throws.
     */
    private MoneyRoutes.Order lastOrder(Member m) {
        List<MoneyRoutes.Order> orders = money.orders();
        MoneyRoutes.Order o = orders.get(orders.size() - 1);
        assertEquals(m.id, o.memberId);
        return o;
    }

    /**
     * With the default unpaid answer, the 200 tier creates an unpaid Alipay gold order and shows
     * the failure popup, which dims the window to 0.7 until its confirm restores 1.
     */
    @Test
    public void goldByAlipayStaysUnpaid() throws Exception {
        Member m = login(1);
        ChongZhiActivity a = Robolectric.buildActivity(ChongZhiActivity.class).setup().get();
        TestBackend.await(() -> shown(a, R.id.tv_donate100));
        assertEquals("赠送50金币", text(a, R.id.tv_donate100));
        assertFalse(shown(a, R.id.tv_donate30));                 // the first tier has no bonus
        click(a, R.id.ll_200);
        click(a, R.id.tv_payment);
        TestBackend.await(() -> popup() instanceof ChongZhiFailPopupwindow);
        MoneyRoutes.Order o = lastOrder(m);
        // Joining the fields checks them in one assertion: kind gold, pay alipay, sortId 3, price
        // 200, paid false.
        assertEquals("gold alipay 3 200 false", o.kind + " " + o.pay + " " + o.sortId + " " + o.price + " " + o.paid);
        assertEquals(0, m.money);
        assertEquals(0.7f, a.getWindow().getAttributes().alpha, 0);
        popup().getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals(1f, a.getWindow().getAttributes().alpha, 0);
    }

    /**
     * A paid answer shows the success popup and sets RESULT_OK, but the balance stays 0 until the
     * backend's paid notice; after a pause and resume the screen shows 300 金币.
     */
    @Test
    public void paidAnswerShowsSuccessButCreditsOnlyOnPayment() throws Exception {
        PayTask.testAnswersPaid = true;
        Member m = login(1);
        ActivityController<ChongZhiActivity> c = Robolectric.buildActivity(ChongZhiActivity.class).setup();
        ChongZhiActivity a = c.get();
        click(a, R.id.tv_payment);
        TestBackend.await(() -> popup() instanceof ChongZhiSucceedPopupwindow);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(0, m.money);                                 // the app reports no payment itself
        assertTrue(money.paid(lastOrder(m).no));                  // the provider's notice
        // The pause-resume cycle is what the test relies on to reload the balance after the
        // backend credited it.
        c.pause().resume();
        TestBackend.await(() -> text(a, R.id.tv_money).equals("300 金币"));
    }

    /**
     * For the member from login(0), a paid answer brings BindingPhone1Dialog instead of the
     * success popup; its bind button starts LogoutActivity with logout false and closes the
     * dialog.
     */
    @Test
    public void guestWhoPaidIsAskedToBindAPhone() throws Exception {
        PayTask.testAnswersPaid = true;
        login(0);
        ChongZhiActivity a = Robolectric.buildActivity(ChongZhiActivity.class).setup().get();
        click(a, R.id.tv_payment);
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof BindingPhone1Dialog);
        Dialog d = ShadowDialog.getLatestDialog();
        assertNull(popup());
        d.findViewById(R.id.tv_binding).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LogoutActivity.class.getName(), next.getComponent().getClassName());
        // The default true makes the assertion also fail when the logout extra is absent.
        assertFalse(next.getBooleanExtra("logout", true));
        assertFalse(d.isShowing());
    }

    /**
     * vipEndTime holds epoch milliseconds as text, 40 days ahead (40 × 86400000 ms); the vip extra
     * opens the VIP tab, which shows that date as yyyy-MM-dd after 到期时间：, and plan ll_3 orders
     * kind vip, sortId 1, price 30.
     */
    @Test
    public void vipTabShowsExpiryAndOrdersThePlan() throws Exception {
        Member m = server.newMember(1);
        m.vipEndTime = String.valueOf(System.currentTimeMillis() + 40L * 86400000L);
        TestBackend.logIn(m);
        Intent vip = new Intent(RuntimeEnvironment.getApplication(), ChongZhiActivity.class).putExtra("vip", true);
        ChongZhiActivity a = Robolectric.buildActivity(ChongZhiActivity.class, vip).setup().get();
        assertEquals("到期时间：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(m.vipEndTime))),
                text(a, R.id.tv_vip));
        click(a, R.id.ll_3);
        click(a, R.id.tv_payment);
        TestBackend.await(() -> popup() instanceof ChongZhiFailPopupwindow);
        MoneyRoutes.Order o = lastOrder(m);
        assertEquals("vip 1 30", o.kind + " " + o.sortId + " " + o.price);
    }

    /**
     * Choosing WeChat creates an order but no popup; the popup appears only once
     * WXPayEntryActivity receives a result, the failure one for a user cancel and the success one
     * for ERR_OK.
     */
    @Test
    public void weixinResultComesBackThroughWXPayEntryActivity() throws Exception {
        Member m = login(1);
        ChongZhiActivity a = Robolectric.buildActivity(ChongZhiActivity.class).setup().get();
        click(a, R.id.rl_weixin);
        // Counting orders before paying lets the wait detect the new order, since the WeChat path
        // has no popup to wait on.
        int before = money.orders().size();
        click(a, R.id.tv_payment);
        TestBackend.await(() -> money.orders().size() > before);
        assertEquals("weixin", lastOrder(m).pay);
        assertNull(popup());                                      // WeChat has not answered yet
        Robolectric.buildActivity(WXPayEntryActivity.class, payAnswer(BaseResp.ErrCode.ERR_USER_CANCEL)).setup();
        TestBackend.await(() -> popup() instanceof ChongZhiFailPopupwindow);
        popup().dismiss();
        Robolectric.buildActivity(WXPayEntryActivity.class, payAnswer(BaseResp.ErrCode.ERR_OK)).setup();
        TestBackend.await(() -> popup() instanceof ChongZhiSucceedPopupwindow);
    }

    /**
     * After recreate() the fragment manager must hold exactly 2 fragments, one per tab and not a
     * second set, and the VIP tab must still order a vip plan.
     */
    @Test
    public void recreatedScreenKeepsOneFragmentPerTab() throws Exception {
        Member m = login(1);
        ChongZhiActivity a = Robolectric.buildActivity(ChongZhiActivity.class).setup().recreate().get();
        assertEquals(2, a.getSupportFragmentManager().getFragments().size());
        click(a, R.id.ll_vip);
        click(a, R.id.tv_payment);
        TestBackend.await(() -> popup() instanceof ChongZhiFailPopupwindow);
        assertEquals("vip", lastOrder(m).kind);
    }

    /** The intent by which WeChat hands a pay result to the app. */
    private static Intent payAnswer(int errCode) {
        // toBundle writes the response fields, errCode among them, into the bundle that becomes
        // the intent's extras.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp";
        // The same sdk value goes into both the sdkVersion extra and the checksum, so the two must
        // stay equal.
        int sdk = 0x27000D00;
        // The checksum extra is computed from the same content, sdk value and package name that
        // are sent as extras, so changing one of them alone makes them disagree.
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX);
    }
}
