/*
 * Empty-state view for the fans list; it inflates its layout into itself and sets HTML text so
 * that part of the hint is colored.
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
 * 粉丝无数据展示view
 */
public class FansNoDataView extends LinearLayout {
    public FansNoDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_no_fans,this);
        TextView textview = (TextView) view.findViewById(R.id.textview);
        textview.setText(Html.fromHtml(html));
    }
    /**
     * Set by the field initializer, which runs before the constructor body uses it.
     */
    String html = "暂时没有粉丝关注您，去<font color='#e3386c'>发布照片</font>，增添曝光度吧~";
}
