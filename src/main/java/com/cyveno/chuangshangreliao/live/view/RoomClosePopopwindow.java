/*
 * Offers a leave-room choice in a wrap-content popup built from popupwindow_roomclose. tv_sure
 * dismisses it and finishes the activity passed in, while tv_cancel only dismisses it. Its dismiss
 * listener sets the activity window's alpha back to 1f on every dismissal, including the back key
 * or an outside touch, since the popup is focusable.
 */
package com.cyveno.chuangshangreliao.live.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.cyveno.chuangshangreliao.R;

/**
 * Asks before a live room is left: tv_sure closes the room screen (its onDestroy leaves the room
 * and tells the other party), tv_cancel stays.
 */
public class RoomClosePopopwindow extends PopupWindow implements View.OnClickListener {
    Activity activity;

    public RoomClosePopopwindow(final Activity activity) {
        super(activity);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_roomclose, null);

        view.findViewById(R.id.tv_sure).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // The background is transparent but not null, which older PopupWindow versions require
        // before outside touches dismiss the popup.
        ColorDrawable dw = new ColorDrawable(0x0000000);
        setBackgroundDrawable(dw);
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow()
                        .getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // The popup is dismissed first, so its window is removed and the alpha reset runs
                // before the activity finishes.
                dismiss();
                activity.finish();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
