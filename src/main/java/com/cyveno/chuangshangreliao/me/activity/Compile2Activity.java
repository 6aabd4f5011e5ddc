/*
 * Settings screen: it shows whether the cached user in App.app.user receives messages and the
 * installed version name, and handles taps for the message switch, IssueActivity, chat clearing,
 * the update row and logout. The message switch and the cached user are kept in step: a tap posts
 * the new receiveMsg value to the server, and the switch changes only after the server accepts it.
 * onResume reloads the user from the server and reruns init, which re-reads the switch and
 * rebuilds the dialogs. While the screen exists, its instance is also held in the static
 * compile2Activity field.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.common.BaseEntity;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.util.SharePreference;
import com.cyveno.chuangshangreliao.home.activity.LookerUserActivity;
import com.cyveno.chuangshangreliao.home.entity.UserEntity;
import com.cyveno.chuangshangreliao.im.view.ClearMessageDialog;
import com.cyveno.chuangshangreliao.im.view.ClearedMessageDialog;
import com.cyveno.chuangshangreliao.im.view.ClearingMessageDialog;
import com.cyveno.chuangshangreliao.login.activity.LogoutActivity;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 设置页
 */

public class Compile2Activity extends BaseActivity {

    /**
     * Selected means receiveMsg is 1; unselected means 0.
     */
    @BindView(R.id.iv_message)
    ImageView iv_message;
    @BindView(R.id.tv_versions)
    TextView tv_versions;
    /**
     * These three dialogs follow each other: confirm, in progress, done. init creates them and
     * wires the confirm dialog's clear callback.
     */
    private ClearMessageDialog clearMessageDialog;
    private ClearedMessageDialog clearedMessageDialog;
    private ClearingMessageDialog clearingMessageDialog;
    /**
     * Static handle to the current instance. init sets it and onDestroy resets it to null.
     */
    public static Compile2Activity compile2Activity = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compile2);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Runs from onCreate and again from onResume after each successful refresh. Each run
     * re-assigns the static handle, re-reads the switch and builds fresh dialogs.
     */
    private void init() {
        compile2Activity = this;
        // Needs App.app.user to be non-null. A receiveMsg of 1 selects the switch, and any other
        // value clears it.
        if (App.app.user.getReceiveMsg() == 1){
            iv_message.setSelected(true);
        }else{
            iv_message.setSelected(false);
        }
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            tv_versions.setText("V " + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        clearMessageDialog = new ClearMessageDialog(this, R.style.DialogTheme);
        clearedMessageDialog = new ClearedMessageDialog(this, R.style.DialogTheme);
        clearingMessageDialog = new ClearingMessageDialog(this, R.style.DialogTheme);
        clearMessageDialog.setOnclickListener(new ClearMessageDialog.OnclickListener() {
            @Override
            public void clear() {
                clearMessageDialog.dismiss();
                clearingMessageDialog.show();

                if (LookerUserActivity.instance.imFragment != null) {
                    LookerUserActivity.instance.imFragment.clearMessage();
                }

                clearingMessageDialog.dismiss();
                clearedMessageDialog.show();

            }
        });
    }

    @OnClick({R.id.back, R.id.ll_message, R.id.ll_issue, R.id.ll_clearcache, R.id.ll_update, R.id.tv_logout})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_message:
                // The value sent is the opposite of the switch: selected sends 0 and unselected
                // sends 1. For example, a selected switch sends "0", and on success it becomes
                // unselected and the cached receiveMsg becomes 0.
                int receiveMsg;
                if(iv_message.isSelected()){
                    receiveMsg = 0;
                }else{
                    receiveMsg = 1;
                }
                Connector.changeUserInfo("receiveMsg", receiveMsg + "", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("修改失败");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is parsed here, while every view and cached-user update is
                        // posted to the UI thread.
                        final BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (baseEntity.isOK()) {
                                    // Shows the receiveMsg the server accepted, then copies the new
                                    // state into the cached user so the two stay in step.
                                    iv_message.setSelected(receiveMsg == 1);
                                    if(iv_message.isSelected()){
                                        App.app.user.setReceiveMsg(1);
                                    }else{
                                        App.app.user.setReceiveMsg(0);
                                    }
                                } else {
                                    showToast("修改失败");
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.ll_issue:
                startActivity(new Intent(getApplicationContext(), IssueActivity.class));
                break;
            case R.id.ll_clearcache:
                clearMessageDialog.show();
                break;
            case R.id.ll_update:
                // No version lookup happens here; the row only shows a fixed message.
                showToast("当前版本为最新版本");
                break;
            case R.id.tv_logout:
                // Type 0 users are sent to LogoutActivity. Every other type is logged out in
                // place: LookerUserActivity's logout runs, the iLive session ends, the cached user
                // is dropped and the stored autologin flag is set to false, and then the screen
                // closes.
                if (App.app.user.getType() == 0) {
                    startActivity(new Intent(getApplicationContext(), LogoutActivity.class));
                } else {
                    LookerUserActivity.instance.logout();
                    ILiveLoginManager.getInstance().iLiveLogout(null);
                    App.app.user = null;
                    SharePreference.putBoolean(getApplicationContext(), "autologin", false);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (App.app.user != null) {
            // Refreshes the cached user each time the screen returns to the foreground, so changes
            // made elsewhere reach the switch. A failed request is ignored and the current state
            // stays.
            Connector.getuserinfo(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final UserEntity userEntity = new Gson().fromJson(response.body().string(), UserEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The cached user is replaced only when the server reports success, the
                            // session is still logged in and no logout came in the meantime. init
                            // then re-reads the switch state from it.
                            if (App.app.user != null && userEntity.isOK() && !userEntity.isLoginOut()) {
                                if (userEntity.getDatas() != null && userEntity.getDatas().getUserInfo() != null) {
                                    App.app.user = userEntity.getDatas().getUserInfo();
                                }
                                init();
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static handle so it no longer points at a destroyed activity.
        compile2Activity = null;
    }
}
