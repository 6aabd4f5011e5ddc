/*
 * A Dialog built from dialog_no_wifi when it is first shown; a listener set through
 * setOnclickListener hears only the continue button, and either button then dismisses the dialog.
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
 * Warns that the phone is not on Wi-Fi before a video call starts. Continue runs the listener's
 * next(); both buttons close the dialog.
 */
public class NoWifiDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    public NoWifiDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public NoWifiDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public void setOnclickListener(OnclickListener onclickListener) {
        this.onclickListener = onclickListener;
    }

    OnclickListener onclickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_wifi);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
        // An outside touch does not close it, so the dialog closes through a button or the back
        // key, and the back key calls no listener.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        // The listener is called before dismiss(), and only for continue; with no listener set,
        // continue just closes the dialog as cancel does.
        if (v.getId() == R.id.tv_next && onclickListener != null) {
            onclickListener.next();
        }
        dismiss();
    }

    public interface OnclickListener {
        void next();
    }
}
