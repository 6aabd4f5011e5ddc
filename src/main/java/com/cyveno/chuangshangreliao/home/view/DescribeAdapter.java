/*
 * BaseAdapter over a caller-owned list of DescribeInfo: it inflates an item_describe cell per row,
 * caches its three views in a ViewHolder tag, and fills them from the entry at that position. Each
 * field has a fallback for null, so a recycled cell never keeps the previous row's image or name.
 */
package com.cyveno.chuangshangreliao.home.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.util.GlideUtil;
import com.cyveno.chuangshangreliao.common.view.CircleImageView;
import com.cyveno.chuangshangreliao.home.entity.DescribeInfo;

import java.util.List;

/**
 * Grid of portrait albums: each cell shows an anchor's portrait cover, head and nickname.
 */
public class DescribeAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held, not copied: the caller's later changes show up after notifyDataSetChanged.
     */
    List<DescribeInfo> list;

    public DescribeAdapter(Context context, List<DescribeInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_describe, null);
            viewholder = new ViewHolder();
            viewholder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            viewholder.iv_head = (CircleImageView) convertView.findViewById(R.id.iv_head);
            viewholder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
            convertView.setTag(viewholder);
        } else {
            // A recycled cell already carries its holder, so its views are not looked up again.
            viewholder = (ViewHolder) convertView.getTag();
        }
        DescribeInfo describeInfo = list.get(position);
        if (describeInfo.getPhotoUrl() != null) {
            GlideUtil.loadImage(context, describeInfo.getPhotoUrl(), viewholder.iv_photo);
        } else {
            // The placeholder is set explicitly; otherwise a recycled cell would keep the image
            // loaded for an earlier row.
            viewholder.iv_photo.setImageResource(R.mipmap.livingimage);
        }
        if (describeInfo.getPhoto() != null) {
            GlideUtil.loadCircleImage(context, describeInfo.getPhoto(), 2, viewholder.iv_head);
        } else {
            viewholder.iv_head.setImageResource(R.mipmap.livingimage);
        }
        if (describeInfo.getNickname() != null) {
            viewholder.tv_nickname.setText(describeInfo.getNickname());
        } else {
            // Fixed placeholder text for a missing nickname, set so a recycled cell does not keep
            // an old name.
            viewholder.tv_nickname.setText("匿名");
        }
        return convertView;
    }

    class ViewHolder {
        private ImageView iv_photo;
        private CircleImageView iv_head;
        private TextView tv_nickname;
    }
}
