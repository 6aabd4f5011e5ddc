/*
 * A dialog with one text line and a single button; tapping outside does not close it. A tap on the
 * button runs the optional next() callback first and then always dismisses.
 */
package com.cyveno.chuangshangreliao.live.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.TextView;

import com.cyveno.chuangshangreliao.R;

public class WarningDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    public WarningDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public WarningDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context,themeResId);
        mContext = context;
    }
    public void setOnclickListener(OnclickListener onclickListener) {
        this.onclickListener=onclickListener;
    }
    /**
     * Optional; when it is null, the button only dismisses.
     */
    OnclickListener onclickListener;
    private TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_warning);
        findViewById(R.id.next).setOnClickListener(this);
        text = (TextView) findViewById(R.id.text);
        setCanceledOnTouchOutside(false);
    }
    /**
     * text is bound in onCreate, which first runs when the dialog is shown, so call this only
     * after show().
     */
    public void settext(String s){
        text.setText(s);
    }
    @Override
    public void onClick(View v) {
        if (onclickListener!=null){
            onclickListener.next();
        }
        dismiss();
    }
    public interface OnclickListener{
        void next();
    }
}
