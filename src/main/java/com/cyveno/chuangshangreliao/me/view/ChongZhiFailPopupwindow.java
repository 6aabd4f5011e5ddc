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
 * "Recharge failed" popup of the recharge screen (the payment was not made); the caller dims its
 * window, and closing the popup brings the window back to full opacity.
 */
public class ChongZhiFailPopupwindow extends PopupWindow implements View.OnClickListener {

    public ChongZhiFailPopupwindow(final Activity activity) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_chongzhi_fail, null);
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
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
