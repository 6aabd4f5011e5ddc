/*
 * Supplies avatar rows for a list of DynamicLikeInfo entries, loading each entry's photo through
 * GlideUtil into a CircleImageView. A new row stores that CircleImageView as its tag, so a
 * recycled row reuses it without another findViewById.
 */
package com.cyveno.chuangshangreliao.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.util.GlideUtil;
import com.cyveno.chuangshangreliao.common.view.CircleImageView;
import com.cyveno.chuangshangreliao.home.entity.DynamicLikeInfo;

import java.util.List;

// 动态详情里点赞人的头像
public class DynamicLikeAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read directly on each call and never copied, so it must be non-null, and the caller's
     * changes show up in later calls.
     */
    List<DynamicLikeInfo> list;

    public DynamicLikeAdapter(Context context, List<DynamicLikeInfo> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CircleImageView iv_head;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dynamic_like, null);
            iv_head = (CircleImageView) convertView.findViewById(R.id.iv_head);
            // The tag holds the image view itself rather than a holder object, since it is the
            // only child this adapter uses.
            convertView.setTag(iv_head);
        } else {
            iv_head = (CircleImageView) convertView.getTag();
        }
        // The image is loaded on every call, so a recycled row does not keep the previous entry's
        // avatar.
        GlideUtil.loadCircleImage(context, list.get(position).getPhoto(), 1, iv_head);
        return convertView;
    }
}
