package com.cyveno.chuangshangreliao.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseActivity;

/**
 * Help page with the platform rules; its content lives in the layout. The header is
 * recoloured when APPVERSIONS is 2.
 */
public class IssueGuifangActivity extends BaseActivity {
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_guifang);
        ButterKnife.bind(this);
        if (App.app.APPVERSIONS == 2){
            rl_top.setBackgroundColor(0xff956EFF);
        }
    }

    @OnClick(R.id.back)
    void onclick(View view){
        finish();
    }
}
