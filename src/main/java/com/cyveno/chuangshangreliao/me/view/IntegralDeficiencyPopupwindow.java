/*
 * Builds a focusable popup at the size of its content, with one confirm button that closes it.
 * Nothing is reported back to the caller. The only effect of any close, by the button, the back
 * key or a touch outside, is that the dismiss listener makes the activity window fully opaque
 * again.
 */
package com.cyveno.chuangshangreliao.me.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.cyveno.chuangshangreliao.R;

/**
 * "Not enough points" popup of the withdrawal screen; the caller dims its window, and closing the
 * popup brings the window back to full opacity.
 */
public class IntegralDeficiencyPopupwindow extends PopupWindow implements View.OnClickListener {

    public IntegralDeficiencyPopupwindow(final Activity activity) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_integral_deficiency, null);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x0000000);
        setBackgroundDrawable(dw);
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // An alpha of 1 means full opacity, and setAttributes is what passes the change on
                // to the window.
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Any click on a wired view just closes the popup.
        dismiss();
    }
}
