/*
 * A Dialog on dialog_vip_describe_limit with one button, tv_next, whose tap dismisses it; nothing
 * is reported back to the caller.
 */
package com.cyveno.chuangshangreliao.home.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;

import com.cyveno.chuangshangreliao.R;

/**
 * Tells a VIP member that today's portrait albums are used up; the button only closes it.
 */
public class VipDescribeLimitDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    public VipDescribeLimitDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public VipDescribeLimitDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_describe_limit);
        // No cancel settings are changed, so the back key closes it as well, the same as the
        // button.
        findViewById(R.id.tv_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only tv_next is registered, so this handler needs no id check.
        dismiss();
    }
}
