/*
 * Lists a post's comments, at most four, each as the commenter's name, the comment text and, for
 * replies, the name of the member replied to. Rows are recycled through a ViewHolder stored in the
 * view tag.
 */
package com.cyveno.chuangshangreliao.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.home.entity.CommentInfo;

import java.util.List;

/**
 * 描述：个人页的动态评论适配器
 */

public class PersonDynamicCommentAdapter extends BaseAdapter {
    List<CommentInfo> list;

    private Context context;

    public PersonDynamicCommentAdapter(Context context, List<CommentInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Caps rows at four: a list of 7 gives 4 rows, a list of 2 gives 2, and an empty list
        // gives none.
        return list.size()<=4?list.size():4;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_person_dynamiccomment_listview, null);
            viewholder = new ViewHolder();
            viewholder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
            viewholder.tv_reply = (TextView) convertView.findViewById(R.id.tv_reply);
            viewholder.tv_byreply = (TextView) convertView.findViewById(R.id.tv_byreply);
            viewholder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        CommentInfo commentInfo = list.get(position);
        // Falls back to the commenter's id when the name is null.
        if (commentInfo.getCommentatorName()!=null){
            viewholder.tv_nickname.setText(commentInfo.getCommentatorName());
        }else {
            viewholder.tv_nickname.setText(""+commentInfo.getCommentator());
        }
        viewholder.tv_comment.setText(commentInfo.getContent());

        // A non-null memberNick marks a reply, showing the reply label and the target's name;
        // otherwise both are hidden so a recycled row drops them.
        if (commentInfo.getMemberNick()!=null){
            viewholder.tv_reply.setVisibility(View.VISIBLE);
            viewholder.tv_byreply.setVisibility(View.VISIBLE);
            viewholder.tv_byreply.setText(commentInfo.getMemberNick());
        }else {
            viewholder.tv_reply.setVisibility(View.GONE);
            viewholder.tv_byreply.setVisibility(View.GONE);
        }



        return convertView;
    }

    class ViewHolder {
        private TextView tv_nickname;
        private TextView tv_reply;
        private TextView tv_byreply;
        private TextView tv_comment;
    }

}
