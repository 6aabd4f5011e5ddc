/*
 * Splash screen that starts loading app data and then moves on to the right home screen four
 * seconds later. On a fresh task it sets the logo for the current app variant and asks the server
 * for version information. When saved settings allow it, it also logs in again with the stored
 * token, which includes signing in to the iLive service. The delayed handler message then reads
 * the shared App state: a logged-in user of type 2 goes to the live-user screen, and anyone else
 * goes to the looker screen. The network calls run alongside the timer, so routing sees the
 * logged-in user only if the login reply arrived before the message fires.
 */
package com.cyveno.chuangshangreliao.home.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.util.PushMessageUtil;
import com.cyveno.chuangshangreliao.common.util.SharePreference;
import com.cyveno.chuangshangreliao.home.entity.LoginEntity;
import com.cyveno.chuangshangreliao.home.entity.VersionEntity;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.impl.ILVBLogin;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 启动页
 */

public class HomeActivity extends BaseActivity {

    /**
     * The what value of the delayed navigation message; onDestroy removes pending messages by this
     * value.
     */
    private final int SKIP = 1;
    @BindView(R.id.iv_applogo)
    ImageView iv_applogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // When another activity already sits at the root of this task, the splash closes at once
        // without scheduling navigation or network calls, leaving the existing stack as it is.
        if (!isTaskRoot()) {
            finish();
        } else {
            // 4000 ms is how long the splash stays before handleMessage routes onward.
            handler.sendEmptyMessageDelayed(SKIP, 4000);

            ButterKnife.bind(this);
            // An APPVERSIONS value other than 1 or 2 keeps whatever image the layout sets.
            if (App.app.APPVERSIONS == 1) {
                iv_applogo.setImageResource(R.mipmap.applogo);
            } else if (App.app.APPVERSIONS == 2) {
                iv_applogo.setImageResource(R.mipmap.applogo2);
            }
            getVersion();
            autologin();
        }
    }


    private void getVersion() {
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // The installed version name is sent to the server. A failure is ignored, and the reply is
        // stored in App.app.versionEntity on the main thread only when it reports OK.
        Connector.getVersion(info.versionName, getApplicationContext(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.toString();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final VersionEntity versionEntity = new Gson().fromJson(response.body().string(), VersionEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (versionEntity.isOK()) {
                            App.app.versionEntity = versionEntity;
                        }
                    }
                });
            }
        });
    }

    private void autologin() {
        // Automatic login runs only when no user is loaded yet, the "autologin" preference is true
        // and a token is stored; the token is copied into App.app.token before the request.
        if (App.app.user == null) {
            if (SharePreference.getBoolean(getApplicationContext(), "autologin")) {
                if (SharePreference.getString(getApplicationContext(), "token") != null) {
                    App.app.token = SharePreference.getString(getApplicationContext(), "token");
                    autoLogin();
                }
            }
        }
    }

    private void autoLogin() {
        Connector.touristAutoLogin(SharePreference.getString(getApplicationContext(), "token"), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //登录失败啦
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String ss = response.body().string();
                // A null result from Connector.parse ends handling with no change to App state.
                final LoginEntity loginEntity = Connector.parse(ss, LoginEntity.class, call, this);
                if (loginEntity == null) {
                    return;
                }
                if (loginEntity.isOK()) {
                    // App.app.user is set before the iLive login result is known, so routing
                    // depends on the server login alone.
                    App.app.user = loginEntity.getDatas().getMemberInfo();
                    App.app.callLooker();
                    // The member id is turned into a string for the iLive login. Success registers
                    // offline push, while an error only shows a poor-network toast.
                    ILVBLogin.getInstance().iLiveLogin(loginEntity.getDatas().getMemberInfo().getId() + "", loginEntity.getDatas().getSig(), new ILiveCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            //申请离线推送
                            new PushMessageUtil(getApplicationContext());
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("当前网络不佳，可能影响您的正常体验");
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending message keeps handleMessage from starting a screen after the splash
        // is gone, for example when the user leaves within four seconds.
        handler.removeMessages(SKIP);
    }

    /**
     * Runs on the main thread. User type 2 opens the live-user screen, any other type or no user
     * opens the looker screen, and the splash finishes in every case.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (App.app.user != null) {
                if (App.app.user.getType() == 2) {
                    startActivity(new Intent(getApplicationContext(), LiveUserActivity.class));
                } else {
                    startActivity(new Intent(HomeActivity.this, LookerUserActivity.class));
                }
            } else {
                startActivity(new Intent(HomeActivity.this, LookerUserActivity.class));
            }
            finish();
        }
    };

}
