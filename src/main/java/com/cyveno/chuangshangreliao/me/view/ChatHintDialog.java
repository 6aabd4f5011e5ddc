/*
 * Two-button prompt: next passes the stored position to the chat listener and dismisses, and
 * cancel only dismisses. The caller sets the position and the listener before any click.
 */
package com.cyveno.chuangshangreliao.me.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;

import com.cyveno.chuangshangreliao.R;

public class ChatHintDialog extends Dialog implements View.OnClickListener{

    /**
     * Defaults to 0 and is read only when next is pressed.
     */
    int position = 0;
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public interface OnclickListener{
        public void chat(int position);
    }
    OnclickListener onclickListener;
    public OnclickListener getOnclickListener() {
        return onclickListener;
    }

    public void setOnclickListener(OnclickListener onclickListener) {
        this.onclickListener = onclickListener;
    }

    public ChatHintDialog(@NonNull Context context) {
        super(context);
    }

    public ChatHintDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chat_hint);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        // Both buttons are looked up here, so the layout must contain tv_cancel and tv_next.
        findViewById(R.id.tv_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_next:
                // The listener is called without a check, so it must be set before next can be
                // tapped.
                onclickListener.chat(position);
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}
