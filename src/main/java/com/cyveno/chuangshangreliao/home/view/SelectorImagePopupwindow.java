/*
 * Wraps one PopupWindow around the inflated popupwindow_selector_image view: full screen width,
 * its own height, focusable. The caller sets a ClickListener and calls showAtLocation. Every row
 * tap first dismisses the popup, which runs the dismiss listener that sets the activity window's
 * alpha back to 1, and only then reports camera or album.
 */
package com.cyveno.chuangshangreliao.home.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.cyveno.chuangshangreliao.R;

/**
 * Picks where a photo comes from: the camera or the album. The caller dims the window before
 * showing it; dismissing brings the window back.
 */
public class SelectorImagePopupwindow implements View.OnClickListener {
    /**
     * A wrapped PopupWindow, not a subclass: a subclass's showAtLocation(findViewById(...), ...)
     * also matches PopupWindow's showAtLocation(IBinder, ...) and does not compile.
     */
    private PopupWindow popupWindow;
    Activity activity;
    ClickListener clickListener;

    public SelectorImagePopupwindow(final Activity activity) {
        popupWindow = new PopupWindow(activity);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_selector_image, null);
        view.findViewById(R.id.tv_photograph).setOnClickListener(this);
        view.findViewById(R.id.tv_photoalbum).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with a background drawable set, the popup takes the back key and outside
        // touches; closing that way also runs the dismiss listener below, without any
        // ClickListener call.
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x0000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Runs on every dismissal, whatever its cause, so the window is not left dimmed
                // after the popup is gone.
                WindowManager.LayoutParams lp = activity.getWindow()
                        .getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        // Cancel, or any tap with no listener set, ends here with the popup just closed.
        if (clickListener == null) {
            return;
        }
        if (v.getId() == R.id.tv_photograph) {
            clickListener.onClickPhotograph();
        } else if (v.getId() == R.id.tv_photoalbum) {
            clickListener.onClickPhotoalbum();
        }
    }

    public interface ClickListener {
        void onClickPhotograph();

        void onClickPhotoalbum();
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Passes straight to the wrapped popup; parent only supplies the window to show it in.
        popupWindow.showAtLocation(parent, gravity, x, y);
    }
}
