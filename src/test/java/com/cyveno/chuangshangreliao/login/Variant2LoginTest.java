/*
 * Runs the variant 2 login screens against the test backend. The app.variant property is set once
 * before the class and cleared after it, and setUp checks that App.app.APPVERSIONS reads 2 before
 * any test relies on it. Tests cover phone login with number validation, a login and a tourist
 * login that fail at the gateway, failing code checks and code requests, and the
 * forgotten-password path. On that path Login2Activity starts ForgetPassword12, whose code check
 * starts ForgetPassword2, which saves the new password and returns to Login2Activity. Each next
 * screen is built from the intent its predecessor started, so the extras it received are the ones
 * the app passed.
 */
package com.cyveno.chuangshangreliao.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.TestBackend;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.login.activity.ForgetPassword12;
import com.cyveno.chuangshangreliao.login.activity.ForgetPassword2;
import com.cyveno.chuangshangreliao.login.activity.Login2Activity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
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
import static org.robolectric.Shadows.shadowOf;

/** Variant 2 (setting app.variant=2): Login2Activity and ForgetPassword12. */
@RunWith(RobolectricTestRunner.class)
public class Variant2LoginTest {
    private BackendServer server;

    @BeforeClass
    public static void variant2() {
        System.setProperty("app.variant", "2");
    }

    @AfterClass
    public static void variant1() {
        System.clearProperty("app.variant");
    }

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Fails at once if the app did not pick up the property, because every check below assumes
        // the variant 2 screens.
        assertEquals(2, App.app.APPVERSIONS);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void phoneLoginOnLogin2Activity() throws Exception {
        Member m = server.newMember(Member.PHONE);
        m.mobile = "13800000401";
        m.password = "123456";
        Login2Activity login = Robolectric.buildActivity(Login2Activity.class).setup().get();
        // Nine digits is too short for a mobile number, so the first login tap must show the
        // invalid-number toast.
        type(login, R.id.phone_number_editext, "138000004");
        TestBackend.click(login.findViewById(R.id.login_textview));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.phone_number_editext, m.mobile);
        type(login, R.id.password_edittext, "123456");
        TestBackend.click(login.findViewById(R.id.login_textview));
        TestBackend.await(() -> login.isFinishing());
        assertEquals(m.id, App.app.user.getId());
        // A successful login sets App.app.user to this member and also finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void errorPageOrEmptyReplyEndsTheLoginWithAMessage() throws Exception {
        Login2Activity login = Robolectric.buildActivity(Login2Activity.class).setup().get();
        type(login, R.id.phone_number_editext, "13800000403");
        type(login, R.id.password_edittext, "123456");
        // The gateway answers the login request with a 502 and an error page, which must end in
        // the login-failed toast.
        try (AutoCloseable gateway = TestBackend.gateway(502, TestBackend.ERROR_PAGE)) {
            TestBackend.click(login.findViewById(R.id.login_textview));
            TestBackend.await(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        }
        // Whatever dialog the failed request left as the latest must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Second failure: a 200 reply with an empty body, sent to the tourist login that is
        // confirmed through tv_nv in its dialog.
        try (AutoCloseable gateway = TestBackend.gateway(200, "")) {
            TestBackend.click(login.findViewById(R.id.tourist_textview));
            TestBackend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_nv));
            TestBackend.await(() -> "游客登录失败".equals(ShadowToast.getTextOfLatestToast()));
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Neither failure logs anyone in or closes the login screen.
        assertNull(App.app.user);
        assertFalse(login.isFinishing());
    }

    @Test
    public void errorPageOnForgetPassword12ShowsTheFailure() throws Exception {
        ForgetPassword12 step1 = Robolectric.buildActivity(ForgetPassword12.class).setup().get();
        type(step1, R.id.et_phonenumber, "13800000404");
        type(step1, R.id.et_code, "123456");
        // Under the gateway, both requests on ForgetPassword12 fail with their own toasts: the
        // code check and the code request. No next step is started.
        try (AutoCloseable gateway = TestBackend.gateway(502, TestBackend.ERROR_PAGE)) {
            TestBackend.click(step1.findViewById(R.id.tv_confirm));
            TestBackend.await(() -> "验证码验证失败".equals(ShadowToast.getTextOfLatestToast()));
            TestBackend.click(step1.findViewById(R.id.tv_verificationcode));
            TestBackend.await(() -> "发送验证码失败".equals(ShadowToast.getTextOfLatestToast()));
        }
        assertNull(shadowOf(step1).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordReturnsToLogin2Activity() throws Exception {
        Member m = server.newMember(Member.PHONE);
        m.mobile = "13800000402";
        m.password = "123456";
        Login2Activity login = Robolectric.buildActivity(Login2Activity.class).setup().get();
        TestBackend.click(login.findViewById(R.id.tv_forgetpassword));
        ForgetPassword12 step1 = Robolectric.buildActivity(ForgetPassword12.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(step1, R.id.et_phonenumber, m.mobile);
        TestBackend.click(step1.findViewById(R.id.tv_verificationcode));
        // Waits until the server holds a code for this mobile, then types that code into the form.
        TestBackend.await(() -> server.area(LoginRoutes.class).code(m.mobile) != null);
        type(step1, R.id.et_code, server.area(LoginRoutes.class).code(m.mobile));
        TestBackend.click(step1.findViewById(R.id.tv_confirm));
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity call
        // below still receives it.
        TestBackend.await(() -> shadowOf(step1).peekNextStartedActivity() != null);

        ForgetPassword2 step2 = Robolectric.buildActivity(ForgetPassword2.class,
                shadowOf(step1).getNextStartedActivity()).setup().get();
        type(step2, R.id.et_password1, "654321");
        type(step2, R.id.et_password2, "654321");
        TestBackend.click(step2.findViewById(R.id.tv_confirm));
        TestBackend.await(() -> step2.isFinishing());
        // The new password is read straight from the backend member, which shows that the reset
        // reached the server.
        assertEquals("654321", m.password);
        Intent back = shadowOf(step2).getNextStartedActivity();
        assertEquals(Login2Activity.class.getName(), back.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing Login2Activity and clears the screens
        // above it from its task.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
