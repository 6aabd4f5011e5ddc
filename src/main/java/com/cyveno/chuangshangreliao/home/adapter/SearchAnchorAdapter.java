/*
 * Binds a list of SearchAnchorInfo rows for an adapter-backed list: each row shows a round head
 * image, nickname, id and a follow button. getView inflates item_search_anchor only when no
 * recycled view is given and caches its child views in a ViewHolder kept as the view's tag. It
 * then fills those views from the item at that position. Taps on the follow text go to the
 * OnclickListener with the row position, so setOnclickListener must be called before any row can
 * be tapped.
 */
package com.cyveno.chuangshangreliao.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.util.GlideUtil;
import com.cyveno.chuangshangreliao.common.view.CircleImageView;
import com.cyveno.chuangshangreliao.home.entity.SearchAnchorInfo;

import java.util.List;

public class SearchAnchorAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stored by reference from the constructor, not copied, so getCount and getView read the
     * caller's current list; after changing it, call notifyDataSetChanged.
     */
    List<SearchAnchorInfo> list;
    private OnclickListener onclickListener;

    public SearchAnchorAdapter(Context context,List<SearchAnchorInfo> list) {
        this.context = context;
        this.list = list;
    }

    public OnclickListener getOnclickListener() {
        return onclickListener;
    }

    public void setOnclickListener(OnclickListener onclickListener) {
        this.onclickListener = onclickListener;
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
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the layout's root layout params are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_anchor, null);
            viewholder = new ViewHolder();
            viewholder.iv_head = (CircleImageView) convertView.findViewById(R.id.iv_head);
            viewholder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
            viewholder.tv_id = (TextView) convertView.findViewById(R.id.tv_id);
            viewholder.tv_attention = (TextView) convertView.findViewById(R.id.tv_attention);
            convertView.setTag(viewholder);
        } else {
            // A recycled row already carries the holder set as its tag when it was first inflated.
            viewholder = (ViewHolder) convertView.getTag();
        }
        SearchAnchorInfo searchAnchorInfo = list.get(position);
        if (searchAnchorInfo.getNickName() != null) {
            viewholder.tv_nickname.setText(searchAnchorInfo.getNickName());
        } else {
            // A null nickname falls back to a fixed placeholder text.
            viewholder.tv_nickname.setText("匿名");
        }
        // Joining with "" turns the id into a String, so setText(CharSequence) runs rather than
        // setText(int), which would treat the number as a resource id.
        viewholder.tv_id.setText("" + searchAnchorInfo.getId());

        if (searchAnchorInfo.getPhoto() != null) {
            GlideUtil.loadCircleImage(context, searchAnchorInfo.getPhoto(), 2, viewholder.iv_head);
        } else {
            // Without a photo a fixed mipmap is set, so a recycled row does not keep the previous
            // row's image.
            viewholder.iv_head.setImageResource(R.mipmap.livingimage);
        }
        // The selected state and the label both follow isLike, so the button's look and its text
        // stay in step.
        viewholder.tv_attention.setSelected(searchAnchorInfo.isLike());
        if (searchAnchorInfo.isLike()) {
            viewholder.tv_attention.setText("已关注");
        } else {
            viewholder.tv_attention.setText("关注");
        }
        // A new listener is attached on each bind and replaces the one from the row's previous
        // position, so the captured position always matches the item now shown.
        viewholder.tv_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickListener.attention(position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        private CircleImageView iv_head;
        private TextView tv_nickname;
        private TextView tv_id;
        private TextView tv_attention;
    }

    /**
     * Callback for follow taps; attention receives the adapter position of the tapped row.
     */
    public interface OnclickListener {
        public void attention(int position);
    }
}
