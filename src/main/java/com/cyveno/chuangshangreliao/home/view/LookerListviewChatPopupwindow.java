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
 * The balance is too low (for a call, a photo or a profile): recharge runs the listener's
 * chongZhi(). The caller dims the window before showing it; dismissing brings the window back.
 */
public class LookerListviewChatPopupwindow implements View.OnClickListener {
    Activity activity;
    /**
     * A wrapped PopupWindow, not a subclass: built against the full android-all jar, a subclass's
     * showAtLocation(findViewById(...), ...) also matches the hidden showAtLocation(IBinder, ...)
     * and does not compile.
     */
    private PopupWindow popupWindow;
    ClickListener clickListener;

    public LookerListviewChatPopupwindow(final Activity activity) {
        this.activity = activity;
        popupWindow = new PopupWindow(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_looker_listview_chat, null);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_chongzhi).setOnClickListener(this);
        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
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

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        if (v.getId() == R.id.tv_chongzhi && clickListener != null) {
            clickListener.chongZhi();
        }
    }

    public interface ClickListener {
        void chongZhi();
    }
}
