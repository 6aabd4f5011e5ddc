/*
 * A progress dialog shown while messages are being cleared, with a spinning image in one layout
 * variant. The animation starts when the view is created and again on each show, and it is cleared
 * when a dismiss listener is registered.
 */
package com.cyveno.chuangshangreliao.im.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;

public class ClearingMessageDialog extends Dialog {
    public ClearingMessageDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public ClearingMessageDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }
    private ImageView image;
    private Animation circle_anim;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only version 1 builds the image and animation; with version 2, image stays null and the
        // null checks below skip the animation.
        if (App.app.APPVERSIONS == 1) {
            setContentView(R.layout.dialog_clearing_message);
            image = (ImageView) findViewById(R.id.image);
            circle_anim = AnimationUtils.loadAnimation(context, R.anim.loadannima2);
            LinearInterpolator interpolator = new LinearInterpolator();  //设置匀速旋转
            circle_anim.setInterpolator(interpolator);
            image.startAnimation(circle_anim);  //开始动画
        }else if (App.app.APPVERSIONS == 2) {
            setContentView(R.layout.dialog_clearing_message2);
        }
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        // Stops the spin at the moment a listener is set; dismissing itself is left to the base
        // class.
        if (image != null){
            image.clearAnimation();  //清除动画
        }
    }

    @Override
    public void show() {
        // On first show, super.show() runs onCreate, so image is ready by the check; later shows
        // restart the spin from the beginning.
        super.show();
        if (image!= null){
            image.startAnimation(circle_anim);
        }
    }
}
