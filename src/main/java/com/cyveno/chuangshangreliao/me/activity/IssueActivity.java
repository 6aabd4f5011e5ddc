/*
 * A help-topic menu in which each of the seven rows ll_1 to ll_7 opens its own help screen, and
 * back closes the menu. When App.app.APPVERSIONS is 2, init recolours the header and hides rows
 * ll_1, ll_3, ll_5 and ll_6, leaving ll_2, ll_4 and ll_7. The hidden rows keep their click
 * bindings, but gone views receive no clicks.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseActivity;

public class IssueActivity extends BaseActivity {
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.ll_3)
    LinearLayout ll_3;
    @BindView(R.id.ll_5)
    LinearLayout ll_5;
    @BindView(R.id.ll_6)
    LinearLayout ll_6;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Runs after ButterKnife.bind, so the bound fields are already set. Any APPVERSIONS value
     * other than 2 keeps the layout's own colour and all seven rows.
     */
    private void init(){
        if (App.app.APPVERSIONS == 2){
            rl_top.setBackgroundColor(0xff956EFF);
            ll_1.setVisibility(View.GONE);
            ll_3.setVisibility(View.GONE);
            ll_5.setVisibility(View.GONE);
            ll_6.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves every row, chosen by view id. getApplication() only supplies the package
     * for each Intent's component, while the launch itself goes through this activity's
     * startActivity.
     */
    @OnClick({R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4,
            R.id.ll_5, R.id.ll_6, R.id.ll_7, R.id.back})
    void onclick(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.ll_1:
                startActivity(new Intent(getApplication(),IssueChongzhiActivity.class));
                break;
            case R.id.ll_2:
                startActivity(new Intent(getApplication(),IssueXiaofeiActivity.class));
                break;
            case R.id.ll_3:
                startActivity(new Intent(getApplication(),IssueSongliActivity.class));
                break;
            case R.id.ll_4:
                startActivity(new Intent(getApplication(),IssueTixianActivity.class));
                break;
            case R.id.ll_5:
                startActivity(new Intent(getApplication(),IssueRenzhengActivity.class));
                break;
            // ll_6 opens a second menu, IssueXiaoXiSelectorActivity, rather than a single page.
            case R.id.ll_6:
                startActivity(new Intent(getApplication(),IssueXiaoXiSelectorActivity.class));
                break;
            case R.id.ll_7:
                startActivity(new Intent(getApplication(),IssueGuifangActivity.class));
                break;

        }
    }
}
