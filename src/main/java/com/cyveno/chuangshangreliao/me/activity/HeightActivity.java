/*
 * Edits the user's height. The trimmed text is checked for emptiness and sent as the "height"
 * field through Connector.changeUserInfo. Only when the server answers OK is the cached
 * App.app.user updated and the screen closed; any other answer shows the server's message.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.common.BaseEntity;
import com.cyveno.chuangshangreliao.common.util.Connector;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HeightActivity extends BaseActivity {

    @BindView(R.id.edittext)
    EditText edittext;

    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_height);
        ButterKnife.bind(this);
        // Version 2 of the app uses the purple header colour.
        if (App.app.APPVERSIONS==2){
            rl_top.setBackgroundColor(0xff956eff);
        }
    }

    @OnClick({R.id.back, R.id.tv_save})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_save:
                // The value is trimmed, so input of only spaces counts as empty. It is sent as a
                // string with no numeric check.
                final String height=edittext.getText().toString().trim();
                if (height.length()==0){
                    showToast("请输入身高");
                    return;
                }

                if (height.length()!=0){
                    Connector.changeUserInfo("height", height, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("身高修改失败");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The response is parsed on the callback thread, and the UI result is
                            // posted to the main thread.
                            final BaseEntity baseEntity=new Gson().fromJson(response.body().string(), BaseEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A logged-out response does nothing here: there is no toast
                                    // and the screen does not close.
                                    if (!baseEntity.isLoginOut()){
                                        if (baseEntity.isOK()){
                                            // The cached user is updated only after the server
                                            // confirms, so the local height never gets ahead of
                                            // the server.
                                            App.app.user.setHeight(height);
                                            finish();
                                        }else {
                                            showToast(baseEntity.getMessage());
                                        }
                                    }
                                }
                            });
                        }
                    });
                }

                break;
        }
    }
}
