/*
 * Loads the address given in the intent's "url" extra into a WebView that fills the screen, and
 * finishes when back is tapped.
 */
package com.cyveno.chuangshangreliao.home.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.BaseActivity;

/**
 * Shows the page of a server banner (extra "url"); its links open in the same view.
 */
public class BannerWebViewActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_webview);
        ButterKnife.bind(this);
        // Without a WebViewClient, tapping a link would hand the address to an outside browser
        // app. Setting one keeps navigation inside this view.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Butter Knife routes the back view's clicks here through the generated binding.
     */
    @OnClick(R.id.back)
    void onclick(View v) {
        finish();
    }
}
