/*
 * Checks LoginActivity's phone, guest and WeChat login against a test backend that setUp starts
 * fresh for each test, together with a newly launched activity. A success is judged by
 * App.app.user, the saved token and autologin preference, and the result set as the activity
 * finishes. A failure is judged by the toast or dialog it shows, by App.app.user staying null, and
 * by the activity staying open.
 */
package com.cyveno.chuangshangreliao.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.TestBackend;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.util.SharePreference;
import com.cyveno.chuangshangreliao.home.view.SexDialog;
import com.cyveno.chuangshangreliao.live.view.WarningDialog;
import com.cyveno.chuangshangreliao.login.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Phone, guest and WeChat login on LoginActivity (variant 1), as LookerUserActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private BackendServer server;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Every phone member gets the password "123456", so tests log in with it or with a
     * deliberately wrong one.
     */
    private Member phoneMember(String mobile) {
        Member m = server.newMember(Member.PHONE);
        m.mobile = mobile;
        m.password = "123456";
        return m;
    }

    /**
     * Only fills both fields and clicks login without waiting; callers await whatever the reply
     * should produce.
     */
    private void login(String mobile, String password) {
        ((EditText) activity.findViewById(R.id.phone_number_editext)).setText(mobile);
        ((EditText) activity.findViewById(R.id.password_edittext)).setText(password);
        TestBackend.click(activity.findViewById(R.id.login_textview));
    }

    @Test
    public void phoneLoginReturnsLoggedInToTheCaller() throws Exception {
        Member m = phoneMember("13800000101");
        login("13800000101", "123456");
        TestBackend.await(() -> activity.isFinishing());
        assertEquals(m.id, App.app.user.getId());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The test requires the result intent to carry tourist=true even for this phone login.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("tourist", false));
        assertEquals(App.app.token, SharePreference.getString(activity, "token"));
        assertTrue(SharePreference.getBoolean(activity, "autologin"));
        // The token kept in App.app must map back to the same member on the server.
        assertEquals(m, server.memberByToken(App.app.token));
    }

    @Test
    public void shortPhoneOrPasswordIsRefusedBeforeAnyCall() {
        // Toasts are asserted without awaiting, so both checks must happen before any request.
        // "1380000" has 7 digits, short of 11, and "12345" has 5 characters, short of 6.
        login("1380000", "123456");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        login("13800000102", "12345");
        assertEquals("密码不小于6位", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.phone_number_editext)).setText("138000001029");
        // Typing 12 digits leaves 11 in the field, so the field itself caps the phone number at 11
        // characters.
        assertEquals(11, ((EditText) activity.findViewById(R.id.phone_number_editext)).length());
        assertNull(App.app.user);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        phoneMember("13800000103");
        login("13800000103", "654321");
        TestBackend.await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(App.app.user);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void errorPageOrEmptyReplyEndsTheLoginWithAMessage() throws Exception {
        try (AutoCloseable gateway = TestBackend.gateway(502, TestBackend.ERROR_PAGE)) {
            login("13800000105", "123456");
            TestBackend.await(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        }
        // After the failed phone login, the dialog shown during the attempt must have been
        // dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A 200 reply with an empty body makes the guest login, sent from the sex dialog's tv_nv
        // button, fail with its own toast.
        try (AutoCloseable gateway = TestBackend.gateway(200, "")) {
            TestBackend.click(activity.findViewById(R.id.tourist_textview));
            TestBackend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_nv));
            TestBackend.await(() -> "游客登录失败".equals(ShadowToast.getTextOfLatestToast()));
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(App.app.user);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void bannedAccountGetsTheWarningDialog() throws Exception {
        // The member is marked banned before logging in with the correct password, so the warning
        // dialog, not a password error, must follow.
        phoneMember("13800000104").banned = true;
        login("13800000104", "123456");
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof WarningDialog);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertTrue(((TextView) warning.findViewById(R.id.text)).getText().toString().contains("已封号"));
        assertNull(App.app.user);
    }

    @Test
    public void guestLoginThroughSexDialogWithTheClipboardsAgent() throws Exception {
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("invite", "cyveno42"));
        TestBackend.click(activity.findViewById(R.id.tourist_textview));
        Dialog sex = ShadowDialog.getLatestDialog();
        assertTrue(sex instanceof SexDialog);
        TestBackend.click(sex.findViewById(R.id.tv_nv));
        TestBackend.await(() -> activity.isFinishing());
        Member m = server.member(App.app.user.getId());
        assertEquals(Member.GUEST, m.type);
        // Choosing tv_nv in the sex dialog must register the guest with sex "2".
        assertEquals("2", m.sex);
        assertEquals("42", m.agentId);
        assertEquals("42", SharePreference.getString(activity, "agentId"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void weChatLoginCannotBeSentWithoutWeChat() {
        // Robolectric reports WeChat as not installed, so the WeChat button must start nothing and
        // leave the user logged out.
        assertFalse(App.app.api.isWXAppInstalled());
        TestBackend.click(activity.findViewById(R.id.iv_loginweixin));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertNull(App.app.user);
    }
}
