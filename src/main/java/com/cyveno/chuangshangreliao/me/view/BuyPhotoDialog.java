/*
 * Confirmation dialog for a purchase. The caller stores a position and a listener; pressing buy
 * reports that position to the listener and then dismisses, while cancel only dismisses. The child
 * views are looked up in onCreate, which Dialog runs on first create or show, so they exist only
 * from then on.
 */
package com.cyveno.chuangshangreliao.me.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.TextView;

import com.cyveno.chuangshangreliao.R;

public class BuyPhotoDialog extends Dialog implements View.OnClickListener{

    private TextView tv_cancel;
    private TextView tv_buy;
    /**
     * This is null until onCreate runs, and a view set earlier through setTv_unit is replaced
     * there.
     */
    private TextView tv_unit;

    private OnClickListener onClickListener;

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Passed unchanged to OnClickListener.buy, and 0 if it is never set.
     */
    private int buyposition;

    public int getBuyposition() {
        return buyposition;
    }

    public void setBuyposition(int buyposition) {
        this.buyposition = buyposition;
    }

    public TextView getTv_unit() {
        return tv_unit;
    }

    public void setTv_unit(TextView tv_unit) {
        this.tv_unit = tv_unit;
    }

    public BuyPhotoDialog(@NonNull Context context) {
        super(context);
    }

    public BuyPhotoDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy_photo);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_buy = (TextView) findViewById(R.id.tv_buy);
        tv_unit = (TextView) findViewById(R.id.tv_unit);
        tv_cancel.setOnClickListener(this);
        tv_buy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_buy:
                // With no listener set, the buy button still closes the dialog but notifies no
                // one.
                if (onClickListener != null){
                    onClickListener.buy(buyposition);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * This is separate from View.OnClickListener, which the dialog itself implements to handle its
     * buttons.
     */
    public interface OnClickListener{
        public void buy(int position);
    }
}
