package com.cyveno.chuangshangreliao.home.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cyveno.chuangshangreliao.R;

/**
 * A small "delete" menu raised above a dynamic's more button; choosing it runs the listener's
 * delete() and closes the menu.
 */
public class DeleteDynamicPopupwindow extends PopupWindow implements View.OnClickListener {
    Context context;
    OnclickListener onclickListener;

    private final int popupHeight;
    private final int popupWidth;

    public DeleteDynamicPopupwindow(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_delete_dynamic, null);
        // Measured once, before showing, so showUp can lift the popup by its own height.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupHeight = view.getMeasuredHeight();
        popupWidth = view.getMeasuredWidth();
        view.findViewById(R.id.tv_delete).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
    }

    public void setOnclickListener(OnclickListener onclickListener) {
        this.onclickListener = onclickListener;
    }

    /**
     * Shows the menu above v, its right edge on v's right edge.
     */
    public void showUp(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth() - popupWidth, location[1] - popupHeight);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (onclickListener != null) {
            onclickListener.delete();
        }
    }

    public interface OnclickListener {
        void delete();
    }
}
