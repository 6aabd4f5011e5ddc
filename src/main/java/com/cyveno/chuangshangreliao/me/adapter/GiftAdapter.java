/*
 * Feeds a grid of received gifts, one cell per GiftInfo, showing an icon and a label chosen from
 * the entry's numeric gift code plus its count. getView reuses recycled cells through a ViewHolder
 * kept in the view's tag. The list is stored as passed, so each bind shows whatever the caller's
 * list holds at that moment.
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
import com.cyveno.chuangshangreliao.me.entity.GiftInfo;

import java.util.List;

/**
 * 描述：礼物的适配器
 */

public class GiftAdapter extends BaseAdapter {
    /**
     * Read directly by getCount, getItem and getView, so it must be non-null.
     */
    List<GiftInfo> list;

    private Context context;

    public GiftAdapter(Context context, List<GiftInfo> list) {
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
        // Ids are the positions themselves, so they shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        // Only a fresh cell is inflated and has its views looked up; a recycled cell brings back
        // the holder stored in its tag here.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gift_gridview, null);
            viewholder = new ViewHolder();
            viewholder.iv_gift = (ImageView) convertView.findViewById(R.id.iv_gift);
            viewholder.tv_gift = (TextView) convertView.findViewById(R.id.tv_gift);
            viewholder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        GiftInfo giftInfo = list.get(position);
        // Codes 1 to 8 pick the icons in reverse order: code 1 shows gift8, code 2 shows gift7,
        // down to code 8 showing gift1, each with its own label.
        if (giftInfo.getGift() == 1) {
            viewholder.iv_gift.setImageResource(R.mipmap.gift8);
            viewholder.tv_gift.setText("邮轮");
        } else if (giftInfo.getGift() == 2) {
            viewholder.iv_gift.setImageResource(R.mipmap.gift7);
            viewholder.tv_gift.setText("戒指");
        }else if (giftInfo.getGift() == 3) {
            viewholder.iv_gift.setImageResource(R.mipmap.gift6);
            viewholder.tv_gift.setText("皇冠");
        }else if (giftInfo.getGift() == 4) {
            viewholder.iv_gift.setImageResource(R.mipmap.gift5);
            viewholder.tv_gift.setText("\u8b21\u9e3d");
        }else if (giftInfo.getGift() == 5) {
            viewholder.iv_gift.setImageResource(R.mipmap.gift4);
            viewholder.tv_gift.setText("大白兔");
        }else if (giftInfo.getGift() == 6) {
            viewholder.iv_gift.setImageResource(R.mipmap.gift3);
            viewholder.tv_gift.setText("抱抱熊");
        }else if (giftInfo.getGift() == 7) {
            viewholder.iv_gift.setImageResource(R.mipmap.gift2);
            viewholder.tv_gift.setText("黄瓜");
        }else if (giftInfo.getGift() == 8) {
            viewholder.iv_gift.setImageResource(R.mipmap.gift1);
            viewholder.tv_gift.setText("套套");
        }
        // The count gets an "X " prefix, so a number of 3 displays as "X 3".
        viewholder.tv_number.setText("X "+giftInfo.getNumber());

        return convertView;
    }

    class ViewHolder {
        private ImageView iv_gift;
        private TextView tv_gift;
        private TextView tv_number;
    }
}
