/*
 * Shows a recharge screen with five selectable gold tiers, the user's gold balance and an optional
 * bonus label for each tier. The chosen tier is kept in sortId. After ButterKnife binding,
 * onActivityCreated runs init, which selects the first tier and requests the bonus amounts.
 * onResume separately refreshes the balance. Both requests go through Connector with OkHttp
 * callbacks. Each callback parses the body with Gson on the callback thread, then posts view
 * changes to the activity's UI thread. The balance is also written back into the shared
 * App.app.user object.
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
import com.cyveno.chuangshangreliao.me.entity.DonateGoldEntity;
import com.cyveno.chuangshangreliao.me.entity.DonateGoldInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ChongZhiGoldFragmeng extends BaseFragment {
    @BindView(R.id.ll_30)
    LinearLayout ll_30;

    /**
     * Tier number 1 to 5, matching ll_30 through ll_1000 in that order. It is public, so it can be
     * read from outside the fragment. It starts at 1 and init resets it to 1, matching ll_30 being
     * pre-selected.
     */
    public int sortId=1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_chongzhi_gold,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * Shows the cached balance from App.app.user. The highlight color is applied only when the
     * balance is non-zero, so a zero balance keeps the layout's default color. For example, money
     * 120 shows "120 金币" highlighted.
     */
    private void init() {
        sortId=1;
        if (App.app.user.getMoney()!=0) {
            tv_money.setText(App.app.user.getMoney() + " 金币");
            tv_money.setTextColor(ContextCompat.getColor(getContext(),R.color.colorffdb45));
        }
        tv_money.setText(App.app.user.getMoney() + " 金币");
        // ll_30 is marked selected to match sortId 1. The other tiers keep the default unselected
        // state.
        ll_30.setSelected(true);
        getDonateGold();
    }
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.ll_100)
    LinearLayout ll_100;
    @BindView(R.id.ll_200)
    LinearLayout ll_200;
    @BindView(R.id.ll_500)
    LinearLayout ll_500;
    @BindView(R.id.ll_1000)
    LinearLayout ll_1000;
    @BindView(R.id.tv_donate30)
    TextView tv_donate30;
    @BindView(R.id.tv_donate100)
    TextView tv_donate100;
    @BindView(R.id.tv_donate200)
    TextView tv_donate200;
    @BindView(R.id.tv_donate500)
    TextView tv_donate500;
    @BindView(R.id.tv_donate1000)
    TextView tv_donate1000;

    /**
     * The response list is read by position: indexes 0 to 4 feed tv_donate30 through
     * tv_donate1000. It must therefore hold at least five entries in tier order, or get() throws.
     * A bonus of 0 leaves that label's visibility as the layout set it.
     */
    private void getDonateGold() {
        Connector.getDonateGold(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final DonateGoldEntity donateGoldEntity=new Gson().fromJson(response.body().string(),DonateGoldEntity.class);
                // getActivity() returns null once the fragment is detached, so a late response is
                // dropped instead of touching views.
                if (getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Labels change only for an OK, non-login-out response. Any other
                            // response leaves all five labels untouched.
                            if (!donateGoldEntity.isLoginOut()&&donateGoldEntity.isOK()){
                                if (donateGoldEntity.getDatas().get(0).getDonate()!=0){
                                    tv_donate30.setVisibility(View.VISIBLE);
                                    // For example, entry 0 with donate 50 makes tv_donate30
                                    // visible with the text "赠送50金币".
                                    tv_donate30.setText("赠送"+donateGoldEntity.getDatas().get(0).getDonate()+"金币");
                                }
                                if (donateGoldEntity.getDatas().get(1).getDonate()!=0){
                                    tv_donate100.setVisibility(View.VISIBLE);
                                    tv_donate100.setText("赠送"+donateGoldEntity.getDatas().get(1).getDonate()+"金币");
                                }
                                if (donateGoldEntity.getDatas().get(2).getDonate()!=0){
                                    tv_donate200.setVisibility(View.VISIBLE);
                                    tv_donate200.setText("赠送"+donateGoldEntity.getDatas().get(2).getDonate()+"金币");
                                }
                                if (donateGoldEntity.getDatas().get(3).getDonate()!=0){
                                    tv_donate500.setVisibility(View.VISIBLE);
                                    tv_donate500.setText("赠送"+donateGoldEntity.getDatas().get(3).getDonate()+"金币");
                                }
                                if (donateGoldEntity.getDatas().get(4).getDonate()!=0){
                                    tv_donate1000.setVisibility(View.VISIBLE);
                                    tv_donate1000.setText("赠送"+donateGoldEntity.getDatas().get(4).getDonate()+"金币");
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Each case maps its layout to a tier number. For example, tapping ll_500 selects it and sets
     * sortId to 4.
     */
    @OnClick({R.id.ll_100,R.id.ll_200,R.id.ll_500,R.id.ll_30,R.id.ll_1000})
    void onclick(View view){
        switch (view.getId()){
            case R.id.ll_30:
                showSelector(1,ll_30);
                sortId=1;
                break;
            case R.id.ll_100:
                showSelector(2,ll_100);
                sortId=2;
                break;
            case R.id.ll_200:
                showSelector(3,ll_200);
                sortId=3;
                break;
            case R.id.ll_500:
                showSelector(4,ll_500);
                sortId=4;
                break;
            case R.id.ll_1000:
                showSelector(5,ll_1000);
                sortId=5;
                break;
        }
    }

    /**
     * Clears all five tiers before selecting the tapped one, so exactly one tier is selected at a
     * time. It also stores the given tier number in sortId.
     */
    private void showSelector(int sortId, View view) {
        ll_30.setSelected(false);
        ll_100.setSelected(false);
        ll_200.setSelected(false);
        ll_500.setSelected(false);
        ll_1000.setSelected(false);
        view.setSelected(true);
        this.sortId=sortId;
    }

    /**
     * Refreshes the balance each time the fragment resumes. init only showed the cached value.
     */
    @Override
    public void onResume() {
        super.onResume();
        getMoney();
    }

    /**
     * money is copied into App.app.user before the activity check, so the shared cache updates
     * even if the fragment has been detached.
     */
    private void getMoney() {
        Connector.getuserinfo(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final UserEntity userEntity=new Gson().fromJson(response.body().string(),UserEntity.class);
                if (userEntity.isOK()&&!userEntity.isLoginOut()&&userEntity.getDatas()!=null){
                    App.app.user.setMoney(userEntity.getDatas().getUserInfo().getMoney());
                    if (getActivity()!=null){
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A zero balance is not written to the label, so the label keeps
                                // what init showed, for example "0 金币".
                                if (userEntity.getDatas().getUserInfo().getMoney()!=0) {
                                    tv_money.setText(userEntity.getDatas().getUserInfo().getMoney() + " 金币");
                                    tv_money.setTextColor(ContextCompat.getColor(getContext(),R.color.colorffdb45));
                                }
                            }
                        });
                    }
                }

            }
        });
    }



}
