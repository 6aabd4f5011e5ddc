/*
 * Shows a VIP recharge screen with up to six plan rows and the VIP expiry date. Three of the rows
 * are selectable, and the chosen plan is kept in sortId. init, run from onActivityCreated after
 * ButterKnife binding, reveals optional rows based on App.app.APPVERSIONS, App.app.Full and the
 * channel string. It then selects the first plan and shows the cached expiry. onResume requests
 * fresh user info through Connector and stores the new expiry in App.app.user. If the fragment
 * still has an activity, it then updates the label on the UI thread.
 */
package com.cyveno.chuangshangreliao.me.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseFragment;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.home.entity.UserEntity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ChongZhiVIPFragmeng extends BaseFragment {
    @BindView(R.id.ll_1)
    LinearLayout ll_1;

    /**
     * Plan number counted in reverse: ll_1 is 3, ll_2 is 2 and ll_3 is 1. It starts at 3 to match
     * ll_1 being pre-selected in init.
     */
    public int sortId=3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_chongzhi_vip,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        // ll_5 appears only when APPVERSIONS is 1 and Full is true. Otherwise it keeps the
        // visibility the layout gives it.
        if (App.app.APPVERSIONS==1&&App.app.Full){
            ll_5.setVisibility(View.VISIBLE);
        }
        // ll_6 and its divider line_6 appear when APPVERSIONS is 1 and the channel resource is any
        // value other than the excluded one.
        if (App.app.APPVERSIONS==1&&!getString(R.string.channel).equals("xiaomi")){
            ll_6.setVisibility(View.VISIBLE);
            line_6.setVisibility(View.VISIBLE);
        }
        ll_1.setSelected(true);
        // vipEndTime is a string of epoch milliseconds. Long.parseLong throws
        // NumberFormatException on a non-numeric value. The result is formatted as yyyy-MM-dd in
        // the device's default time zone.
        if (App.app.user.getVipEndTime()!=null) {
            tv_vip.setText("到期时间："+new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(App.app.user.getVipEndTime()))));
            tv_vip.setTextColor(ContextCompat.getColor(getContext(),R.color.colorffdb45));
        }
    }
    @BindView(R.id.tv_vip)
    TextView tv_vip;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.ll_3)
    LinearLayout ll_3;
    @BindView(R.id.ll_4)
    LinearLayout ll_4;
    @BindView(R.id.ll_5)
    LinearLayout ll_5;
    @BindView(R.id.ll_6)
    LinearLayout ll_6;
    @BindView(R.id.line_6)
    View line_6;
    @BindView(R.id.line4)
    View line4;

    /**
     * Only ll_1 to ll_3 are handled. Each case selects its own row, deselects the other two and
     * sets the reversed plan number; for example, tapping ll_3 gives sortId 1.
     */
    @OnClick({R.id.ll_1,R.id.ll_2,R.id.ll_3})
    void onclick(View view){
        switch (view.getId()){
            case R.id.ll_1:
                sortId=3;
                ll_1.setSelected(true);
                ll_2.setSelected(false);
                ll_3.setSelected(false);
                break;
            case R.id.ll_2:
                sortId=2;
                ll_1.setSelected(false);
                ll_2.setSelected(true);
                ll_3.setSelected(false);
                break;
            case R.id.ll_3:
                sortId=1;
                ll_1.setSelected(false);
                ll_2.setSelected(false);
                ll_3.setSelected(true);
                break;
        }

    }
    /**
     * Reloads the expiry on each resume, so the label reflects the fetched value rather than only
     * the cached one.
     */
    @Override
    public void onResume() {
        super.onResume();
        getVipEndTime();
    }

    private void getVipEndTime() {
        Connector.getuserinfo(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final UserEntity userEntity=new Gson().fromJson(response.body().string(),UserEntity.class);
                if (userEntity.isOK()&&!userEntity.isLoginOut()&&userEntity.getDatas()!=null){
                    // The expiry is copied into App.app.user before the activity check, even when
                    // it is null. The cache therefore updates even after the fragment is detached.
                    App.app.user.setVipEndTime(userEntity.getDatas().getUserInfo().getVipEndTime());
                    if (getActivity()!=null){
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (userEntity.getDatas().getUserInfo().getVipEndTime()!=null) {
                                    tv_vip.setText("到期时间："+new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(userEntity.getDatas().getUserInfo().getVipEndTime()))));
                                    tv_vip.setTextColor(ContextCompat.getColor(tv_vip.getContext(),R.color.colorffdb45));
                                }
                            }
                        });
                    }
                }
            }
        });
    }
}
