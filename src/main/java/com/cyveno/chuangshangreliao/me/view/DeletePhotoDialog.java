/*
 * Shows a two-button confirmation whose question can be changed. Cancel only closes the dialog.
 * Delete calls the listener's delete() and then closes it, so the listener runs while the dialog
 * is still showing. Without a listener, delete behaves like cancel.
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

/**
 * Asks before the selected photos are deleted; confirming runs the listener's delete(). The
 * question is set after show().
 */
public class DeletePhotoDialog extends Dialog implements View.OnClickListener {

    private TextView tv_content;

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public DeletePhotoDialog(@NonNull Context context) {
        super(context);
    }

    public DeletePhotoDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_photo);
        // These views exist only once onCreate has run, which happens on the first show(). Until
        // then tv_content is null.
        tv_content = (TextView) findViewById(R.id.tv_content);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
    }

    /**
     * Calling this before the first show() hits the null tv_content. After it, the text can be
     * changed at any time.
     */
    public void setContent(String content) {
        tv_content.setText(content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_delete:
                if (onClickListener != null) {
                    onClickListener.delete();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnClickListener {
        public void delete();
    }
}
