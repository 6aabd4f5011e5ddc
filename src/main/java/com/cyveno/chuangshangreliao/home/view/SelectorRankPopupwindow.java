/*
 * Unlike the picker popups, extends PopupWindow itself and uses popupwindow_selector_rank as its
 * content. showDown sizes it to the screen and drops it under an anchor. Tapping either board
 * dismisses it first, which restores the activity window's alpha, then calls onClickNan or
 * onClickNv on the listener, if one is set.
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
 * Drop-down of the two boards: the rich list (nan) and the goddess list (nv). The caller dims the
 * window before showing it; dismissing brings the window back.
 */
public class SelectorRankPopupwindow extends PopupWindow implements View.OnClickListener {
    Activity activity;
    ClickListener clickListener;

    public SelectorRankPopupwindow(final Activity activity) {
        super(activity);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_selector_rank, null);
        view.findViewById(R.id.tv_nan).setOnClickListener(this);
        view.findViewById(R.id.tv_nv).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with a background set, it closes on the back key or an outside touch, still
        // restoring alpha but calling no listener.
        setFocusable(true);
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

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Shows the list under v, a third of the screen wide and centred on v.
     */
    public void showDown(View v, int screenWidth) {
        // Integer division: a 1080-pixel screen gives 360, and under an anchor 200 wide the x
        // offset is (200 - 360) / 2 = -80, so the list sticks out 80 pixels past each side of the
        // anchor.
        int width = screenWidth / 3;
        setWidth(width);
        showAsDropDown(v, (v.getWidth() - width) / 2, 0);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // With no listener set, a tap only closes the list.
        if (clickListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_nan:
                clickListener.onClickNan();
                break;
            case R.id.tv_nv:
                clickListener.onClickNv();
                break;
        }
    }

    public interface ClickListener {
        void onClickNan();

        void onClickNv();
    }
}
