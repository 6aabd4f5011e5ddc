/*
 * Shows a dialog from dialog_login whose image spins with loadannima2 at constant speed, and which
 * does not close on an outside touch. The animation is loaded in onCreate, started on each show
 * and cleared in dismiss.
 */
package com.cyveno.chuangshangreliao.login.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.cyveno.chuangshangreliao.R;

/**
 * The spinner shown while a login request runs.
 */
public class LoginDialog extends Dialog {
    public LoginDialog(@NonNull Context context) {
        super(context);
        // The context is kept so onCreate can load the animation from it.
        this.context = context;
    }

    public LoginDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }
    private ImageView image;
    private Animation circle_anim;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login);
        // Outside touches do not close the dialog, but the back key can still cancel it.
        setCanceledOnTouchOutside(false);
        image = (ImageView) findViewById(R.id.image);
        circle_anim = AnimationUtils.loadAnimation(context, R.anim.loadannima2);
        LinearInterpolator interpolator = new LinearInterpolator();  //设置匀速旋转
        circle_anim.setInterpolator(interpolator);
    }

    @Override
    public void show() {
        // onCreate runs only on the first show, so the animation is started here on every show.
        super.show();
        // This must follow super.show, because image is only assigned in onCreate, which the first
        // show triggers.
        image.startAnimation(circle_anim);
    }

    @Override
    public void dismiss() {
        // image is null if dismiss is called before the first show, when onCreate has not yet run.
        if (image != null) {
            image.clearAnimation();
        }
        super.dismiss();
    }
}
