/*
 * Pop-up menu of fixed gift counts, shown above an anchor view. The constructor inflates and
 * measures the content once so its height is known. showUp uses that height to place the window so
 * that its bottom edge meets the anchor's top. Tapping one of seven rows reports 1, 10, 38, 66,
 * 188, 520 or 1314 to the listener given to setOnclickListener, then closes the window.
 */
package com.cyveno.chuangshangreliao.im.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveno.chuangshangreliao.R;

public class SelectorGiftNumberPopupwindow extends PopupWindow{
    Context context;
    OnclickListener onclickListener;

    private final int popupHeight;
    private final int popupWidth;
    public SelectorGiftNumberPopupwindow(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_selector_gift_number, null);
        // Measuring with UNSPECIFIED gives the content's natural size before the window is shown.
        // showUp needs that size, because the window itself is WRAP_CONTENT.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupHeight = view.getMeasuredHeight();
        popupWidth = view.getMeasuredWidth();
        ButterKnife.bind(this,view);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the window take key input, such as the back key.
        setFocusable(true);
        // A fully transparent background gives the window a drawable without adding any visible
        // color.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
    }
    public void setOnclickListener(OnclickListener onclickListener){
        this.onclickListener = onclickListener;
    }

    /**
     * 向上升起PopupWindow
     */
    public void showUp(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Example: an anchor whose top-left is at screen (40, 1500), with popupHeight 400, puts
        // the window's top-left at (40, 1100).
        showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - popupHeight);
    }
    /**
     * ButterKnife connects clicks on these seven ids to onclick when bind runs in the constructor.
     */
    @OnClick({R.id.ll_1,R.id.ll_2,R.id.ll_3,R.id.ll_4,R.id.ll_5,R.id.ll_6,R.id.ll_7})
    void onclick(View view){
        switch (view.getId()){
            case R.id.ll_1:
                // With no listener set, a tap does nothing and the window stays open.
                if (onclickListener!=null){
                    onclickListener.number(1);
                    dismiss();
                }
                break;
            case R.id.ll_2:
                if (onclickListener!=null){
                    onclickListener.number(10);
                    dismiss();
                }
                break;
            case R.id.ll_3:
                if (onclickListener!=null){
                    onclickListener.number(38);
                    dismiss();
                }
                break;
            case R.id.ll_4:
                if (onclickListener!=null){
                    onclickListener.number(66);
                    dismiss();
                }
                break;
            case R.id.ll_5:
                if (onclickListener!=null){
                    onclickListener.number(188);
                    dismiss();
                }
                break;
            case R.id.ll_6:
                if (onclickListener!=null){
                    onclickListener.number(520);
                    dismiss();
                }
                break;
            case R.id.ll_7:
                if (onclickListener!=null){
                    onclickListener.number(1314);
                    dismiss();
                }
                break;
        }
    }

    /**
     * Callback that receives the count chosen from the menu.
     */
    public interface OnclickListener{
        void number(int number);
    }
}
