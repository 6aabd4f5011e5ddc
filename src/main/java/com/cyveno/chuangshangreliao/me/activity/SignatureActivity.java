/*
 * Lets the signed-in user edit their signature, with a live count of characters left out of 16.
 * Saving sends the trimmed text to the server, and the cached user is updated only after the
 * server accepts it.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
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

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SignatureActivity extends BaseActivity {
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.et_signature)
    EditText et_signature;
    @BindView(R.id.tv_number)
    TextView tv_number;
    /**
     * Budget for the counter, which shows 16 minus the trimmed length and goes negative for longer
     * text; nothing in this class blocks longer input.
     */
    int number = 16;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // App version 2 uses a purple top bar.
        if (App.app.APPVERSIONS == 2) {
            rl_top.setBackgroundColor(0xff956eff);
        }
        // This first fill runs before the watcher is attached, so it does not update the counter.
        if (App.app.user.getSignature()!=null){
            et_signature.setText(App.app.user.getSignature());
            et_signature.setSelection(et_signature.getText().toString().length());
        }
        et_signature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces at the ends are not counted: "hello " gives 16 - 5 = 11.
                tv_number.setText((number-s.toString().trim().length())+"");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Setting the same text again after the watcher is attached fires onTextChanged, so on
        // opening the counter shows what is left for the existing signature.
        if (App.app.user.getSignature()!=null){
            et_signature.setText(App.app.user.getSignature());
            et_signature.setSelection(et_signature.getText().toString().length());
        }

    }

    @OnClick({R.id.back, R.id.tv_save})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                //关闭当前活动界面
                finish();
                break;
            case R.id.tv_save:
                final String signature=et_signature.getText().toString().trim();
                // A signature that is empty after trimming is rejected before any request is made.
                if (signature.length()==0){
                    showToast("签名不能为空");
                    return;
                }
                // The trimmed text is sent under the "msignature" field.
                Connector.changeUserInfo("msignature", signature, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("签名修改失败");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A logged-out reply returns with no toast and no change.
                                if (baseEntity.isLoginOut()) {
                                    return;
                                }
                                if (baseEntity.isOK()){
                                    showToast("信息已提交审核，审核通过后才会显示");
                                    // Both signature fields of the cached user are set to the new
                                    // text before the screen closes.
                                    App.app.user.setSignature(signature);
                                    App.app.user.setMsignature(signature);
                                    finish();
                                }else {
                                    showToast(baseEntity.getMessage());
                                }
                            }
                        });
                    }
                });
                break;
        }
    }
}
