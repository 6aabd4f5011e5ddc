/*
 * Collects a name, an 11-character phone number and a suggestion, and posts them to the server
 * through Connector.submitAdvise. ButterKnife binds the three input fields in onCreate, and the
 * click handler checks them in order before sending. The network callbacks arrive off the main
 * thread, so every toast and the finish call are posted back with runOnUiThread.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.common.BaseEntity;
import com.cyveno.chuangshangreliao.common.util.Connector;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SuggestActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phonenumber)
    EditText et_phonenumber;
    @BindView(R.id.et_suggest)
    EditText et_suggest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        ButterKnife.bind(this);
    }

    /**
     * Handles both the back button and submit. Checking stops at the first failing field, so with
     * an empty name and a short phone only the name prompt appears.
     */
    @OnClick({R.id.tv_submit, R.id.back})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_submit:
                if (et_name.getText().toString().trim().length() == 0) {
                    showToast("请填写姓名");
                } else if (et_phonenumber.getText().toString().trim().length() != 11) {
                    showToast("请填写11位电话号码");
                } else if (et_suggest.getText().toString().trim().length() == 0) {
                    showToast("请填写您的建议");
                } else {
                    // Each field is trimmed again here so the server gets the same text that
                    // passed the checks.
                    Connector.submitAdvise(et_name.getText().toString().trim(), et_phonenumber
                            .getText().toString().trim(), et_suggest.getText().toString().trim(),
                            new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToast("提交失败");
                                        }
                                    });
                                }

                                @Override
                                public void onResponse(Call call, Response response)
                                        throws IOException {
                                    // The body is read and parsed on the callback thread, and only
                                    // the result is handed to the UI thread.
                                    final BaseEntity baseEntity = new Gson().fromJson(response
                                            .body().string(), BaseEntity.class);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // When the server reply is not OK, nothing is shown
                                            // and the screen stays open.
                                            if (baseEntity.isOK()) {
                                                showToast("提交成功");
                                                finish();
                                            }
                                        }
                                    });
                                }
                            });
                }
                break;
            default:
                break;
        }
    }
}
