/*
 * One-button notice dialog whose layout is set in onCreate; tv_next is its only wired view, and
 * clicking it dismisses the dialog with no other effect.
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
 * The phone's anchor attestation is already submitted and under review; the button closes it.
 */
public class AnchorAttestationingDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    public AnchorAttestationingDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public AnchorAttestationingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_anchor_attestationing);
        findViewById(R.id.tv_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not checked, which holds only while tv_next is the single view given
        // this listener.
        dismiss();
    }
}
