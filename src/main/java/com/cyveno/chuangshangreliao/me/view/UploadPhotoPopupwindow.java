package com.cyveno.chuangshangreliao.me.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.cyveno.chuangshangreliao.R;

/**
 * "Uploading" with a spinner, over the avatar screen while the new head uploads. The caller dims
 * the window before showing it; dismissing brings the window back.
 */
public class UploadPhotoPopupwindow {
    /**
     * A wrapped PopupWindow, not a subclass: a subclass's showAtLocation(findViewById(...), ...)
     * also matches PopupWindow's showAtLocation(IBinder, ...) and does not compile.
     */
    private PopupWindow popupWindow;
    Activity activity;

    public UploadPhotoPopupwindow(final Activity activity) {
        popupWindow = new PopupWindow(activity);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_upload_photo, null);
        final ImageView iv_upload = (ImageView) view.findViewById(R.id.iv_upload);
        final Animation circle_anim = AnimationUtils.loadAnimation(activity, R.anim.loadannima2);
        circle_anim.setInterpolator(new LinearInterpolator());
        iv_upload.startAnimation(circle_anim);
        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable and not touchable outside: it stays until the upload ends.
        popupWindow.setOutsideTouchable(false);
        ColorDrawable dw = new ColorDrawable(0x0000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow()
                        .getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
