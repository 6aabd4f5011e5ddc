/*
 * Empty-state view for the followed list; it inflates its layout into itself and renders HTML text
 * so that part of the hint is colored.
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
 * 无关注的主播列表展示view
 */
public class AttentionNoDataView extends LinearLayout {

    public AttentionNoDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_no_attention,this);
        TextView textview = (TextView) view.findViewById(R.id.textview);
        textview.setText(Html.fromHtml(html));

    }
    /**
     * This initializer runs after super() returns and before the rest of the constructor, so the
     * field is set when the constructor reads it.
     */
    String html = "还没有关注的人哦，<font color='#e3386c'>去逛逛</font>，寻找心仪的主播吧~";
}
