/*
 * Two-button prompt: next opens LogoutActivity with the boolean extra "logout" set to false,
 * cancel only closes, and the dialog is dismissed after either click. The construction context is
 * kept because the click handler starts the activity with it.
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
import com.cyveno.chuangshangreliao.login.activity.LogoutActivity;

/**
 * Tells a guest (type 0) to bind a phone before a video call; the bind button opens the binding
 * screen, which stays logged in afterwards ("logout" false).
 */
public class BindingPhoneDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    public BindingPhoneDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public BindingPhoneDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_binding_phone);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next) {
            // The key string "logout" must match the one LogoutActivity reads, or the flag is
            // lost.
            mContext.startActivity(new Intent(mContext, LogoutActivity.class).putExtra("logout", false));
        }
        // Reached by both buttons, so the dialog closes whether or not the binding screen was
        // started.
        dismiss();
    }
}
