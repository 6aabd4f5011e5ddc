/*
 * A Dialog on dialog_upload_cover that spins iv_upload with the loadannima2 animation while it is
 * on screen and takes its caption through setText.
 */
package com.cyveno.chuangshangreliao.home.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyveno.chuangshangreliao.R;

/**
 * A spinner shown while a photo or a video uploads; it cannot be dismissed by the user. The text
 * is set after show().
 */
public class UploadCoverDialog extends Dialog {

    private Context mContext;
    private TextView text;
    private ImageView iv_upload;

    public UploadCoverDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public UploadCoverDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload_cover);
        text = (TextView) findViewById(R.id.tv_text);
        iv_upload = (ImageView) findViewById(R.id.iv_upload);
        // Neither the back key nor an outside touch closes it, so whoever shows it must call
        // dismiss() once the upload ends or fails.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Started in onStart, so the spin restarts each time the dialog is shown again after
        // onStop cleared it.
        Animation circle_anim = AnimationUtils.loadAnimation(mContext, R.anim.loadannima2);
        // A linear interpolator keeps the turning speed even instead of easing in and out.
        circle_anim.setInterpolator(new LinearInterpolator());
        iv_upload.startAnimation(circle_anim);
    }

    @Override
    protected void onStop() {
        super.onStop();
        iv_upload.clearAnimation();
    }

    public void setText(String s) {
        text.setText(s);
    }
}
