/*
 * Final step of a password reset: it takes the phone number from the intent and two password
 * entries. The password must be exactly 6 characters and both entries must match. The new password
 * is sent as the "password" field of updatePassword. On success it returns to the login screen
 * chosen by App.app.APPVERSIONS and finishes.
 */
package com.cyveno.chuangshangreliao.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.common.BaseEntity;
import com.cyveno.chuangshangreliao.common.util.Connector;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class ForgetPassword2 extends BaseActivity {
    @BindView(R.id.et_password1)
    EditText et_password1;
    @BindView(R.id.et_password2)
    EditText et_password2;
    /**
     * Null when the activity was started without the "phonenumber" extra.
     */
    private String phonenumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password2);
        ButterKnife.bind(this);
        phonenumber=getIntent().getStringExtra("phonenumber");

    }
    @OnClick({R.id.back,R.id.tv_confirm})
    void onclick(View view){
        switch (view.getId()){
            case R.id.tv_confirm:
                String password1 = et_password1.getText().toString().trim();
                String password2 = et_password2.getText().toString().trim();
                // Exactly 6 characters after trimming, e.g. "12345" and "1234567" are both
                // rejected.
                if(password1.length()!=6){
                    showToast("请输入6位密码");
                    return;
                }
                if (!password2.equals(password1)){
                    showToast("两次输入的密码不一致");
                    return;
                }
                // With no phone number, confirm does nothing and shows no message.
                if(phonenumber!=null){
                    Connector.updatePassword(phonenumber, "password", password1, new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("修改密码失败");
                                }
                            });
                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // If parse returns null, no Toast or navigation follows.
                            final BaseEntity baseEntity = Connector.parse(response.body().string(), BaseEntity.class, call, this);
                            if (baseEntity == null) {
                                return;
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (baseEntity.isOK()){
                                        // APPVERSIONS 2 selects Login2Activity, and any other
                                        // value selects LoginActivity. CLEAR_TOP with SINGLE_TOP
                                        // reuses an existing login instance in the task and
                                        // removes the reset screens above it.
                                        startActivity(new Intent(getApplicationContext(),App.app.APPVERSIONS==2?Login2Activity.class:LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                        showToast("修改密码成功");
                                        // Finishing also covers the case where the login activity
                                        // was not in the back stack and was newly created.
                                        finish();
                                    }
                                    else {
                                        showToast(baseEntity.getMessage());
                                    }

                                }
                            });
                        }
                    });
                }


                break;
            case R.id.back:
                finish();
                break;
        }
    }
}
