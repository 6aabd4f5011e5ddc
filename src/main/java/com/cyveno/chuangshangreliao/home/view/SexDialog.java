/*
 * A Dialog on dialog_sex with three buttons: male calls next(1), female calls next(2), cancel
 * calls nothing, and every tap dismisses the dialog afterwards.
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
 * Asks a guest for a sex before the guest account is made: 1 male, 2 female (the sex field the
 * profile screens read). Picking one passes it to the listener and closes the dialog.
 */
public class SexDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    public SexDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public SexDialog(@NonNull Context context, @StyleRes int themeResId) {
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
        setContentView(R.layout.dialog_sex);
        findViewById(R.id.tv_nan).setOnClickListener(this);
        findViewById(R.id.tv_nv).setOnClickListener(this);
        // Cancel has no case in the switch below, so it falls through to dismiss() without a sex
        // reaching the listener; the back key keeps Dialog's default and also closes it with no
        // call.
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_nan:
                // Each case checks the listener itself, so a dialog shown without
                // setOnclickListener still closes on any button.
                if (onclickListener != null) {
                    onclickListener.next(1);
                }
                break;
            case R.id.tv_nv:
                if (onclickListener != null) {
                    onclickListener.next(2);
                }
                break;
        }
        // Runs after the listener, for every button.
        dismiss();
    }

    public interface OnclickListener {
        void next(int sex);
    }
}
