package com.cyveno.chuangshangreliao.home.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;

import com.cyveno.chuangshangreliao.R;

/**
 * Tells that the evening tasks are for attested anchors: the confirm button hands over to the
 * listener (the task screen logs out so that the anchor account can log in); cancel only closes.
 */
public class AnchorAttestationTaskDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private OnClickListener onClickListener;

    public AnchorAttestationTaskDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public AnchorAttestationTaskDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_anchor_attestation_task);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tv_next && onClickListener != null) {
            onClickListener.next();
        }
    }

    public interface OnClickListener {
        void next();
    }
}
