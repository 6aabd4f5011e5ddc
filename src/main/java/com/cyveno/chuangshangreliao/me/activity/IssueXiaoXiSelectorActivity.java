/*
 * A second-level help menu in which five rows each open IssueXiaoxiActivity with an int extra
 * "type" from 1 to 5, and back closes the menu. When App.app.APPVERSIONS is 2 the header gets a
 * different background colour. The rows are the same for every value.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseActivity;

public class IssueXiaoXiSelectorActivity extends BaseActivity {
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_xiao_xi_selector);
        ButterKnife.bind(this);
        if (App.app.APPVERSIONS == 2){
            rl_top.setBackgroundColor(0xff956EFF);
        }
    }

    /**
     * The row number and the extra match, e.g. ll_3 sends type 3, which IssueXiaoxiActivity maps
     * to its third image. A type it has no case for would leave its image empty, so any new row
     * needs a matching case there.
     */
    @OnClick({R.id.ll_1,R.id.ll_2,R.id.ll_3,R.id.ll_4,R.id.ll_5,R.id.back})
    void onclick(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.ll_1:
                startActivity(new Intent(getApplicationContext(),IssueXiaoxiActivity.class).putExtra("type",1));
                break;
            case R.id.ll_2:
                startActivity(new Intent(getApplicationContext(),IssueXiaoxiActivity.class).putExtra("type",2));
                break;
            case R.id.ll_3:
                startActivity(new Intent(getApplicationContext(),IssueXiaoxiActivity.class).putExtra("type",3));
                break;
            case R.id.ll_4:
                startActivity(new Intent(getApplicationContext(),IssueXiaoxiActivity.class).putExtra("type",4));
                break;
            case R.id.ll_5:
                startActivity(new Intent(getApplicationContext(),IssueXiaoxiActivity.class).putExtra("type",5));
                break;

        }
    }
}
