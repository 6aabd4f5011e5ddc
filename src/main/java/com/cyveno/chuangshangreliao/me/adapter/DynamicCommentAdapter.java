/*
 * Renders CommentInfo entries as item_dynamic_comment rows, reusing recycled rows through a
 * ViewHolder tag. For each row it loads the commenter's avatar and shows either the commenter's
 * name or the commentator value. It also shows the content and the formatted time. The three reply
 * views are shown or hidden together, depending on whether the comment carries a memberNick.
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
import com.cyveno.chuangshangreliao.home.entity.CommentInfo;
import com.cyveno.chuangshangreliao.common.util.TimeUtils;

import java.util.List;

//动态评论adapter
public class DynamicCommentAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list is held by reference, so getCount and getView read the caller's current contents. A
     * null list fails in getCount.
     */
    List<CommentInfo> list;

    public DynamicCommentAdapter(Context context, List<CommentInfo> list) {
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
        // The id is only the position, so it changes when comments are inserted or removed above a
        // row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        if (convertView == null) {
            // Inflating with a null parent skips the XML root's layout parameters. The found views
            // are cached in the tag for later reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dynamic_comment, null);
            viewholder = new ViewHolder();
            viewholder.imageview = (ImageView) convertView.findViewById(R.id.imageview);
            viewholder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
            viewholder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewholder.tv_reply = (TextView) convertView.findViewById(R.id.tv_reply);
            viewholder.tv_byreply = (TextView) convertView.findViewById(R.id.tv_byreply);
            viewholder.tv_reply1 = (TextView) convertView.findViewById(R.id.tv_reply1);
            viewholder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        CommentInfo commentInfo = list.get(position);
        // The photo value is passed straight to GlideUtil.loadHeadview with no null check in this
        // method, so handling of a missing photo rests with that helper.
        GlideUtil.loadHeadview(context, commentInfo.getPhoto(), 2, viewholder.imageview);
        // Without a commentator name, the commentator value is shown instead, turned into text by
        // concatenation. For example, if it is 1024 the row shows "1024".
        if (commentInfo.getCommentatorName() != null) {
            viewholder.tv_nickname.setText(commentInfo.getCommentatorName());
        } else {
            viewholder.tv_nickname.setText("" + commentInfo.getCommentator());
        }
        viewholder.tv_comment.setText(commentInfo.getContent());
        // createTime is divided by 1000L with integer division before formatting, so 2999 becomes
        // 2.
        viewholder.tv_time.setText(TimeUtils.getTimeStr(commentInfo.getCreateTime() / 1000L));
        // A non-null memberNick marks the comment as a reply. tv_reply, tv_byreply and tv_reply1
        // become visible together, and only tv_byreply gets text, which is that nickname. When
        // memberNick is null all three are hidden, which a recycled row needs because it may still
        // show a previous reply.
        if (commentInfo.getMemberNick() != null) {
            viewholder.tv_reply.setVisibility(View.VISIBLE);
            viewholder.tv_byreply.setVisibility(View.VISIBLE);
            viewholder.tv_reply1.setVisibility(View.VISIBLE);
            viewholder.tv_byreply.setText(commentInfo.getMemberNick());
        } else {
            viewholder.tv_reply.setVisibility(View.GONE);
            viewholder.tv_byreply.setVisibility(View.GONE);
            viewholder.tv_reply1.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView imageview;
        TextView tv_nickname;
        TextView tv_time;
        TextView tv_reply;
        TextView tv_byreply;
        TextView tv_reply1;
        TextView tv_comment;
    }
}
