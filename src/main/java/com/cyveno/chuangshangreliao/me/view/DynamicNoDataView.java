/*
 * Empty-state view for posts; it inflates its layout into itself and keeps the text view so the
 * colored HTML hint can be applied later.
 */
package com.cyveno.chuangshangreliao.me.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveno.chuangshangreliao.R;

/**
 * 动态无数据展示view
 */
public class DynamicNoDataView extends LinearLayout {
    private final TextView textview;

    public DynamicNoDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_no_dynamic,this);
        textview = (TextView) view.findViewById(R.id.textview);
    }

    /**
     * The text stays as the layout left it until this is called, and each call parses the same
     * markup again.
     */
    public void setTextview() {
        textview.setText(Html.fromHtml(html));
    }

    String html = "您还没有发布过动态哦，<font color='#e3386c'>点此发布</font>您的第一条动态吧~";
}
