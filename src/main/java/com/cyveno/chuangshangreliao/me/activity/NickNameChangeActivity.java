/*
 * Lets the member edit their nickname and submit it to the server. The text field starts with the
 * current nickname, and a counter shows how many of 8 characters remain. Saving sends the trimmed
 * text through Connector.changeUserInfo. Only on a success reply does it update App.app.user and
 * close the screen.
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

public class NickNameChangeActivity extends BaseActivity {
    @BindView(R.id.et_nickname)
    EditText et_nickname;

    @BindView(R.id.tv_number)
    TextView tv_number;

    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

    @BindView(R.id.tv_save)
    TextView tv_save;


    /**
     * Character limit used only by the counter; typing past it is not blocked, and the counter
     * goes negative (9 trimmed characters shows -1).
     */
    int number = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_nick_name_change);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        if (App.app.APPVERSIONS == 2) {
            rl_top.setBackgroundColor(0xff956eff);
        }
        // The watcher is attached before the nickname is prefilled below, so the setText call also
        // updates the counter for the existing name.
        et_nickname.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_number.setText((number - s.toString().trim().length()) + "");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The cursor is moved to the end of the prefilled name so typing appends to it.
        if (App.app.user.getNickname() != null) {
            et_nickname.setText(App.app.user.getNickname());
            et_nickname.setSelection(et_nickname.getText().toString().length());
        }
    }


    @OnClick(value = {R.id.back, R.id.tv_save})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.tv_save:
                // Whitespace is trimmed before both the empty check and the request, so an
                // all-space entry is rejected locally.
                final String nickname = et_nickname.getText().toString().trim();
                if(nickname.length()==0){
                    showToast("昵称不能为空");
                    break;
                }
                Connector.changeUserInfo("nickname", nickname, new Callback() {

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // A logged-out reply shows nothing and leaves the screen open. Any
                                // other non-OK reply shows the server's message.
                                if (!baseEntity.isLoginOut()) {
                                    if (baseEntity.isOK()) {
                                        showToast("信息已提交审核，审核通过后才会显示");
                                        // The local member is updated right away so MeActivity
                                        // shows the new name even before its onResume refresh
                                        // returns.
                                        App.app.user.setNickname(nickname);
                                        NickNameChangeActivity.this.finish();
                                    } else {
                                        showToast(baseEntity.getMessage());
                                    }
                                }
                            }
                        });

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                showToast("昵称修改失败");
                            }
                        });
                    }
                });
                break;
            default:
                break;
        }
    }
}
