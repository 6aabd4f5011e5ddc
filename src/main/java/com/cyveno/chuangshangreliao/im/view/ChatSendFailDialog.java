/*
 * Dialog with cancel and next buttons, laid out from dialog_chat_send_fail. Next starts
 * ChongZhiActivity with no extras, and either button then closes the dialog.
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
 * Shown when the server refuses a message (member/chatJudge: not enough gold); offers the
 * recharge.
 */
public class ChatSendFailDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept from the constructor so onClick can start the activity from the same context.
     */
    private Context mContext;

    public ChatSendFailDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chat_send_fail);
        // Only these two ids are wired, so onClick sees nothing else.
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Unlike ChatSendDialog, the intent carries no "vip" extra.
        if (v.getId() == R.id.next) {
            mContext.startActivity(new Intent(mContext, ChongZhiActivity.class));
        }
        // Runs for cancel as well as for next.
        dismiss();
    }
}
