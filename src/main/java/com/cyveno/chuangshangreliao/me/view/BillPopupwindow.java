/*
 * Inflates the period list and sends all three rows to one click handler; the popup takes the size
 * of its content. A row click first calls the matching time method and then closes the popup, so
 * the listener hears the choice before dismiss(). Any other way of closing reports dismiss()
 * alone. The listener is optional and can be set or replaced after construction.
 */
package com.cyveno.chuangshangreliao.me.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cyveno.chuangshangreliao.R;

/**
 * Drop-down of the bill screen with its three periods (3 days, 1 week, 3 weeks). A choice is
 * handed to the listener and closes the popup; every close is reported through dismiss().
 */
public class BillPopupwindow extends PopupWindow implements View.OnClickListener {
    /**
     * Null until setOnClickListener is called; both the click handler and the dismiss listener
     * check for that.
     */
    private OnClickListener onClickListener;

    public BillPopupwindow(Activity activity) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_bill, null);
        view.findViewById(R.id.tv_time1).setOnClickListener(this);
        view.findViewById(R.id.tv_time2).setOnClickListener(this);
        view.findViewById(R.id.tv_time3).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // The popup is focusable and has a background, so the back key or a touch outside can
        // close it too; those closes reach the listener only as dismiss().
        ColorDrawable dw = new ColorDrawable(0x0000000);
        setBackgroundDrawable(dw);
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                if (onClickListener != null) {
                    onClickListener.dismiss();
                }
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        if (onClickListener != null) {
            switch (v.getId()) {
                case R.id.tv_time1:
                    onClickListener.time1();
                    break;
                case R.id.tv_time2:
                    onClickListener.time2();
                    break;
                case R.id.tv_time3:
                    onClickListener.time3();
                    break;
            }
        }
        dismiss();
    }

    public interface OnClickListener {
        void time1();

        void time2();

        void time3();

        void dismiss();
    }
}
