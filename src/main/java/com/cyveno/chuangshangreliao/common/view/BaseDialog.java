/*
 * The views are looked up in onCreate, which Dialog runs on the first show(). Until then title,
 * text, next and cancel are null, so the setters need show() first. Both buttons share one
 * onClick, which tells them apart by id.
 */
package com.cyveno.chuangshangreliao.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.TextView;

import com.cyveno.chuangshangreliao.R;

/**
 * A prompt with a title, a text and two buttons; next runs the listener's next(), cancel only
 * closes it. The setters are used after show().
 */
public class BaseDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    public BaseDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public void setOnclickListener(OnclickListener onclickListener) {
        this.onclickListener = onclickListener;
    }

    /**
     * Package-visible and optional: with none set, the next button only closes the dialog.
     */
    OnclickListener onclickListener;
    private TextView title;
    private TextView text;
    private TextView next;
    private TextView cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base);
        title = (TextView) findViewById(R.id.tv_title);
        text = (TextView) findViewById(R.id.tv_text);
        next = (TextView) findViewById(R.id.tv_next);
        cancel = (TextView) findViewById(R.id.tv_cancel);
        next.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // A touch outside doesn't close it, but the back key still cancels, since cancelable keeps
        // its default.
        setCanceledOnTouchOutside(false);
    }

    public void setTitle(String s) {
        title.setText(s);
    }

    public void setText(String s) {
        text.setText(s);
    }

    public void setNext(String s) {
        next.setText(s);
    }

    public void setCancel(String s) {
        cancel.setText(s);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next && onclickListener != null) {
            onclickListener.next();
        }
        // Every click on either button ends by closing the dialog, after next() when the next
        // button was clicked.
        dismiss();
    }

    public interface OnclickListener {
        void next();
    }
}
