/*
 * Shows the privilege screen by inflating activity_privilege when the activity is created, adding
 * nothing to the base activity's behaviour.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.os.Bundle;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.BaseActivity;

/**
 * 特权
 */

public class PrivilegeActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privilege);
    }
}
