package com.cyveno.chuangshangreliao.home.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.login.activity.LogoutActivity;

/**
 * Shown to a guest (type 0) after a successful recharge: the gold is kept with a bound phone. The
 * bind button opens the binding screen, which stays logged in afterwards ("logout" false).
 */
public class BindingPhone1Dialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    public BindingPhone1Dialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public BindingPhone1Dialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_binding_phone1);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_binding).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_binding) {
            mContext.startActivity(new Intent(mContext, LogoutActivity.class).putExtra("logout", false));
        }
        dismiss();
    }
}
