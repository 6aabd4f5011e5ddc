/*
 * Two-button dialog: tapping next starts AttestationPhoneActivity from the context given at
 * construction, and either button then dismisses the dialog. The context is kept for the dialog's
 * lifetime because onClick needs it to start the activity.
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
import com.cyveno.chuangshangreliao.home.activity.AttestationPhoneActivity;

/**
 * "Become an anchor": explains the attestation; the apply button starts it at the phone step.
 */
public class AnchorAttestationDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    public AnchorAttestationDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public AnchorAttestationDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up only after setContentView, because findViewById finds nothing before
        // the layout is set.
        setContentView(R.layout.dialog_anchor_attestation);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next) {
            mContext.startActivity(new Intent(mContext, AttestationPhoneActivity.class));
        }
        // Both buttons reach this line after any activity start, so cancel and next each close the
        // dialog.
        dismiss();
    }
}
