/*
 * Feeds a ListView with MemberInfo rows. getCount and getItem read straight from the list given to
 * the constructor. getView inflates or reuses an item_attention_listview row and caches its child
 * views in a ViewHolder kept as the row's tag. The show flag is fixed at construction and decides,
 * for all rows alike, whether the arrow image is visible. A missing nickname, signature or photo
 * is replaced by fixed text or a built-in image.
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
import com.cyveno.chuangshangreliao.common.util.GlideUtil;
import com.cyveno.chuangshangreliao.common.view.CircleImageView;
import com.cyveno.chuangshangreliao.home.entity.MemberInfo;

import java.util.List;

// 关注与粉丝adapter
public class AttentionAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list is held by reference, not copied, so the next getCount and getView pass sees
     * whatever the caller has put into it. A null list fails in getCount with a
     * NullPointerException.
     */
    List<MemberInfo> list;
    boolean show;

    public AttentionAdapter(Context context, boolean show, List<MemberInfo> list) {
        this.context = context;
        this.list = list;
        this.show = show;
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
        // The id is only the position, so it names a slot rather than a member and changes meaning
        // when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        // No recycled row is available, so the layout is inflated without a parent, which means
        // the XML root's layout parameters are not applied. The found views are stored in the tag
        // so that later reuse skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_attention_listview,
                    null);
            viewholder = new ViewHolder();
            viewholder.iv_head = (CircleImageView) convertView.findViewById(R.id.iv_head);
            viewholder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
            viewholder.tv_signature = (TextView) convertView.findViewById(R.id.tv_signature);
            viewholder.iv_arrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        MemberInfo memberInfo = list.get(position);
        // Both branches set visibility because a recycled row keeps whatever state its previous
        // position left in it. The same reason applies to the else branches below.
        if (show) {
            viewholder.iv_arrow.setVisibility(View.VISIBLE);
        } else {
            viewholder.iv_arrow.setVisibility(View.GONE);
        }
        if (memberInfo.getNickname() != null) {
            viewholder.tv_nickname.setText(memberInfo.getNickname());
        } else {
            viewholder.tv_nickname.setText("匿名");
        }
        if (memberInfo.getMsignature() != null) {
            viewholder.tv_signature.setText(memberInfo.getMsignature());
        } else {
            viewholder.tv_signature.setText("该用户很懒，什么也没留下");
        }
        // A null photo shows the livingimage resource instead. Setting one or the other on every
        // call also replaces the old image in a recycled row.
        if (memberInfo.getPhoto() != null) {
            GlideUtil.loadCircleImage(context, memberInfo.getPhoto(), 2, viewholder.iv_head);
        } else {
            viewholder.iv_head.setImageResource(R.mipmap.livingimage);
        }
        return convertView;
    }

    class ViewHolder {
        private CircleImageView iv_head;
        private TextView tv_nickname;
        private TextView tv_signature;
        private ImageView iv_arrow;
    }
}
