/*
 * Dialog with cancel and next buttons, laid out from dialog_chat_send. Next starts
 * ChongZhiActivity with the boolean extra "vip" set to true, and either button then closes the
 * dialog.
 */
package com.cyveno.chuangshangreliao.im.view;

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
 * Shown to a member without VIP at the first message ever: what a message costs, and the way
 * to VIP.
 */
public class ChatSendDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept from the constructor so onClick can start the activity from the same context.
     */
    private Context mContext;

    public ChatSendDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chat_send);
        // Only these two ids are wired, so onClick sees nothing else.
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any id other than next, which here can only be cancel, just closes the dialog.
        if (v.getId() == R.id.next) {
            mContext.startActivity(new Intent(mContext, ChongZhiActivity.class).putExtra("vip", true));
        }
        // Runs on every click, after the start call when next was tapped.
        dismiss();
    }
}
