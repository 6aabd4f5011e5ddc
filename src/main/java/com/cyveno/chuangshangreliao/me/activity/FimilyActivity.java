/*
 * Shows two tabs, each backed by a fragment in one shared container, with an indicator view under
 * each tab marking the current one. init finds or creates both fragments and shows the first. The
 * click handler swaps which indicator is visible and hides one fragment while showing the other.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.me.fragment.MyFimilyFragmeng;
import com.cyveno.chuangshangreliao.me.fragment.MyfimilySubordinateFragmeng;

/**
 * 我的家庭
 */

public class FimilyActivity extends BaseActivity {

    @BindView(R.id.view_myfimily)
    View view_myfimily;
    @BindView(R.id.view_myfimily_subordinate)
    View view_myfimily_subordinate;

    MyFimilyFragmeng myFimilyFragmeng;
    MyfimilySubordinateFragmeng myfimilySubordinateFragmeng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fimily);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Both fragments are added once into the same container; a recreated activity finds the
        // restored ones by tag. Tabs switch only by hide and show, so each fragment keeps its state.
        myFimilyFragmeng = (MyFimilyFragmeng) getSupportFragmentManager().findFragmentByTag("myfimily");
        myfimilySubordinateFragmeng = (MyfimilySubordinateFragmeng) getSupportFragmentManager().findFragmentByTag("subordinate");
        // Only one fragment is looked up for the null check. Both are created and added together,
        // so they are expected to exist or be missing as a pair.
        if (myFimilyFragmeng == null) {
            myFimilyFragmeng = new MyFimilyFragmeng();
            myfimilySubordinateFragmeng = new MyfimilySubordinateFragmeng();
            getSupportFragmentManager().beginTransaction().add(R.id.ll_fragmeng, myfimilySubordinateFragmeng, "subordinate").add(R.id.ll_fragmeng, myFimilyFragmeng, "myfimily").commit();
        }
        // This runs on every creation, so the first tab is shown even after a restore.
        getSupportFragmentManager().beginTransaction().hide(myfimilySubordinateFragmeng).show(myFimilyFragmeng).commit();
    }

    @OnClick({R.id.ll_myfimily, R.id.ll_myfimily_subordinate, R.id.back})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_myfimily:
                // The indicator's visibility stands in for the current tab, so a tap on the tab
                // already shown runs no transaction.
                if (view_myfimily.getVisibility() != View.VISIBLE) {
                    view_myfimily.setVisibility(View.VISIBLE);
                    view_myfimily_subordinate.setVisibility(View.INVISIBLE);
                    getSupportFragmentManager().beginTransaction().hide(myfimilySubordinateFragmeng).show(myFimilyFragmeng).commit();
                }
                break;
            case R.id.ll_myfimily_subordinate:
                if (view_myfimily_subordinate.getVisibility() != View.VISIBLE) {
                    view_myfimily_subordinate.setVisibility(View.VISIBLE);
                    view_myfimily.setVisibility(View.INVISIBLE);
                    getSupportFragmentManager().beginTransaction().hide(myFimilyFragmeng).show(myfimilySubordinateFragmeng).commit();
                }
                break;
            case R.id.back:
                this.finish();
                break;

        }
    }
}
