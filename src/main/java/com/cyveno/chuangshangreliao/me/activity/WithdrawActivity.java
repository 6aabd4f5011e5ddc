/*
 * Submits a cash withdrawal to an Alipay account, paid for with the user's points. onCreate binds
 * the views; init reads the requested amount from the intent and sets its point cost; initData
 * fetches any saved Alipay name, account and phone to fill in the form. onResume refreshes the
 * shown point balance each time the screen comes forward. Confirming checks the form and calls
 * Connector.getCash. Success returns RESULT_OK to the caller, and a refusal dims the window and
 * shows IntegralDeficiencyPopupwindow.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.cyveno.chuangshangreliao.home.entity.UserEntity;
import com.cyveno.chuangshangreliao.me.entity.WithdrawEntity;
import com.cyveno.chuangshangreliao.me.view.IntegralDeficiencyPopupwindow;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WithdrawActivity extends BaseActivity {

    /**
     * Withdrawal amount taken from the "money" intent extra. integral is its point cost, and init
     * sets both together.
     */
    private int money;
    private int integral;
    private IntegralDeficiencyPopupwindow integralDeficiencyPopupwindow;
    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_consume)
    TextView tv_consume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        init();
        initData();
    }

    private void initData() {
        Connector.getAliPayInfo(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.toString();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is parsed on the callback thread, and only the view updates are posted
                // to the UI thread.
                final WithdrawEntity entity = new Gson().fromJson(response.body().string(),
                        WithdrawEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When the reply is not OK or carries no data, nothing is filled in and
                        // the user types the fields.
                        if (entity.isOK() && entity.getDatas() != null) {
                            et_name.setText(entity.getDatas().getRealName());
                            et_number.setText(entity.getDatas().getAlipay());
                            et_phone.setText(entity.getDatas().getExtractMobile());
                        }
                    }
                });
            }
        });
    }

    private void init() {
        // Reads App.app.user, so a logged-in user must be set before this screen opens.
        tv_integral.setText(App.app.user.getIntegral() + "积分");
        integralDeficiencyPopupwindow = new IntegralDeficiencyPopupwindow(this);
        // Only 100, 200 and 500 are recognised, each costing five points per unit; for example,
        // 200 gives 1000 points. Any other value leaves integral at 0 and leaves the two labels
        // untouched.
        money = getIntent().getIntExtra("money", 100);
        if (money == 100) {
            integral = 500;
            tv_money.setText("100元");
            tv_consume.setText("500积分");
        } else if (money == 200) {
            integral = 1000;
            tv_money.setText("200元");
            tv_consume.setText("1000积分");
        } else if (money == 500) {
            integral = 2500;
            tv_money.setText("500元");
            tv_consume.setText("2500积分");
        }
    }

    @OnClick({R.id.tv_confirm, R.id.back})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_confirm:
                String number = et_number.getText().toString().trim();
                String name = et_name.getText().toString().trim();
                String phone = et_phone.getText().toString().trim();
                // Checks run in order, and the first failure shows its toast and stops. The phone
                // check counts trimmed characters, not digits.
                if (number.length() == 0) {
                    showToast("请填写支付宝账号");
                } else if (name.length() == 0) {
                    showToast("请填写真实姓名");
                } else if (phone.length() != 11) {
                    showToast("请填写完整手机号码");
                } else {
                    // Sends the point cost and amount fixed in init, together with the three
                    // trimmed form values.
                    Connector.getCash(integral, money, number, name, phone, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("提现申请失败");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            final BaseEntity baseEntity = new Gson().fromJson(response.body()
                                    .string(), BaseEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A logged-out reply is ignored here. Any other non-OK reply
                                    // shows the popup.
                                    if (!baseEntity.isLoginOut()) {
                                        if (baseEntity.isOK()) {
                                            setResult(RESULT_OK);
                                            finish();
                                        } else {
                                            // Sets the window alpha to 0.7, then shows the popup
                                            // centred on the root view with id activity_withdraw.
                                            WindowManager.LayoutParams lp = getWindow().getAttributes();
                                            lp.alpha = 0.7f;
                                            getWindow().setAttributes(lp);
                                            integralDeficiencyPopupwindow.showAtLocation(
                                                    (View) findViewById(R.id.activity_withdraw),
                                                    Gravity.CENTER, 0, 0);
                                        }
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

    /**
     * Runs after onCreate and on every return to this screen, so the balance text written by init
     * is replaced with the server value.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getIntegral();
    }

    private void getIntegral(){
        // Failures are ignored, which leaves the balance from init or the previous refresh on
        // screen.
        Connector.getuserinfo(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Unlike the other callbacks, this one updates App.app.user on the callback
                // thread; only the label change is posted to the UI thread.
                final UserEntity userEntity = new Gson().fromJson(response.body().string(),UserEntity.class);
                if(userEntity.isOK() && userEntity.getDatas()!=null
                        && !userEntity.isLoginOut()){
                    App.app.user.setIntegral(userEntity.getDatas().getUserInfo().getIntegral());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_integral.setText(userEntity.getDatas().getUserInfo().getIntegral()+" 积分");
                        }
                    });
                }
            }
        });
    }

}
