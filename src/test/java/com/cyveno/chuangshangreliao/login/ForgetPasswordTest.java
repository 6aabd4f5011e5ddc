/*
 * Exercises the two-step password reset against the test backend. ForgetPassword1 sends and checks
 * an SMS code, then starts ForgetPassword2, which sets the new password and sends the user back to
 * LoginActivity. Replies arrive asynchronously, so checks that depend on them wait through
 * TestBackend.await on a toast, a started activity or finishing. The second test routes every call
 * through a gateway that answers 502 with an error page, and expects each step to show its own
 * failure toast.
 */
package com.cyveno.chuangshangreliao.login;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.TestBackend;
import com.cyveno.chuangshangreliao.login.activity.ForgetPassword1;
import com.cyveno.chuangshangreliao.login.activity.ForgetPassword2;
import com.cyveno.chuangshangreliao.login.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.LoginRoutes;
import backend.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The forgotten password: the code step (ForgetPassword1), then the new password (ForgetPassword2). */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    /**
     * The id must name an EditText on that activity, or the cast fails.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void codeThenNewPassword() throws Exception {
        Member m = server.newMember(Member.PHONE);
        m.mobile = "13800000201";
        m.password = "123456";
        ForgetPassword1 step1 = Robolectric.buildActivity(ForgetPassword1.class).setup().get();
        type(step1, R.id.et_phonenumber, m.mobile);
        TestBackend.click(step1.findViewById(R.id.tv_verificationcode));
        TestBackend.await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // the countdown's first tick comes from its timer thread, which a busy machine may run after the reply
        TestBackend.await(() -> ((TextView) step1.findViewById(R.id.tv_verificationcode)).getText().toString().endsWith("S"));
        // The code the server issued for this mobile is read only after the send-success toast, so
        // it exists by then.
        String code = server.area(LoginRoutes.class).code(m.mobile);

        // Picks a code sure to differ from the issued one: if the issued code is "000000" it types
        // "000001", otherwise "000000".
        type(step1, R.id.et_code, code.equals("000000") ? "000001" : "000000");
        TestBackend.click(step1.findViewById(R.id.tv_confirm));
        TestBackend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No started activity after the wrong-code toast shows the first step refuses to advance.
        assertEquals(null, shadowOf(step1).getNextStartedActivity());

        type(step1, R.id.et_code, code);
        TestBackend.click(step1.findViewById(R.id.tv_confirm));
        // peek leaves the intent queued so the next line can take it with getNextStartedActivity.
        TestBackend.await(() -> shadowOf(step1).peekNextStartedActivity() != null);
        Intent next = shadowOf(step1).getNextStartedActivity();
        assertEquals(ForgetPassword2.class.getName(), next.getComponent().getClassName());

        // Building step two from the intent step one started passes along whatever extras step one
        // put on it.
        ForgetPassword2 step2 = Robolectric.buildActivity(ForgetPassword2.class, next).setup().get();
        type(step2, R.id.et_password1, "654321");
        type(step2, R.id.et_password2, "654322");
        TestBackend.click(step2.findViewById(R.id.tv_confirm));
        // Asserted without waiting, so the mismatch between 654321 and 654322 is caught locally
        // before any request.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(step2, R.id.et_password2, "654321");
        TestBackend.click(step2.findViewById(R.id.tv_confirm));
        TestBackend.await(() -> step2.isFinishing());
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", m.password);
        Intent login = shadowOf(step2).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen must be started with FLAG_ACTIVITY_CLEAR_TOP after a successful reset.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void errorPageOnEitherStepShowsTheFailure() throws Exception {
        ForgetPassword1 step1 = Robolectric.buildActivity(ForgetPassword1.class).setup().get();
        type(step1, R.id.et_phonenumber, "13800000202");
        type(step1, R.id.et_code, "123456");
        // Step one never advances in this test, so step two gets a hand-made intent with the
        // phonenumber extra.
        ForgetPassword2 step2 = Robolectric.buildActivity(ForgetPassword2.class,
                new Intent().putExtra("phonenumber", "13800000202")).setup().get();
        type(step2, R.id.et_password1, "654321");
        type(step2, R.id.et_password2, "654321");
        // The gateway is closed when the try block ends; only the three clicks inside it see the
        // 502 error page.
        try (AutoCloseable gateway = TestBackend.gateway(502, TestBackend.ERROR_PAGE)) {
            TestBackend.click(step1.findViewById(R.id.tv_verificationcode));
            TestBackend.await(() -> "发送验证码失败".equals(ShadowToast.getTextOfLatestToast()));
            TestBackend.click(step1.findViewById(R.id.tv_confirm));
            TestBackend.await(() -> "验证码验证失败".equals(ShadowToast.getTextOfLatestToast()));
            TestBackend.click(step2.findViewById(R.id.tv_confirm));
            TestBackend.await(() -> "修改密码失败".equals(ShadowToast.getTextOfLatestToast()));
        }
        assertNull(shadowOf(step1).getNextStartedActivity());
        assertFalse(step2.isFinishing());
    }
}
