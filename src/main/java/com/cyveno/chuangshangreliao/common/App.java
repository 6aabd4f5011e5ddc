package com.cyveno.chuangshangreliao.common;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.util.SharePreference;
import com.cyveno.chuangshangreliao.home.activity.LookerUserActivity;
import com.cyveno.chuangshangreliao.home.entity.MemberInfo;
import com.cyveno.chuangshangreliao.home.entity.VersionEntity;
import com.cyveno.chuangshangreliao.im.util.Foreground;
import com.cyveno.chuangshangreliao.im.util.MessageEvent;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TCAgent;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The application: the logged-in member and session, the variant settings, WeChat's api, and
 * the call flags. It feeds new IM messages to MessageEvent and tracks whether the app is in the
 * foreground.
 */
public class App extends Application {
    public static App app;

    public MemberInfo user;
    public String token;
    public String sig;
    public VersionEntity versionEntity;

    /** The app variant (1, 2 or 3), from the setting app.variant. */
    public int APPVERSIONS = Integer.getInteger("app.variant", 1);
    /** From the setting app.full. */
    public boolean Full = Boolean.parseBoolean(System.getProperty("app.full", "false"));

    public String WeiXinApp_ID = System.getProperty("app.wxAppId", "");
    public String WeiXinAppSecret = System.getProperty("app.wxAppSecret", "");
    public IWXAPI api;

    /** A looker may be called by an anchor / may accept an anchor's answer. */
    public boolean lookbycall = true;
    public boolean lookeracceptchat = true;
    /** An anchor may be called by a looker / may accept a looker's answer. */
    public boolean livingbycall = true;
    public boolean livingacceptchat = true;
    /** When the anchor last called a member at once (ms); a next call waits 5 minutes. */
    public long immediatelyChatTime;

    private Handler handler;
    private String loginOutToken;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        handler = new Handler(Looper.getMainLooper());
        ILiveSDK.getInstance().initSdk(this, Integer.getInteger("app.iliveAppId", 0), Integer.getInteger("app.iliveAccountType", 0));
        TCAgent.init(this, System.getProperty("app.tdAppId", ""), getString(R.string.channel));
        api = WXAPIFactory.createWXAPI(this, WeiXinApp_ID, true);
        api.registerApp(WeiXinApp_ID);
        Foreground.init(this);
        TIMManager.getInstance().addMessageListener(MESSAGE_FEED);
    }

    /** Hands each new IM message to MessageEvent (one listener for the process). */
    private static final TIMMessageListener MESSAGE_FEED = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> list) {
            for (TIMMessage message : list) {
                MessageEvent.getInstance().onNewMessage(message);
            }
            return false;
        }
    };

    private final Runnable memberOnline = new Runnable() {
        @Override
        public void run() {
            if (user == null || user.getType() == 2) {
                return;
            }
            if (token == null) {            // a login reply sets the token just after the user
                handler.postDelayed(this, 500);
                return;
            }
            Connector.memberOnline(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    response.close();
                }
            });
        }
    };

    /**
     * A looker has logged in: tells the backend that the member is online, so anchors can call.
     */
    public void callLooker() {
        handler.removeCallbacks(memberOnline);
        handler.post(memberOnline);
    }

    /**
     * The app is left: the IM session ends and the member is dropped (the saved token stays for
     * the next auto-login).
     */
    public void logout() {
        handler.removeCallbacks(memberOnline);
        ILiveLoginManager.getInstance().iLiveLogout(null);
        user = null;
    }

    /**
     * The member's account was frozen: back to the looker's home, which warns and logs out. No
     * screen of the member stays behind it.
     */
    public void freezeToLooker() {
        toLooker("freeze");
    }

    /**
     * A reply said the token is unknown (logged in elsewhere): back to the looker's home, which
     * tells so and logs out, with no screen of the member behind it. Runs once per token.
     */
    void loginOut() {
        if (token == null || token.equals(loginOutToken)) {
            return;
        }
        loginOutToken = token;
        toLooker("logout");
    }

    /** Ends the IM session and opens the looker's home with that flag, clearing every other screen. */
    private void toLooker(String flag) {
        ILiveLoginManager.getInstance().iLiveLogout(null);
        SharePreference.putBoolean(this, "autologin", false);
        startActivity(new Intent(this, LookerUserActivity.class).putExtra(flag, true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
