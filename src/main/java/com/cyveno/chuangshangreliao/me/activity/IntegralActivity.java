/*
 * Shows the user's points balance and lets them pick a withdrawal amount of 100, 200 or 500, then
 * opens WithdrawActivity with that amount. The balance is fetched again from the server on every
 * resume. A RESULT_OK return shows a success banner for three seconds before the next button comes
 * back.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.home.entity.UserEntity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class IntegralActivity extends BaseActivity {

    @BindView(R.id.ll_withdrawsucceed)
    LinearLayout ll_withdrawsucceed;

    @BindView(R.id.iv_100)
    ImageView iv_100;

    @BindView(R.id.iv_200)
    ImageView iv_200;

    @BindView(R.id.iv_500)
    ImageView iv_500;

    @BindView(R.id.tv_next)
    TextView tv_next;

    @BindView(R.id.tv_integral)
    TextView tv_integral;

    /**
     * Stays 0 until a tile is chosen, and the next button refuses to continue while it is 0.
     */
    private int money;

    /**
     * Request code for WithdrawActivity. onActivityResult does not check it.
     */
    private int WITHFRAW=1;

    /**
     * This Handler is created during field initialisation on the main thread, so it runs there.
     * Whatever message it receives, it hides the banner and shows the next button again.
     */
    Handler handler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ll_withdrawsucceed.setVisibility(View.GONE);
            tv_next.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The cached balance is shown at once, and onResume then replaces it with the server's
        // value.
        tv_integral.setText(App.app.user.getIntegral()+"积分");
    }

    @OnClick({R.id.back, R.id.ll_100, R.id.ll_200, R.id.ll_500,R.id.tv_next})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_100:
                // Each tile sets money and selects only its own icon, so exactly one icon is
                // highlighted after any tile is tapped.
                money=100;
                iv_100.setSelected(true);
                iv_200.setSelected(false);
                iv_500.setSelected(false);
                break;
            case R.id.ll_200:
                money=200;
                iv_100.setSelected(false);
                iv_200.setSelected(true);
                iv_500.setSelected(false);
                break;
            case R.id.ll_500:
                money=500;
                iv_100.setSelected(false);
                iv_200.setSelected(false);
                iv_500.setSelected(true);
                break;
            case R.id.tv_next:
                if (money==0){
                    showToast("请选择提现金额");
                    return;
                }
                // The chosen amount is passed as the int extra "money".
                startActivityForResult(new Intent(getApplicationContext(),WithdrawActivity.class)
                .putExtra("money",money),WITHFRAW);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the return from WithdrawActivity, so the balance
        // reflects a withdrawal just made.
        getIntegral();
    }

    private void getIntegral(){
        // A network failure is ignored, and the label keeps its last value.
        Connector.getuserinfo(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final UserEntity userEntity=new Gson().fromJson(response.body().string(), UserEntity.class);
                // Only an OK, not-logged-out response with data updates anything. The cache is
                // written on the callback thread, and only the label update is posted to the main
                // thread.
                if (userEntity.isOK()&&!userEntity.isLoginOut()){
                    if (userEntity.getDatas()!=null){
                        App.app.user.setIntegral(userEntity.getDatas().getUserInfo().getIntegral());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_integral.setText(userEntity.getDatas().getUserInfo().getIntegral()+" 积分");
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK swaps the next button for the success banner. Message 11 is sent with a
        // 3000 ms delay, so a result at time t hides the banner again at t + 3000 ms.
        if (resultCode==RESULT_OK){
            tv_next.setVisibility(View.GONE);
            ll_withdrawsucceed.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(11,3000);
        }
    }
}
