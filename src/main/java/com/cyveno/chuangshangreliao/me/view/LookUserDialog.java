/*
 * A notice dialog with one button. onCreate sets the layout and wires the button, and a click
 * closes the dialog; nothing is reported back.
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
 * Shown when a member taps another member's head: only anchors' profiles can be opened.
 */
public class LookUserDialog extends Dialog implements View.OnClickListener {

    public LookUserDialog(@NonNull Context context) {
        super(context);
    }

    public LookUserDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_look_user);
        // Only tv_next is wired, so onClick does not need to check which view was clicked.
        findViewById(R.id.tv_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
