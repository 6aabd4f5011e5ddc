/*
 * Shows the personal description screen by inflating activity_describe, adding nothing beyond
 * BaseActivity.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.os.Bundle;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.BaseActivity;

/**
 * 个人描述
 */
public class DescribeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_describe);
	}


}
