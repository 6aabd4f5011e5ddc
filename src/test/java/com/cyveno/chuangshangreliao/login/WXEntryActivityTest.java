/*
 * Hands WXEntryActivity the SendAuth.Resp objects that WeChat would deliver, by calling onResp
 * directly, and checks how the activity then deals with the test backend. A code from
 * LoginRoutes.authorize names a WeChat user. On ERR_OK the activity trades that code for a token,
 * sets App.app.user and opens LookerUserActivity. A cancelled request, an unknown code, a failed
 * connection and an error page each end with a failure toast and no user. After each answer the
 * test builds a fresh activity, since a handled answer finishes the one it was given to.
 */
package com.cyveno.chuangshangreliao.login;

import android.content.Intent;
import android.view.View;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.TestBackend;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.home.activity.LookerUserActivity;
import com.cyveno.chuangshangreliao.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.LoginRoutes;
import backend.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** WXEntryActivity when WeChat answers the SendAuth request (the SDK calls onResp). */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private BackendServer server;
    private WXEntryActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        activity = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
    }

    /**
     * Builds the response as the SDK would and passes it straight to onResp. errCode decides
     * whether code is used at all.
     */
    private void answer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        activity.onResp(resp);
    }

    @Test
    public void codeIsExchangedForATokenAndTheWeChatMember() throws Exception {
        ActivityController<LookerUserActivity> home = Robolectric.buildActivity(LookerUserActivity.class).setup();
        // authorize returns a code that the backend will accept for the named WeChat user. Here
        // that user is alice.
        answer(BaseResp.ErrCode.ERR_OK, server.area(LoginRoutes.class).authorize("alice"));
        TestBackend.await(() -> activity.isFinishing());
        Member m = server.memberByToken(App.app.token);
        assertEquals(m.id, App.app.user.getId());
        // The member behind the new token must be the logged-in user, and it is stored with the
        // PHONE type.
        assertEquals(Member.PHONE, m.type);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LookerUserActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is delivered to the already-created home through newIntent, after
        // which the login bar there is hidden.
        home.newIntent(next);
        assertEquals(View.GONE, home.get().findViewById(R.id.loginbottom).getVisibility());

        // the same WeChat user, a new code: the same member
        activity = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        answer(BaseResp.ErrCode.ERR_OK, server.area(LoginRoutes.class).authorize("alice"));
        TestBackend.await(() -> activity.isFinishing());
        assertEquals(m.id, App.app.user.getId());
    }

    @Test
    public void refusedOrInvalidCodeEndsTheLogin() throws Exception {
        // A cancelled request is answered at once with a toast, with no wait for the network.
        answer(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("请求微信登录失败", ShadowToast.getTextOfLatestToast());

        activity = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        // The code is well formed as a string but unknown to the backend, so the token exchange is
        // refused.
        answer(BaseResp.ErrCode.ERR_OK, "not-a-code");
        TestBackend.await(() -> activity.isFinishing());
        assertEquals("微信登录失败", ShadowToast.getTextOfLatestToast());
        assertNull(App.app.user);
    }

    @Test
    public void failedTokenRequestOrErrorPageEndsTheLogin() throws Exception {
        // gateway(0, null) gives no HTTP status and no body, as a connection that fails outright
        // would.
        try (AutoCloseable down = TestBackend.gateway(0, null)) {
            answer(BaseResp.ErrCode.ERR_OK, server.area(LoginRoutes.class).authorize("bob"));
            TestBackend.await(() -> activity.isFinishing());
        }
        assertEquals("微信登录失败", ShadowToast.getTextOfLatestToast());

        activity = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        // Second case: the gateway answers with a 502 and an error page. It must end with the same
        // failure toast and leave no user.
        try (AutoCloseable gateway = TestBackend.gateway(502, TestBackend.ERROR_PAGE)) {
            answer(BaseResp.ErrCode.ERR_OK, server.area(LoginRoutes.class).authorize("bob"));
            TestBackend.await(() -> activity.isFinishing());
        }
        assertEquals("微信登录失败", ShadowToast.getTextOfLatestToast());
        assertNull(App.app.user);
    }
}
