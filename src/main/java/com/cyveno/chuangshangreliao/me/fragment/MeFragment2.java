/*
 * Shows a profile detail page and routes three taps to recharge or edit screens. Nothing is drawn
 * from the cache: onResume fetches user info from the server only when App.app.user is set,
 * replaces the shared user on a good answer, and passes the fresh MemberInfo to showData on the UI
 * thread.
 */
package com.cyveno.chuangshangreliao.me.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseFragment;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.util.GlideUtil;
import com.cyveno.chuangshangreliao.common.view.CircleImageView;
import com.cyveno.chuangshangreliao.home.entity.MemberInfo;
import com.cyveno.chuangshangreliao.home.entity.UserEntity;
import com.cyveno.chuangshangreliao.me.activity.ChongZhiActivity;
import com.cyveno.chuangshangreliao.me.activity.Compile2Activity;
import com.cyveno.chuangshangreliao.me.activity.Compile3Activity;
import com.tendcloud.tenddata.TCAgent;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MeFragment2 extends BaseFragment {
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.iv_head)
    CircleImageView iv_head;

    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.iv_compile1)
    ImageView iv_compile1;

    @BindView(R.id.tv_high)
    TextView tv_high;
    @BindView(R.id.tv_hometown)
    TextView tv_hometown;
    @BindView(R.id.tv_character)
    TextView tv_character;
    @BindView(R.id.tv_gold)
    TextView tv_gold;
    @BindView(R.id.tv_constellation)
    TextView tv_constellation;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_signature)
    TextView tv_signature;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me2, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Null input draws nothing. The head image comes from App.app.user rather than the argument,
     * so the shared user must be set; onResume stores it from the same payload just before calling
     * this.
     */
    public void showData(MemberInfo memberInfo) {
        if (memberInfo != null) {
            // Type 2 users pass 2 to loadCircleImage, all other types pass 1.
            if (App.app.user.getType() == 2) {
                GlideUtil.loadCircleImage(getContext(), App.app.user.getPhoto(), 2, iv_head);
            } else {
                GlideUtil.loadCircleImage(getContext(), App.app.user.getPhoto(), 1, iv_head);
            }

            tv_gold.setText(memberInfo.getMoney() + "");
            if (memberInfo.getNickname() != null) {
                tv_nickname.setText(memberInfo.getNickname());
            } else {
                // A null nickname shows the numeric id instead.
                tv_nickname.setText(memberInfo.getId() + "");
            }
            tv_id.setText(memberInfo.getId() + "");
            // Only "1" and "2" map to labels; any other non-null value leaves the text as it was,
            // and a null sex shows the same label as "1".
            if (memberInfo.getSex() != null) {
                if (memberInfo.getSex().equals("1")) {
                    tv_sex.setText("男");
                } else if (memberInfo.getSex().equals("2")) {
                    tv_sex.setText("女");
                }
            } else {
                tv_sex.setText("男");
            }

            // Empty or null fields are skipped here and below, so each TextView keeps its earlier
            // or layout text instead of being cleared.
            if (!TextUtils.isEmpty(memberInfo.getMsignature())) {
                tv_signature.setText(memberInfo.getMsignature());
            }


            if (!TextUtils.isEmpty(memberInfo.getNature())) {
                tv_character.setText(memberInfo.getNature());
            }
            if (!TextUtils.isEmpty(memberInfo.getAge())) {
                tv_age.setText(memberInfo.getAge());
            }
            if (!TextUtils.isEmpty(memberInfo.getConstellation())) {
                tv_constellation.setText(memberInfo.getConstellation());
            }
            if (!TextUtils.isEmpty(memberInfo.getHeight())) {
                tv_high.setText(memberInfo.getHeight());
            }
            if (!TextUtils.isEmpty(memberInfo.getHometown())) {
                tv_hometown.setText(memberInfo.getHometown());
            }
        }
    }


    /**
     * ll_gold logs the same analytics event as the recharge entries in MeFragment before opening
     * the recharge screen.
     */
    @OnClick({R.id.ll_compile, R.id.ll_gold, R.id.iv_compile1})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_gold:

                TCAgent.onEvent(getContext(), "我的页面充值金币和会员");

                startActivity(new Intent(getContext(), ChongZhiActivity.class));
                break;
            case R.id.iv_compile1:
                startActivity(new Intent(getContext(), Compile2Activity.class));
                break;

            case R.id.ll_compile:
                startActivity(new Intent(getContext(), Compile3Activity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without a cached user no request is sent, and the page stays as inflated or as last
        // drawn.
        if (App.app.user != null) {
            Connector.getuserinfo(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final UserEntity userEntity = new Gson().fromJson(response.body().string(), UserEntity.class);
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (userEntity.isOK()) {
                                    // An expired-token answer does nothing, leaving both the
                                    // cached user and the page unchanged.
                                    if (userEntity.isLoginOut()) { // token 过期
                                    } else {
                                        if (userEntity.getDatas() != null && userEntity.getDatas().getUserInfo() != null) {
                                            App.app.user = userEntity.getDatas().getUserInfo();
                                        }

                                        // Runs even when datas is null; showData then receives
                                        // null and draws nothing.
                                        showData(userEntity.getDatas() != null ? userEntity.getDatas().getUserInfo() : null);
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }
    }
}
