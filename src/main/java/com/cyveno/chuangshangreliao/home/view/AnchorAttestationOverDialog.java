/*
 * One-button notice dialog: its layout is set in onCreate, and tv_next, the only view wired to
 * this listener, does nothing on click but dismiss the dialog.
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
 * The phone already belongs to an attested anchor (log in with it); the button closes it.
 */
public class AnchorAttestationOverDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    public AnchorAttestationOverDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public AnchorAttestationOverDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_anchor_attestation_over);
        findViewById(R.id.tv_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not checked, which holds only while tv_next is the single view using
        // this listener.
        dismiss();
    }
}
