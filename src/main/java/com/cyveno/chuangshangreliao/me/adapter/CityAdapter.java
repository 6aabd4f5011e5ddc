/*
 * Feeds a list of Cityinfo items to a list widget, one row per item showing the city name. The
 * check icon is shown, and the name marked selected, only for items whose isselector flag is true.
 * Rows are recycled: a new row is inflated once, and its two views are cached in a ViewHolder
 * stored as the row's tag.
 */
package com.cyveno.chuangshangreliao.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.me.entity.Cityinfo;

import java.util.ArrayList;

// 城市列表adapter：选中的城市带勾
public class CityAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied, so the caller's later edits are what getCount and getView
     * read; the list must not be null.
     */
    ArrayList<Cityinfo> list;

    public CityAdapter(Context context, ArrayList<Cityinfo> list) {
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
        // The position doubles as the item id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        if (convertView == null) {
            // Inflating with a null parent ignores the row root's layout_ attributes.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city_listview, null);
            viewholder = new ViewHolder();
            viewholder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewholder.iv_selector = (ImageView) convertView.findViewById(R.id.iv_selector);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        Cityinfo cityinfo = list.get(position);
        viewholder.tv_name.setText(cityinfo.getName());
        // Both the selected state and the icon visibility are set on every call, because a
        // recycled row keeps the previous row's values. A row reused from a selected city would
        // otherwise still show the tick for an unselected one.
        viewholder.tv_name.setSelected(cityinfo.isselector());
        viewholder.iv_selector.setVisibility(cityinfo.isselector() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    class ViewHolder {
        private TextView tv_name;
        private ImageView iv_selector;
    }
}
