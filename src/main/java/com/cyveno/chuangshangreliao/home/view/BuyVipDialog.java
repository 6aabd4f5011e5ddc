/*
 * Two-button prompt: next opens ChongZhiActivity with the boolean extra "vip" set to true, cancel
 * only closes, and the dialog is dismissed after either click. The construction context is kept so
 * onClick can start that activity.
 */
package com.cyveno.chuangshangreliao.home.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.me.activity.ChongZhiActivity;

/**
 * Tells a member who is not VIP that the rest of a portrait album is for VIP members; the buy
 * button opens the VIP recharge.
 */
public class BuyVipDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    public BuyVipDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public BuyVipDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy_vip);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next) {
            // The key string "vip" must match the one the recharge screen reads for this flag.
            mContext.startActivity(new Intent(mContext, ChongZhiActivity.class).putExtra("vip", true));
        }
        // Both buttons reach this line, so the dialog closes whether or not the recharge screen
        // was started.
        dismiss();
    }
}
