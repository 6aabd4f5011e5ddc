/*
 * Dialog with a single next button that closes it. Which layout it shows depends on
 * App.app.APPVERSIONS.
 */
package com.cyveno.chuangshangreliao.im.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;

/**
 * Tells that the messages were cleared (after ClearMessageDialog and ClearingMessageDialog).
 */
public class ClearedMessageDialog extends Dialog implements View.OnClickListener {

    public ClearedMessageDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The value 1 selects dialog_cleared_message and 2 selects dialog_cleared_message2.
        // Whichever is chosen must contain a view with id next, because that view is looked up
        // right after.
        if (App.app.APPVERSIONS == 1) {
            setContentView(R.layout.dialog_cleared_message);
        } else if (App.app.APPVERSIONS == 2) {
            setContentView(R.layout.dialog_cleared_message2);
        }
        findViewById(R.id.next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only next has this listener, so any click it delivers just dismisses the dialog.
        dismiss();
    }
}
