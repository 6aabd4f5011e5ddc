package com.cyveno.chuangshangreliao.home.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyveno.chuangshangreliao.R;

/**
 * Picks where a cover, a photo or a video comes from: the camera, the album, or the album's
 * videos (that row is hidden until a caller shows it through getTv_video()). The caller dims the
 * window before showing it; dismissing brings the window back.
 */
public class SelectorCoverPopupwindow implements View.OnClickListener {
    /**
     * A wrapped PopupWindow, not a subclass: a subclass's showAtLocation(findViewById(...), ...)
     * also matches PopupWindow's showAtLocation(IBinder, ...) and does not compile.
     */
    private PopupWindow popupWindow;
    Activity activity;
    ClickListener clickListener;
    private TextView tv_photograph;
    private TextView tv_video;

    public SelectorCoverPopupwindow(final Activity activity) {
        popupWindow = new PopupWindow(activity);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_selector_cover, null);
        tv_photograph = (TextView) view.findViewById(R.id.tv_photograph);
        tv_video = (TextView) view.findViewById(R.id.tv_video);
        tv_photograph.setOnClickListener(this);
        tv_video.setOnClickListener(this);
        view.findViewById(R.id.tv_photoalbum).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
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

    /**
     * The popup of a video: the camera row records a video instead of taking a photo, so its
     * photo wording is dropped.
     */
    public void hideGraph() {
        tv_photograph.setText("录制视频");
    }

    public TextView getTv_video() {
        return tv_video;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        if (clickListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_photograph:
                clickListener.onClickPhotograph();
                break;
            case R.id.tv_photoalbum:
                clickListener.onClickPhotoalbum();
                break;
            case R.id.tv_video:
                clickListener.onClickVideo();
                break;
        }
    }

    public interface ClickListener {
        void onClickPhotograph();

        void onClickPhotoalbum();

        void onClickVideo();
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }
}
