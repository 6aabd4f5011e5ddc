/*
 * Lists ProvinceInfo names, one TextView row per entry, and recycles rows by keeping that TextView
 * as the row's tag.
 */
package com.cyveno.chuangshangreliao.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.me.entity.ProvinceInfo;

import java.util.ArrayList;

// 省份列表adapter
public class HometownAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read on each call and never copied, so it must be non-null, and the caller's edits appear in
     * later calls.
     */
    ArrayList<ProvinceInfo> list;

    public HometownAdapter(Context context, ArrayList<ProvinceInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id, so ids do not follow items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv_name;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hometown_listview, null);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(tv_name);
        } else {
            tv_name = (TextView) convertView.getTag();
        }
        // The text is set on every call, overwriting whatever a recycled row showed before.
        tv_name.setText(list.get(position).getName());
        return convertView;
    }
}
