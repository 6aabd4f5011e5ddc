/*
 * Drives LogoutActivity as a logged-in guest against the test backend. The fill helper types a
 * mobile, requests a code, reads the code the server issued back from its LoginRoutes area, types
 * both passwords and submits. Tests then read the backend Member directly (mobile, type, password,
 * money) along with the app's logged-out state. Failure cases send requests through a gateway that
 * answers with an error page.
 */
package com.cyveno.chuangshangreliao.login;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.TestBackend;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.util.SharePreference;
import com.cyveno.chuangshangreliao.common.view.BaseDialog;
import com.cyveno.chuangshangreliao.home.activity.LookerUserActivity;
import com.cyveno.chuangshangreliao.login.activity.LogoutActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.LoginRoutes;
import backend.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A guest binds a phone on LogoutActivity (as the "me" tab opens it), then is logged out. */
@RunWith(RobolectricTestRunner.class)
public class LogoutActivityTest {
    private BackendServer server;
    private Member guest;
    private LogoutActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        guest = server.newMember(Member.GUEST);
        TestBackend.logIn(guest);
        // LookerUserActivity is built only for its side effect of being created first. Its
        // controller is discarded.
        Robolectric.buildActivity(LookerUserActivity.class).setup();
        activity = Robolectric.buildActivity(LogoutActivity.class).setup().get();
    }

    /**
     * Waits for the code-sent toast before looking up the code, so the lookup runs only after the
     * send request has been answered.
     */
    private void fill(String mobile, String password, String password1) throws Exception {
        ((EditText) activity.findViewById(R.id.edit_phonenumber)).setText(mobile);
        TestBackend.click(activity.findViewById(R.id.tv_verificationcode));
        TestBackend.await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.et_code)).setText(server.area(LoginRoutes.class).code(mobile));
        ((EditText) activity.findViewById(R.id.edit_password)).setText(password);
        ((EditText) activity.findViewById(R.id.edit_password1)).setText(password1);
        TestBackend.click(activity.findViewById(R.id.tv_submit));
    }

    @Test
    public void bindingThePhoneLogsTheGuestOut() throws Exception {
        // The second password differs from the first in its last digit (123450 against 123456), so
        // submitting must show tv_passwordunlike. Only the retry with a matching password goes
        // through.
        fill("13800000301", "123456", "123450");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_passwordunlike).getVisibility());
        ((EditText) activity.findViewById(R.id.edit_password1)).setText("123456");
        TestBackend.click(activity.findViewById(R.id.tv_submit));
        TestBackend.await(() -> activity.isFinishing());
        assertEquals("绑定手机号成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000301", guest.mobile);
        assertEquals(Member.PHONE, guest.type);
        // A successful bind ends the guest session: the app's user is cleared and the autologin
        // preference is false.
        assertNull(App.app.user);
        assertFalse(SharePreference.getBoolean(activity, "autologin"));
    }

    @Test
    public void passwordWithSlashQuestionMarkOrHashIsStoredAsTyped() throws Exception {
        // The characters / ? # and % would change a URL's path, query, fragment or escapes if sent
        // unencoded. The backend must store exactly the typed string.
        fill("13800000303", "12/?#%", "12/?#%");
        TestBackend.await(() -> activity.isFinishing());
        assertEquals("13800000303", guest.mobile);
        assertEquals("12/?#%", guest.password);
    }

    @Test
    public void errorPageShowsTheFailure() throws Exception {
        // While the gateway is open, requests get a 502 with an error page. The code request fails
        // first, so the code is typed by hand below.
        try (AutoCloseable gateway = TestBackend.gateway(502, TestBackend.ERROR_PAGE)) {
            ((EditText) activity.findViewById(R.id.edit_phonenumber)).setText("13800000304");
            TestBackend.click(activity.findViewById(R.id.tv_verificationcode));
            TestBackend.await(() -> "发送验证码失败".equals(ShadowToast.getTextOfLatestToast()));
            ((EditText) activity.findViewById(R.id.et_code)).setText("123456");
            ((EditText) activity.findViewById(R.id.edit_password)).setText("123456");
            ((EditText) activity.findViewById(R.id.edit_password1)).setText("123456");
            TestBackend.click(activity.findViewById(R.id.tv_submit));
            TestBackend.await(() -> "绑定手机号失败".equals(ShadowToast.getTextOfLatestToast()));
        }
        // These checks run after the gateway has closed. The failed bind left the guest without a
        // mobile and kept the activity open.
        assertNull(guest.mobile);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void phoneWithCoinsOnAnOldAccountIsMergedAfterConfirming() throws Exception {
        // An existing phone account already owns 13800000302 and holds 50 coins, so binding that
        // number leads to a merge confirmation rather than a plain bind.
        Member old = server.newMember(Member.PHONE);
        old.mobile = "13800000302";
        old.money = 50;
        fill("13800000302", "123456", "123456");
        // The merge dialog appears only after the server replies, hence the wait for a BaseDialog
        // to become the latest dialog.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof BaseDialog);
        Dialog merge = ShadowDialog.getLatestDialog();
        assertTrue(merge.isShowing());
        // Confirming with tv_next completes the merge. The guest gains the old account's 50 coins
        // and its mobile, and the old account loses the mobile.
        TestBackend.click(merge.findViewById(R.id.tv_next));
        TestBackend.await(() -> activity.isFinishing());
        assertEquals(50, guest.money);
        assertEquals("13800000302", guest.mobile);
        assertNull(old.mobile);
    }
}
