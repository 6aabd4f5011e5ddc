/*
 * A confirmation dialog for clearing chat messages: cancel just closes it, while confirming calls
 * the listener's clear() and then makes sure the app's cache folder chain on external storage
 * exists. The clearing itself is left to the listener, so without one, confirming only closes the
 * dialog.
 */
package com.cyveno.chuangshangreliao.im.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;

import java.io.File;

public class ClearMessageDialog extends Dialog implements View.OnClickListener {
    Context context;
    OnclickListener onclickListener;
    public ClearMessageDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public ClearMessageDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }
    public void setOnclickListener(OnclickListener onclickListener){
        this.onclickListener = onclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout depends on App.app.APPVERSIONS; both layouts need the cancel and next ids
        // looked up below.
        if (App.app.APPVERSIONS == 1){
            setContentView(R.layout.dialog_clear_message);
        }else if (App.app.APPVERSIONS == 2){
            setContentView(R.layout.dialog_clear_message2);
        }
        // Listeners are attached after setContentView because findViewById searches the layout
        // just set.
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancel:
                ClearMessageDialog.this.dismiss();
                break;
            case R.id.next:
                if (onclickListener!= null){
                    onclickListener.clear();
                    //确保缓存目录存在
                    File  file = new File(Environment.getExternalStorageDirectory() + "/Android");
                    // Each level is checked in turn: a path that is missing or is not a directory
                    // gets mkdirs, whose result is ignored.
                    if(!file.exists() || !file.isDirectory())
                        file.mkdirs();
                    File  file1 = new File(Environment.getExternalStorageDirectory() + "/Android/data");
                    if(!file1.exists() || !file1.isDirectory())
                        file1.mkdirs();
                    File  file2 = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.cyveno.chuangshangreliao");
                    if(!file2.exists() || !file2.isDirectory())
                        file2.mkdirs();
                    File  file3 = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.cyveno.chuangshangreliao/cache");
                    if(!file3.exists() || !file3.isDirectory())
                        file3.mkdirs();
                }
                // Dismissal happens in both cases, after the callback and the folder work have
                // finished.
                ClearMessageDialog.this.dismiss();
                break;
            default:
                break;
        }
    }
    /**
     * Implemented by the host to do the actual clearing when the user confirms.
     */
    public interface OnclickListener{
        void clear();
    }
}
