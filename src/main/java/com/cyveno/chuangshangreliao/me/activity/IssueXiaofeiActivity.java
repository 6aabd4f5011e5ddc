/*
 * A help page with a back button. When App.app.APPVERSIONS is 2 it recolours the header and hides
 * the tv_3 text; any other value keeps the layout as it is.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseActivity;

public class IssueXiaofeiActivity extends BaseActivity {
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.tv_3)
    TextView tv_3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_xiaofei_);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because before that rl_top and tv_3 are still null.
        if (App.app.APPVERSIONS == 2){
            rl_top.setBackgroundColor(0xff956EFF);
            tv_3.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.back)
    void onclick(View view){
        finish();
    }
}
