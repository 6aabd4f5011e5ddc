/*
 * Placeholder shown while data loads; the constructor inflates the loading layout directly into
 * this LinearLayout.
 */
package com.cyveno.chuangshangreliao.me.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.cyveno.chuangshangreliao.R;

public class LoadingDataView extends LinearLayout {
    public LoadingDataView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_loading_data,this);
    }
}
