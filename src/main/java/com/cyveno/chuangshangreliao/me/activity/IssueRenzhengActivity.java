/*
 * A static help page that shows the activity_issue_renzheng layout and reacts only to the back
 * button, which finishes it; ButterKnife.bind is what attaches that click.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.BaseActivity;

public class IssueRenzhengActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_renzheng);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back)
    void onclick(View view){
        finish();
    }
}
