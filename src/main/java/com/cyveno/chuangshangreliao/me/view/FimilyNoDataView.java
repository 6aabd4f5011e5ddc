/*
 * Empty-state view for the family list; it only inflates its layout into itself, so the inflated
 * children become its own.
 */
package com.cyveno.chuangshangreliao.me.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.cyveno.chuangshangreliao.R;

/**
 * 家族无数据展示view
 */
public class FimilyNoDataView extends LinearLayout {
    public FimilyNoDataView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_no_family,this);
    }
}
