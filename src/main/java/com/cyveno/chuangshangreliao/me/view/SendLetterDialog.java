/*
 * Shows a fixed message from its layout with a single button that closes the dialog. There is no
 * listener and no result, so the caller only shows it.
 */
package com.cyveno.chuangshangreliao.me.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;

import com.cyveno.chuangshangreliao.R;

/**
 * The anchor page's "letter" button: letters are not open yet, the video chat is.
 */
public class SendLetterDialog extends Dialog implements View.OnClickListener {

    public SendLetterDialog(@NonNull Context context) {
        super(context);
    }

    public SendLetterDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_letter);
        // No other view in the layout handles clicks, so besides the back key this button is the
        // only way to close the dialog.
        findViewById(R.id.tv_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
