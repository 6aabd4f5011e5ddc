/*
 * Empty-state view for searches with no results; the constructor only inflates its layout into
 * this LinearLayout.
 */
package com.cyveno.chuangshangreliao.me.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.cyveno.chuangshangreliao.R;

public class SearchNoDataView extends LinearLayout {
    public SearchNoDataView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_no_search_data,this);
    }
}
