/*
 * Recharge screen: the user picks a gold-coin or VIP tab (each a fragment holding a `sortId`) and
 * WeChat or Alipay, then the server is asked for an order, which is handed to the matching payment
 * SDK. Tapping pay disables the button for two seconds through the handler's `CLICK` message. The
 * selected tab decides which `Connector` endpoint and which fragment's `sortId` are used, and the
 * selected payment row decides WeChat or Alipay. OkHttp callbacks switch to the UI thread with
 * `runOnUiThread`. Alipay's blocking `payV2` runs on its own thread and reports through
 * `showSucceed`/`showFail`, which post messages to the handler that shows the result popups.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.home.view.BindingPhone1Dialog;
import com.cyveno.chuangshangreliao.me.entity.OrderInfoEntity;
import com.cyveno.chuangshangreliao.me.entity.WeiXinPayEntity;
import com.cyveno.chuangshangreliao.me.fragment.ChongZhiGoldFragmeng;
import com.cyveno.chuangshangreliao.me.fragment.ChongZhiVIPFragmeng;
import com.cyveno.chuangshangreliao.me.view.ChongZhiFailPopupwindow;
import com.cyveno.chuangshangreliao.me.view.ChongZhiSucceedPopupwindow;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ChongZhiActivity extends BaseActivity {
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.ll_gold)
    LinearLayout ll_gold;
    @BindView(R.id.ll_vip)
    LinearLayout ll_vip;
    @BindView(R.id.view_gold)
    View view_gold;
    @BindView(R.id.view_vip)
    View view_vip;
    @BindView(R.id.rl_weixin)
    RelativeLayout rl_weixin;
    @BindView(R.id.rl_zhifubao)
    RelativeLayout rl_zhifubao;
    private ChongZhiGoldFragmeng chongZhiGoldFragmeng;
    private ChongZhiVIPFragmeng chongZhiVIPFragmeng;
    private ChongZhiSucceedPopupwindow chongZhiSucceedPopupwindow;
    private ChongZhiFailPopupwindow chongZhiFailPopupwindow;
    private BindingPhone1Dialog bindingPhone1Dialog;
    /**
     * Handler message codes: `CLICK` re-enables the pay button, while `SHOWSUCCEED` and `SHOWFAIL`
     * show the result popups.
     */
    private final int CLICK = 1, SHOWSUCCEED = 2, SHOWFAIL = 3;
    /**
     * Set to the most recently created instance in onCreate and cleared when that one is destroyed.
     */
    public static ChongZhiActivity chongZhiActivity;
    /**
     * Gate for the pay button: false from a pay tap until the delayed `CLICK` message arrives two
     * seconds later, so repeated taps in that window create no extra orders.
     */
    private boolean click = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chong_zhi);
        ButterKnife.bind(this);
        chongZhiActivity = this;
        init();
    }

    /* 初始化页面组件以及监听器 */
    private void init() {
        // When `APPVERSIONS` is 2 the top bar gets the ARGB colour `0xff956eff`; other values keep
        // the layout's colour.
        if (App.app.APPVERSIONS == 2) {
            rl_top.setBackgroundColor(0xff956eff);
        }

        // Alipay starts selected; the pay button falls back to WeChat whenever the Alipay row is
        // not selected.
        rl_zhifubao.setSelected(true);
        bindingPhone1Dialog = new BindingPhone1Dialog(this, R.style.DialogTheme);
        // Both fragments are added once (a recreated activity finds the restored ones by tag) and
        // only hidden or shown afterwards. Switching tabs therefore keeps each fragment's sortId
        // instead of recreating it.
        chongZhiGoldFragmeng = (ChongZhiGoldFragmeng) getSupportFragmentManager().findFragmentByTag("gold");
        chongZhiVIPFragmeng = (ChongZhiVIPFragmeng) getSupportFragmentManager().findFragmentByTag("vip");
        // Only the gold fragment is checked because both fragments are added in the same
        // transaction, so they are restored or created together.
        if (chongZhiGoldFragmeng == null) {
            chongZhiGoldFragmeng = new ChongZhiGoldFragmeng();
            chongZhiVIPFragmeng = new ChongZhiVIPFragmeng();
            getSupportFragmentManager().beginTransaction().add(R.id.ll_fragment, chongZhiGoldFragmeng, "gold").add(R.id.ll_fragment, chongZhiVIPFragmeng, "vip").commit();
        }
        // The boolean extra "vip" opens on the VIP tab, and without it the gold tab is shown. Only
        // the active tab's indicator is set visible here; the other keeps its layout visibility.
        if (getIntent().getBooleanExtra("vip", false)) {
            ll_gold.setSelected(false);
            ll_vip.setSelected(true);
            view_vip.setVisibility(View.VISIBLE);
            getSupportFragmentManager().beginTransaction().hide(chongZhiGoldFragmeng).show(chongZhiVIPFragmeng).commit();
        } else {
            ll_gold.setSelected(true);
            ll_vip.setSelected(false);
            view_gold.setVisibility(View.VISIBLE);
            getSupportFragmentManager().beginTransaction().hide(chongZhiVIPFragmeng).show(chongZhiGoldFragmeng).commit();
        }
        // WeChat is offered only when `APPVERSIONS` is 1 and hidden when it is 2; any other value
        // leaves the layout's visibility.
        if (App.app.APPVERSIONS == 1) {
            rl_weixin.setVisibility(View.VISIBLE);
        } else if (App.app.APPVERSIONS == 2) {
            rl_weixin.setVisibility(View.GONE);
        }
        chongZhiSucceedPopupwindow = new ChongZhiSucceedPopupwindow(this);
        chongZhiFailPopupwindow = new ChongZhiFailPopupwindow(this);
    }

    /**
     * 所有点击事件的监听器
     */
    @OnClick({R.id.back, R.id.ll_gold, R.id.ll_vip, R.id.rl_weixin, R.id.rl_zhifubao, R.id.tv_payment})
    void onclick(View view) {
        // The tab and payment cases ignore taps on an already-selected item, so no redundant
        // fragment transaction or state change happens.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_gold:
                if (!ll_gold.isSelected()) {
                    ll_gold.setSelected(true);
                    ll_vip.setSelected(false);
                    view_gold.setVisibility(View.VISIBLE);
                    view_vip.setVisibility(View.INVISIBLE);
                    getSupportFragmentManager().beginTransaction().hide(chongZhiVIPFragmeng).show(chongZhiGoldFragmeng).commit();
                }
                break;
            case R.id.ll_vip:
                if (!ll_vip.isSelected()) {
                    ll_vip.setSelected(true);
                    ll_gold.setSelected(false);
                    view_vip.setVisibility(View.VISIBLE);
                    view_gold.setVisibility(View.INVISIBLE);
                    getSupportFragmentManager().beginTransaction().hide(chongZhiGoldFragmeng).show(chongZhiVIPFragmeng).commit();
                }
                break;
            // The WeChat and Alipay rows are mutually exclusive: selecting one clears the other.
            case R.id.rl_weixin:
                if (!rl_weixin.isSelected()) {
                    rl_weixin.setSelected(true);
                    rl_zhifubao.setSelected(false);
                }
                break;
            case R.id.rl_zhifubao:
                if (!rl_zhifubao.isSelected()) {
                    rl_zhifubao.setSelected(true);
                    rl_weixin.setSelected(false);
                }
                break;
            case R.id.tv_payment:
                // While `click` is false the tap is dropped. The two-second re-enable is scheduled
                // before the request, so it happens whether the order succeeds or fails.
                if (click) {
                    click = false;
                    handler.sendEmptyMessageDelayed(CLICK, 2000);
                    // For example, VIP tab with Alipay selected leads to `getZhiFuBaoOrderInfo`,
                    // which calls `rechargeMemberOrder` with the VIP fragment's `sortId`.
                    if (rl_zhifubao.isSelected()) {
                        getZhiFuBaoOrderInfo();
                    } else {
                        getWeiXinOrderInfo();
                    }
                }
                break;
        }
    }

    /* 生成微信订单 */
    private void getWeiXinOrderInfo() {
        // The gold tab uses `getWeiXinOrderInfo` with the gold fragment's `sortId`; otherwise the
        // VIP endpoint `rechargeMemberWXOrder` is used with the VIP fragment's `sortId`.
        if (ll_gold.isSelected()) {
            Connector.getWeiXinOrderInfo(getApplicationContext(), chongZhiGoldFragmeng.sortId, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("生成订单失败");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read and parsed on OkHttp's callback thread; only the resulting
                    // entity is passed to the UI thread.
                    final WeiXinPayEntity weiXinPayEntity = new Gson().fromJson(response.body().string(), WeiXinPayEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A logged-out response gets no toast here. An OK response without
                            // datas sends nothing. A non-OK response shows the server's message.
                            if (!weiXinPayEntity.isLoginOut()) {
                                if (weiXinPayEntity.isOK()) {
                                    if (weiXinPayEntity.getDatas() != null) {
                                        /* 向微信发送获取支付的请求 */
                                        PayReq payReq = new PayReq();
                                        payReq.appId = weiXinPayEntity.getDatas().getAppid();
                                        payReq.partnerId = weiXinPayEntity.getDatas().getPartnerid();
                                        payReq.prepayId = weiXinPayEntity.getDatas().getPrepayid();
                                        payReq.nonceStr = weiXinPayEntity.getDatas().getNoncestr();
                                        payReq.timeStamp = weiXinPayEntity.getDatas().getTimestamp();
                                        // Every field except the fixed package value and `extData`
                                        // is copied unchanged from the server's order data.
                                        payReq.packageValue = "Sign=WXPay";
                                        payReq.sign = weiXinPayEntity.getDatas().getSign();
                                        payReq.extData = "app data";
                                        // The request goes out through the `api` object shared on
                                        // `App`; this method does not wait for or read any payment
                                        // result.
                                        App.app.api.sendReq(payReq);
                                    }
                                } else {
                                    showToast(weiXinPayEntity.getMessage());
                                }
                            }
                        }
                    });
                }
            });
        } else {
            // Mirrors the gold branch, differing only in the endpoint and in reading the VIP
            // fragment's `sortId`.
            Connector.rechargeMemberWXOrder(getApplicationContext(), chongZhiVIPFragmeng.sortId, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("生成订单失败");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final WeiXinPayEntity weiXinPayEntity = new Gson().fromJson(response.body().string(), WeiXinPayEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!weiXinPayEntity.isLoginOut()) {
                                if (weiXinPayEntity.isOK()) {
                                    if (weiXinPayEntity.getDatas() != null) {
                                        /* 向微信发送获取支付的请求 */
                                        PayReq payReq = new PayReq();
                                        payReq.appId = weiXinPayEntity.getDatas().getAppid();
                                        payReq.partnerId = weiXinPayEntity.getDatas().getPartnerid();
                                        payReq.prepayId = weiXinPayEntity.getDatas().getPrepayid();
                                        payReq.nonceStr = weiXinPayEntity.getDatas().getNoncestr();
                                        payReq.timeStamp = weiXinPayEntity.getDatas().getTimestamp();
                                        payReq.packageValue = "Sign=WXPay";
                                        payReq.sign = weiXinPayEntity.getDatas().getSign();
                                        payReq.extData = "app data";
                                        App.app.api.sendReq(payReq);
                                    }
                                } else {
                                    showToast(weiXinPayEntity.getMessage());
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /* 生成支付宝订单 */
    private void getZhiFuBaoOrderInfo() {
        // The gold tab orders through `getZhifubaoOrderInfo` with the gold `sortId`; otherwise the
        // VIP endpoint `rechargeMemberOrder` is used.
        if (ll_gold.isSelected()) {
            Connector.getZhifubaoOrderInfo(getApplicationContext(), chongZhiGoldFragmeng.sortId, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("生成订单失败");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The entity's datas is the order string passed straight to the Alipay SDK.
                    final OrderInfoEntity orderInfoEntity = new Gson().fromJson(response.body().string(), OrderInfoEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!orderInfoEntity.isLoginOut()) {
                                if (orderInfoEntity.isOK()) {
                                    // `payV2` blocks until the Alipay flow ends, so it runs on a
                                    // new thread instead of the UI thread. Its `true` argument
                                    // asks the SDK to show its loading indicator.
                                    Runnable payRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            PayTask alipay = new PayTask(ChongZhiActivity.this);
                                            Map<String, String> result = alipay.payV2(orderInfoEntity.getDatas(), true);
                                            // The result map is read on the pay thread, and the
                                            // decision is made back on the UI thread.
                                            final String code = result.get("resultStatus");
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Only the status string "9000" leads to
                                                    // `showSucceed`; any other status shows the failure
                                                    // popup.
                                                    if (code.equals("9000")) {
                                                        showSucceed();
                                                    } else {
                                                        showFail();
                                                    }
                                                }
                                            });
                                        }
                                    };
                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                } else {
                                    showToast(orderInfoEntity.getMessage());
                                }
                            }
                        }
                    });
                }
            });
        } else {
            // VIP Alipay order: same flow as the gold branch, using the VIP fragment's `sortId`.
            Connector.rechargeMemberOrder(getApplicationContext(), chongZhiVIPFragmeng.sortId, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.toString();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("生成订单失败");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final OrderInfoEntity orderInfoEntity = new Gson().fromJson(response.body().string(), OrderInfoEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!orderInfoEntity.isLoginOut()) {
                                // On an OK response a new pay thread is started for each order,
                                // just as in the gold branch.
                                if (orderInfoEntity.isOK()) {
                                    Runnable payRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            PayTask alipay = new PayTask(ChongZhiActivity.this);
                                            Map<String, String> result = alipay.payV2(orderInfoEntity.getDatas(), true);
                                            final String code = result.get("resultStatus");
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // As in the gold branch, "9000" alone counts as
                                                    // success.
                                                    if (code.equals("9000")) {
                                                        showSucceed();
                                                    } else {
                                                        showFail();
                                                    }
                                                }
                                            });
                                        }
                                    };
                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                } else {
                                    showToast(orderInfoEntity.getMessage());
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper and its popup and dialog work runs on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CLICK:
                    /* 设置按钮可以点击 */
                    click = true;
                    break;
                case SHOWSUCCEED:
                    /* 弹出支付成功的提示框 */
                    if (App.app.user.getType() == 0) {
                        bindingPhone1Dialog.show();
                    } else {
                        // Sets the whole window to 0.7 alpha behind the popup; this handler never
                        // restores it.
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 0.7f;
                        getWindow().setAttributes(lp);
                        chongZhiSucceedPopupwindow.showAtLocation((View) findViewById(R.id.activity_chongzhi), Gravity.CENTER, 0, 0);
                    }
                    // `RESULT_OK` is set on every success, whichever branch ran. A failure never
                    // sets a result, so a caller using `startActivityForResult` gets the default
                    // `RESULT_CANCELED`.
                    setResult(RESULT_OK);
                    break;
                case SHOWFAIL:
                    /* 弹出支付失败的提示框 */
                    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                    layoutParams.alpha = 0.7f;
                    getWindow().setAttributes(layoutParams);
                    chongZhiFailPopupwindow.showAtLocation((View) findViewById(R.id.activity_chongzhi), Gravity.CENTER, 0, 0);
                    break;
            }
        }
    };

    /* 充值失败方法 */
    public void showFail() {
        // Posts to the main-looper handler, so it can be called from any thread; `showSucceed`
        // works the same way.
        handler.sendEmptyMessage(SHOWFAIL);
    }

    /* 充值成功的方法 */
    public void showSucceed() {
        handler.sendEmptyMessage(SHOWSUCCEED);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points to this instance, so destroying an
        // older instance does not wipe a newer one.
        if (chongZhiActivity == this) {
            chongZhiActivity = null;
        }
    }
}
