/*
 * Receives each WeChat pay callback intent and passes it to the SDK's handler, which parses it and
 * calls onResp; the activity then closes itself at once. It never sets a content view.
 */
package com.cyveno.chuangshangreliao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.me.activity.ChongZhiActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付回调界面: WeChat hands the pay result here; it goes to the recharge screen that sent the
 * order (ChongZhiActivity.chongZhiActivity), which shows the success or the failure popup.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.app.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is reused, the new intent replaces the old one, so later getIntent()
        // calls see it.
        setIntent(intent);
        App.app.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are handled, and only while the recharge screen's static reference is
        // set; otherwise the result is dropped. Any code other than ERR_OK, a cancel included,
        // shows the failure popup.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && ChongZhiActivity.chongZhiActivity != null) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ChongZhiActivity.chongZhiActivity.showSucceed();
            } else {
                ChongZhiActivity.chongZhiActivity.showFail();
            }
        }
        finish();
    }
}
