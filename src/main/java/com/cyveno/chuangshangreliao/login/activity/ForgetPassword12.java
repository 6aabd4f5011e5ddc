/*
 * Phone-and-code screen for a password reset, built on the activity_forget_password12 layout. A
 * code request sends an SMS code, and a Timer counts down once per second. A main-thread Handler
 * shows each value on the button and unlocks requests at zero. Confirm sends the code as the
 * "verifyMsg" field of updatePassword; if accepted, ForgetPassword2 opens with the phone number.
 */
package com.cyveno.chuangshangreliao.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.common.BaseEntity;
import com.cyveno.chuangshangreliao.common.util.Connector;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

public class ForgetPassword12 extends BaseActivity {
    @BindView(R.id.et_phonenumber)
    EditText et_phonenumber;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_verificationcode)
    TextView tv_verificationcode;
    /**
     * Request lock shared by the click handler and the Handler: false during a countdown, true
     * again once 0 arrives.
     */
    boolean verificationcode=true;
    /**
     * Replaced on each code request; cancelled in onDestroy.
     */
    Timer timer;
    /**
     * Field initialised on the main thread, so messages are handled on the main looper, where view
     * updates are allowed.
     */
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Zero means the countdown is over: restore the prompt text and allow a new request.
            if (msg.what==0){
                tv_verificationcode.setText("重新获取验证码");
                verificationcode=true;
            }else {
                // The remaining seconds are shown with an "  S" suffix, e.g. 15 becomes "15  S".
                tv_verificationcode.setText(msg.what+"  S");
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password12);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            // Null when no code was requested, hence the check; cancelling stops ticks after the
            // screen is destroyed.
            timer.cancel();
        }
    }

    @OnClick({R.id.tv_confirm,R.id.back,R.id.tv_verificationcode})
    void onclick(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.tv_confirm:
                final String phonenumber = et_phonenumber.getText().toString().trim();
                String code = et_code.getText().toString().trim();
                // Exact lengths are required: 11 characters for the phone and 6 for the code, e.g.
                // a 10-digit number is rejected before any request.
                if (phonenumber.length()!= 11) {
                    showToast("请输入有效的手机号码");
                    return;
                }
                if (code.length()!=6) {
                    showToast("请输入有效的验证码");
                    return;
                }
                // The server checks the code through the "verifyMsg" field of the same call that
                // later sets the password.
                Connector.updatePassword(phonenumber, "verifyMsg", code, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("验证码验证失败");
                            }
                        });
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // If parse returns null, the method returns with no UI update.
                        final BaseEntity baseEntity = Connector.parse(response.body().string(), BaseEntity.class, call, this);
                        if (baseEntity == null) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (baseEntity.isOK()){
                                    // ForgetPassword2 reads this "phonenumber" extra for its
                                    // request.
                                    startActivity(new Intent(getApplicationContext(),ForgetPassword2.class).putExtra("phonenumber",phonenumber));
                                }
                                else {
                                    showToast(baseEntity.getMessage());
                                }

                            }
                        });
                    }
                });

                break;
            case R.id.tv_verificationcode:
                String phonenumber1=et_phonenumber.getText().toString().trim();
                // The phone is checked again here because a code request needs it too.
                if (phonenumber1.length()!=11){
                    showToast("请输入有效的手机号码");
                    return;
                }
                // Only one countdown runs at a time; extra taps do nothing until the handler
                // resets the flag.
                if (verificationcode){
                    getcode(phonenumber1);
                    timer=new Timer();
                    TimerTask timerTask=new TimerTask() {
                        // The counter belongs to this task, so each request restarts at 60.
                        int time=60;
                        @Override
                        public void run() {
                            time--;
                            if (time==0){
                                // At 0 the timer is cancelled and the 0 is still sent, which
                                // unlocks the button. The values run 59, 58, …, 0, about one
                                // second apart.
                                timer.cancel();
                            }
                            handler.sendEmptyMessage(time);
                        }
                    };
                    // Starts at once and repeats every second on a background Timer thread.
                    timer.schedule(timerTask,0,1000);
                    // Set in the same click, before any tick, so a quick double tap starts only
                    // one timer.
                    verificationcode=false;
                }

                break;
        }
    }

    /**
     * 获取验证码
     * @param phonenumber
     */
    private void getcode(String phonenumber) {
        // Both callbacks run off the UI thread, so their Toasts go through runOnUiThread.
        Connector.getCode(phonenumber, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("发送验证码失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // When parse yields null, the callback ends silently.
                final BaseEntity baseEntity = Connector.parse(response.body().string(), BaseEntity.class, call, this);
                if (baseEntity == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A logged-out response shows no Toast.
                        if (!baseEntity.isLoginOut()){
                            if (baseEntity.isOK()){
                                showToast("验证码发送成功");
                            }
                            else {
                                showToast(baseEntity.getMessage());
                            }
                        }
                    }
                });
            }
        });
    }
}
