/*
 * A login prompt dialog that offers two choices, continuing as a tourist or logging in, and
 * forwards the tap to a caller-supplied Onclick callback. The caller registers the callback with
 * setOnclick before the buttons can be tapped; onCreate then inflates one of two layouts and wires
 * both buttons to onClick.
 */
package com.cyveno.chuangshangreliao.login.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;

public class LoginHintDialog extends Dialog implements View.OnClickListener{
    private Context mContext;
    private Onclick onclick;

    public LoginHintDialog(@NonNull Context context) {
        super(context);
        mContext=context;
    }

    public LoginHintDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext=context;
    }

    public void setOnclick(Onclick onclick){
        this.onclick=onclick;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // APPVERSIONS equal to 2 picks dialog_login_hint2, and every other value, such as 1, picks
        // dialog_login_hint, so both layouts need the tv_tourist and tv_login ids.
        if(App.app.APPVERSIONS!=2) {
            setContentView(R.layout.dialog_login_hint);
        }else if(App.app.APPVERSIONS==2) {
            setContentView(R.layout.dialog_login_hint2);
        }
        findViewById(R.id.tv_tourist).setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_tourist:
                onclick.tourist();
                break;
            case R.id.tv_login:
                onclick.login();
                break;
            default:
                break;
        }
    }

    public interface Onclick{
        void tourist();
        void login();
    }
}
