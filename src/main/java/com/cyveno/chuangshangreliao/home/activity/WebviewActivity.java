/*
 * Shows one of two agreement pages in a WebView, picked by the TYPE intent extra, and closes from
 * either the back or the next control. When APPVERSIONS is 2, the next button and top bar get
 * another background.
 */
package com.cyveno.chuangshangreliao.home.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseActivity;
import com.cyveno.chuangshangreliao.common.CommonUrl;

public class WebviewActivity extends BaseActivity{
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_next)
    TextView tv_next;
    /**
     * Page selector, read from the TYPE extra in init.
     */
    private int tpye;
    //用户
    private String yonghuxuke = CommonUrl.BaseUrl + "protocol/clause.html";
    //主播
    private String zhubo = CommonUrl.BaseUrl + "protocol/afterclause.html";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attestation_notice);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        if (App.app.APPVERSIONS==2){
            tv_next.setBackgroundResource(R.drawable.shape_8c64fb22);
            rl_top.setBackgroundColor(Color.parseColor("#8c64fb"));
        }
        // TYPE defaults to 1 when missing. Values other than 1 and 2 load no page and leave the
        // WebView blank.
        tpye = getIntent().getIntExtra("TYPE",1);
        if (tpye==1){
            webview.loadUrl(yonghuxuke);
        }else if (tpye==2){
            webview.loadUrl(zhubo);
        }

    }
    @OnClick({R.id.back,R.id.tv_next})
    void onclick(View v){
        // Both controls only finish the activity.
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.tv_next:
                finish();
                break;
        }
    }
}
