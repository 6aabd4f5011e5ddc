/*
 * Turns a WeChat authorization result into an app login. onCreate hands the launching intent to
 * the shared API object, which calls onResp. On success the code is posted to the token endpoint,
 * and the returned access token and openid go to the app's own login call. A good login fills
 * shared App state, logs into the live SDK and opens a screen chosen by user type. Each network
 * reply is parsed on OkHttp's thread and acted on through runOnUiThread, and most failures show a
 * toast and finish the activity.
 */
package com.cyveno.chuangshangreliao.wxapi;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.CommonUrl;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.util.PushMessageUtil;
import com.cyveno.chuangshangreliao.common.util.SharePreference;
import com.cyveno.chuangshangreliao.home.activity.LiveUserActivity;
import com.cyveno.chuangshangreliao.home.activity.LookerUserActivity;
import com.cyveno.chuangshangreliao.home.entity.LoginEntity;
import com.cyveno.chuangshangreliao.live.view.WarningDialog;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.impl.ILVBLogin;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 微信回调界面，实际使用中可以作为中转界面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created the first time a login comes back with status -2, then reused for later logins.
     */
    private WarningDialog warningDialog;

    /**
     * Dispatches the WeChat data in the launching intent to onReq or onResp on this activity.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.app.api.handleIntent(getIntent(), this);
    }

    /**
     * Requests from WeChat are ignored; only responses drive the flow.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Zero is the SDK's success code; any other code, such as a user cancel, shows a toast and
     * closes the activity.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == 0) {
            // The cast assumes the response came from an auth request, since only that kind
            // carries a code.
            String code = ((SendAuth.Resp) resp).code;
            getAccess_token(code);
        } else {
            Toast.makeText(getApplicationContext(), "请求微信登录失败", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Exchanges the one-time auth code for an access token and openid, then goes on to the app
     * login; everything after enqueue runs asynchronously.
     */
    private void getAccess_token(String code) {
        OkHttpClient okHttpClient = new OkHttpClient();
        // The form fields follow the OAuth authorization_code grant: app id, app secret and the
        // code just received.
        RequestBody requestBody = new FormBody.Builder()
                .add("appid", App.app.WeiXinApp_ID)
                .add("secret", App.app.WeiXinAppSecret)
                .add("code", code)
                .add("grant_type", "authorization_code")
                .build();
        Request request = new Request.Builder().url(CommonUrl.WxTokenUrl).post(requestBody).build();
        Call call = okHttpClient.newCall(request);
        // enqueue runs its callbacks on an OkHttp worker thread, which is why each UI step is
        // wrapped in runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "微信登录失败", Toast.LENGTH_LONG).show();
                        finish();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A null parse result ends the callback here, and the activity is not finished on
                // this path.
                final WeiXintoken weiXintoken = Connector.parse(response.body().string(), WeiXintoken.class, call, this);
                if (weiXintoken == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A reply with no access token counts as failure and takes the
                        // toast-and-finish branch at the end.
                        if (weiXintoken != null && weiXintoken.getAccess_token() != null) {
                            String agentId;
                            // For clipboard text cyveno8, substring(6) drops the prefix and yields
                            // 8, which is stored for later logins; text without the prefix falls
                            // back to the stored id.
                            ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            if (myClipboard.getText() != null && myClipboard.getText().toString().startsWith("cyveno")) {
                                agentId = myClipboard.getText().toString().substring(6);
                                SharePreference.putString(getApplicationContext(), "agentId", agentId);
                            } else {
                                agentId = SharePreference.getString(getApplicationContext(), "agentId");
                            }
                            // This second request logs into the app server with the token, the
                            // openid and the agent id.
                            Connector.weixinLogin(weiXintoken.getAccess_token(), weiXintoken.getOpenid(), agentId, new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                            Toast.makeText(getApplicationContext(), "微信登录失败", Toast.LENGTH_LONG).show();

                                        }
                                    });

                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    // As with the token reply, a null parse result returns without
                                    // finishing the activity.
                                    final LoginEntity loginEntity = Connector.parse(response.body().string(), LoginEntity.class, call, this);
                                    if (loginEntity == null) {
                                        return;
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (loginEntity.isOK()) {
                                                // user is assigned before callLooker runs and before
                                                // the type check below reads it.
                                                App.app.user = loginEntity.getDatas().getMemberInfo();
                                                App.app.callLooker();
                                                // The sig is kept for the live SDK login just below.
                                                App.app.sig = loginEntity.getDatas().getSig();
                                                SharePreference.putBoolean(getApplicationContext(), "autologin", true);
                                                // A missing token leaves App.app.token and the
                                                // stored token unchanged.
                                                if (loginEntity.getDatas().getToken() != null) {
                                                    App.app.token = loginEntity.getDatas().getToken();
                                                    SharePreference.putString(getApplicationContext(), "token", loginEntity.getDatas().getToken());
                                                }
                                                //登录互动直播SDK
                                                ILVBLogin.getInstance().iLiveLogin("" + loginEntity.getDatas().getMemberInfo().getId(), loginEntity.getDatas().getSig(), new ILiveCallBack() {
                                                    @Override
                                                    public void onSuccess(Object data) {
                                                        // When the SDK login succeeds, a push helper is
                                                        // created with the application context and then the
                                                        // activity closes.
                                                        new PushMessageUtil(getApplicationContext());
                                                        finish();
                                                    }

                                                    @Override
                                                    public void onError(String module, int errCode, String errMsg) {
                                                        // An SDK error still finishes the activity, only
                                                        // with a network warning, so the app login stands
                                                        // even when the SDK login fails.
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                Toast.makeText(getApplicationContext(), "当前网络不佳，可能影响您的正常体验", Toast.LENGTH_LONG).show();
                                                                finish();
                                                            }
                                                        });
                                                    }
                                                });
                                                // This runs right after the SDK login starts, not
                                                // after it completes, so the next screen opens while
                                                // that login is still pending. Type 2 opens
                                                // LiveUserActivity and any other type opens
                                                // LookerUserActivity.
                                                if (App.app.user.getType() == 2) {
                                                    startActivity(new Intent(getApplicationContext(), LiveUserActivity.class));
                                                } else {
                                                    startActivity(new Intent(getApplicationContext(), LookerUserActivity.class));
                                                }
                                            } else {
                                                // Status -2 shows the warning dialog and keeps the
                                                // activity open so the dialog stays visible; any
                                                // other failure shows the server message in a toast
                                                // and finishes.
                                                if (loginEntity.getStatus() == -2) {
                                                    if (warningDialog == null) {
                                                        warningDialog = new WarningDialog(WXEntryActivity.this, R.style.DialogTheme);
                                                    }
                                                    warningDialog.show();
                                                    warningDialog.settext("该账号被多人举报，已封号，请联系客服微信service_demo01");
                                                } else {
                                                    Toast.makeText(getApplicationContext(), loginEntity.getMessage(), Toast.LENGTH_LONG).show();
                                                    finish();
                                                }
                                            }

                                        }
                                    });


                                }
                            });
                        } else {
                            // Reached when the token reply has no access token.
                            Toast.makeText(getApplicationContext(), "微信登录失败", Toast.LENGTH_LONG).show();
                            finish();
                        }

                    }
                });

            }
        });
    }
}
