/*
 * Builds a full-width focusable popup from popupwindow_beauty and sends changes from both sliders
 * through onProgressChanged to one ClickListener. When it is dismissed, the activity window's
 * alpha is set back to 1. The host registers the listener with setClickListener and can preset
 * levels through getSb_1 and getSb_2. Changes made while no listener is set are dropped.
 */
package com.cyveno.chuangshangreliao.live.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.cyveno.chuangshangreliao.R;

/**
 * Popup at the bottom of a live room with two sliders, beauty (sb_1) and whitening (sb_2), each
 * level 0 to 9. A changed slider reports its level to the listener; the host applies it to the
 * room (the anchor also keeps it in SharePreference "Beauty"/"White").
 */
public class BeautyPopupwindow extends PopupWindow implements SeekBar.OnSeekBarChangeListener {
    /**
     * Kept so the dismiss listener can reset this activity's window attributes.
     */
    Activity activity;
    /**
     * Null until setClickListener is called. onProgressChanged checks for this.
     */
    ClickListener clickListener;
    private SeekBar sb_1;
    private SeekBar sb_2;

    public BeautyPopupwindow(final Activity activity) {
        super(activity);
        this.activity = activity;
        // Inflated with no parent, because the popup, not a view group, becomes the owner of this
        // view.
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_beauty, null);
        sb_1 = (SeekBar) view.findViewById(R.id.sb_1);
        sb_2 = (SeekBar) view.findViewById(R.id.sb_2);
        sb_1.setOnSeekBarChangeListener(this);
        sb_2.setOnSeekBarChangeListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes touches and the back key while it is shown.
        setFocusable(true);
        // A background color of 0 is fully transparent. Setting a background lets a touch outside
        // close the focusable popup.
        ColorDrawable dw = new ColorDrawable(0x0000000);
        setBackgroundDrawable(dw);
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Sets the alpha back to fully opaque on every dismiss, whatever it was while the
                // popup was shown.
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

    public SeekBar getSb_1() {
        return sb_1;
    }

    public SeekBar getSb_2() {
        return sb_2;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With no listener, the change is dropped. The slider still moves, though.
        if (clickListener == null) {
            return;
        }
        // fromUser is not checked, so calling setProgress on a bar obtained from getSb_1 or
        // getSb_2 also reaches the listener. Any bar other than sb_1 counts as whitening; only
        // sb_1 and sb_2 have this listener.
        if (seekBar == sb_1) {
            clickListener.beautychange(progress);
        } else {
            clickListener.whiteningchange(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Receives the new level of one slider per call: beautychange for sb_1 and whiteningchange for
     * sb_2.
     */
    public interface ClickListener {
        void beautychange(int progress);

        void whiteningchange(int progress);
    }
}
