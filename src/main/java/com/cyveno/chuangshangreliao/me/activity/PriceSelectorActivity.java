/*
 * Lets the user pick a price from eight fixed values (6, 10, 13, 16, 20, 23, 26 and 30), each
 * unlocked by a minimum user rank, and saves the choice to the server. init marks the unlocked
 * rows from App.app.user's rank and preselects the stored price. A row tap changes the price field
 * only when the rank allows that row, and refresh moves the highlight. Save sends the price and,
 * when the server reports OK, copies it into the local user and returns it to the caller as the
 * "price" extra.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public class PriceSelectorActivity extends BaseActivity {

    @BindView(R.id.iv_6)
    ImageView iv_6;
    @BindView(R.id.iv_10)
    ImageView iv_10;
    @BindView(R.id.iv_13)
    ImageView iv_13;
    @BindView(R.id.iv_16)
    ImageView iv_16;
    @BindView(R.id.iv_20)
    ImageView iv_20;
    @BindView(R.id.iv_23)
    ImageView iv_23;
    @BindView(R.id.iv_26)
    ImageView iv_26;
    @BindView(R.id.iv_30)
    ImageView iv_30;
    @BindView(R.id.ll_6)
    LinearLayout ll_6;
    @BindView(R.id.ll_10)
    LinearLayout ll_10;
    @BindView(R.id.ll_13)
    LinearLayout ll_13;
    @BindView(R.id.ll_16)
    LinearLayout ll_16;
    @BindView(R.id.ll_20)
    LinearLayout ll_20;
    @BindView(R.id.ll_23)
    LinearLayout ll_23;
    @BindView(R.id.ll_26)
    LinearLayout ll_26;
    @BindView(R.id.ll_30)
    LinearLayout ll_30;
    /**
     * The value that save will send; it stays 0, and "0" is sent, when the stored price is null or
     * matches none of the known strings and no row is tapped.
     */
    int price;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_selector);
        ButterKnife.bind(this);
        init();
    }

    /**
     * The thresholds are nested, so each tier also needs every lower one; rank 9 passes 1, 4 and 8
     * and unlocks the 6, 10 and 13 rows, while rank 0 unlocks none.
     */
    private void init() {
        if (App.app.user.getRank()>=1){
            ll_6.setSelected(true);
            // Unlocked rows get the selected layout state and the selector drawable; locked rows
            // keep their layout defaults.
            iv_6.setImageResource(R.drawable.selector_setprice);
            if (App.app.user.getRank()>=4){
                ll_10.setSelected(true);
                iv_10.setImageResource(R.drawable.selector_setprice);
                if (App.app.user.getRank()>=8){
                    ll_13.setSelected(true);
                    iv_13.setImageResource(R.drawable.selector_setprice);
                    if (App.app.user.getRank()>=11){
                        ll_16.setSelected(true);
                        iv_16.setImageResource(R.drawable.selector_setprice);
                        if (App.app.user.getRank()>=15){
                            ll_20.setSelected(true);
                            iv_20.setImageResource(R.drawable.selector_setprice);
                            if (App.app.user.getRank()>=18){
                                ll_23.setSelected(true);
                                iv_23.setImageResource(R.drawable.selector_setprice);
                                if (App.app.user.getRank()>=20){
                                    ll_26.setSelected(true);
                                    iv_26.setImageResource(R.drawable.selector_setprice);
                                    if (App.app.user.getRank()>=22){
                                        ll_30.setSelected(true);
                                        iv_30.setImageResource(R.drawable.selector_setprice);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (App.app.user.getPrice()!=null){
            // A stored "0" is shown as 6, the lowest tier; this preselection does not check rank,
            // so a stored price above the user's tier is still highlighted.
            if (App.app.user.getPrice().equals("0")||App.app.user.getPrice().equals("6")){
                price=6;
                refresh(iv_6);
            }else if (App.app.user.getPrice().equals("10")){
                price=10;
                refresh(iv_10);
            }else if (App.app.user.getPrice().equals("13")){
                price=13;
                refresh(iv_13);
            }else if (App.app.user.getPrice().equals("16")){
                price=16;
                refresh(iv_16);
            }else if (App.app.user.getPrice().equals("20")) {
                price = 20;
                refresh(iv_20);
            }else if (App.app.user.getPrice().equals("23")){
                price=23;
                refresh(iv_23);
            }else if (App.app.user.getPrice().equals("26")){
                price=26;
                refresh(iv_26);
            }else if (App.app.user.getPrice().equals("30")){
                price=30;
                refresh(iv_30);
            }
        }
    }

    @OnClick({R.id.tv_cancel,R.id.tv_save,R.id.ll_6,R.id.ll_10,R.id.ll_13,R.id.ll_16,R.id.ll_20,R.id.ll_23,R.id.ll_26,R.id.ll_30})
    void onclick(View v){
        switch (v.getId()){
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_save:
                // The price is sent as a decimal string; the second argument 3 is passed as given.
                Connector.changeUserInfo(""+price, 3, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("金币修改失败");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final okhttp3.Response response) throws IOException {
                        final BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // When isLoginOut is true, nothing further happens here and the
                                // screen stays open.
                                if (!baseEntity.isLoginOut()) {
                                    if (baseEntity.isOK()) {
                                        // The local user changes only after the server accepts the
                                        // price, so a failed or cancelled save keeps the old
                                        // value.
                                        App.app.user.setPrice(price+"");
                                        setResult(RESULT_OK,new Intent().putExtra("price",price));
                                        finish();
                                    } else {
                                        showToast(baseEntity.getMessage());
                                    }
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.ll_6:
                // Each row repeats the rank threshold used in init, so tapping a locked row leaves
                // both price and highlight unchanged.
                if (App.app.user.getRank()>=1){
                    refresh(iv_6);
                    price=6;
                }
                break;
            case R.id.ll_10:
                if (App.app.user.getRank()>=4){
                    refresh(iv_10);
                    price=10;
                }
                break;
            case R.id.ll_13:
                if (App.app.user.getRank()>=8){
                    refresh(iv_13);
                    price=13;
                }
                break;
            case R.id.ll_16:
                if (App.app.user.getRank()>=11){
                    refresh(iv_16);
                    price=16;
                }
                break;
            case R.id.ll_20:
                if (App.app.user.getRank()>=15){
                    refresh(iv_20);
                    price=20;
                }
                break;
            case R.id.ll_23:
                if (App.app.user.getRank()>=18){
                    refresh(iv_23);
                    price=23;
                }
                break;
            case R.id.ll_26:
                if (App.app.user.getRank()>=20){
                    refresh(iv_26);
                    price=26;
                }
                break;
            case R.id.ll_30:
                if (App.app.user.getRank()>=22){
                    refresh(iv_30);
                    price=30;
                }
                break;
        }
    }

    /**
     * Marks every icon selected and then clears only the given one, so the chosen price is the one
     * icon left unselected; for example, refresh(iv_13) leaves iv_13 false and the other seven
     * true.
     */
    private void refresh(ImageView iv) {
        iv_6.setSelected(true);
        iv_10.setSelected(true);
        iv_13.setSelected(true);
        iv_16.setSelected(true);
        iv_20.setSelected(true);
        iv_23.setSelected(true);
        iv_26.setSelected(true);
        iv_30.setSelected(true);
        iv.setSelected(false);
    }
}
