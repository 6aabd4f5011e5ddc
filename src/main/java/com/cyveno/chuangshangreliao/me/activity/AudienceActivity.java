/*
 * Loads one user's public profile, chosen by the "id" intent extra, and fills a small card with
 * photo, nickname, signature and coin balance. init starts an asynchronous Connector request. Its
 * OkHttp callback parses the JSON with Gson on the network thread, then passes the MemberInfo to
 * initdata on the UI thread, because views may only be touched there. When the shown id is the
 * signed-in user's own, the fresh balance is also copied into the shared App.app.user.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.util.GlideUtil;
import com.cyveno.chuangshangreliao.common.view.CircleImageView;
import com.cyveno.chuangshangreliao.home.entity.MemberInfo;
import com.cyveno.chuangshangreliao.home.entity.UserEntity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 围观的弹窗
 */

public class AudienceActivity extends BaseActivity {

    @BindView(R.id.ll_money)
    LinearLayout ll_money;

    @BindView(R.id.iv_head)
    CircleImageView iv_head;

    @BindView(R.id.tv_nickname)
    TextView tv_nickname;

    @BindView(R.id.tv_money)
    TextView tv_money;

    @BindView(R.id.tv_signature)
    TextView tv_signature;

    private int id ;//用户id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audience);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // A missing extra yields 0, which is still sent to the server as the id string "0".
        id = getIntent().getIntExtra("id",0);

        Connector.getlookuserinfo(id+"", new Callback() {
            // Network failures are ignored, so the card keeps its layout defaults.
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final UserEntity userEntity = new Gson().fromJson(response.body().string(), UserEntity.class);

                // All four checks must pass or nothing is shown; the null checks protect the
                // chained getUserInfo() calls below.
                if(userEntity.isOK()&&!userEntity.isLoginOut()&&userEntity.getDatas()!=null&&userEntity.getDatas().getUserInfo()!=null) {

                    // When users view their own card, this keeps their cached balance in step with
                    // the server.
                    if (id == App.app.user.getId()) App.app.user.setMoney(userEntity.getDatas().getUserInfo().getMoney());

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initdata(userEntity.getDatas().getUserInfo());
                        }
                    });
                }
            }
        });



    }


    private void initdata(MemberInfo userInfo) {
        // A null photo falls back to a bundled placeholder, while a null nickname or signature
        // leaves that TextView's existing text unchanged.
        if(userInfo.getPhoto()!=null){
            GlideUtil.loadCircleImage(getApplicationContext(),userInfo.getPhoto(),1,iv_head);
        }else{
            iv_head.setImageResource(R.mipmap.lookerimage);
        }
        if(userInfo.getNickname()!=null){
            tv_nickname.setText(userInfo.getNickname());
        }
        if(userInfo.getMsignature()!=null){
            tv_signature.setText(userInfo.getMsignature());
        }
        // The balance gets a coin suffix, so 120 is shown as "120金币".
        tv_money.setText(userInfo.getMoney()+"金币");
    }
}
