/*
 * Turns a list of LivingInfo entries into ListView rows showing name, city, avatar, cover image
 * and price, reusing each row's child views through a ViewHolder kept as the view's tag. The type
 * field only decides the price block: it is hidden when type is 3 and shown for any other value.
 * Taps are passed on by position: the call icon goes to ChatcListener.chat, the avatar goes to
 * ChatcListener.anchor, and the cover goes to ShowLivingMovieActivity when the entry is a video
 * with a path, otherwise to anchor. The listener must be set before rows can be tapped.
 */
package com.cyveno.chuangshangreliao.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.util.GlideUtil;
import com.cyveno.chuangshangreliao.common.view.CircleImageView;
import com.cyveno.chuangshangreliao.home.activity.ShowLivingMovieActivity;
import com.cyveno.chuangshangreliao.home.entity.LivingInfo;

import java.util.List;

public class LookerListviewAdapter1 extends BaseAdapter {
    List<LivingInfo> list;
    private Context context;
    ChatcListener chatcListener;
    /**
     * Starts at 1, so the price block shows until setType(3) is called and the rows are bound
     * again.
     */
    int type = 1;

    public LookerListviewAdapter1(Context context, List<LivingInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setChatcListener(ChatcListener chatcListener) {
        this.chatcListener = chatcListener;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        // Inflation and findViewById happen only for a fresh row; recycled rows get their
        // ViewHolder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_looker_listview1, null);
            viewholder = new ViewHolder();
            viewholder.iv_live = (ImageView) convertView.findViewById(R.id.iv_live);
            viewholder.iv_play = (ImageView) convertView.findViewById(R.id.iv_play);
            viewholder.tv_jiage = (TextView) convertView.findViewById(R.id.tv_jiage);
            viewholder.iv_shiping = (ImageView) convertView.findViewById(R.id.iv_shiping);
            viewholder.iv_head = (CircleImageView) convertView.findViewById(R.id.iv_head);
            viewholder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewholder.tv_hometown = (TextView) convertView.findViewById(R.id.tv_hometown);
            viewholder.ll_price = (LinearLayout) convertView.findViewById(R.id.ll_price);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        final LivingInfo livingInfo = list.get(position);
        // A missing nickname becomes empty text so a recycled row does not keep the previous
        // entry's name.
        if (livingInfo.getNickname() != null) {
            viewholder.tv_name.setText(livingInfo.getNickname());
        } else {
            viewholder.tv_name.setText("");
        }


        if (livingInfo.getCity() != null) {
            // Reset to visible because a recycled view may have hidden it; INVISIBLE keeps the
            // city's space so the row does not shift.
            viewholder.tv_hometown.setVisibility(View.VISIBLE);
            viewholder.tv_hometown.setText(livingInfo.getCity());
        } else {
            viewholder.tv_hometown.setVisibility(View.INVISIBLE);
        }

        if (type != 3) {
            viewholder.ll_price.setVisibility(View.VISIBLE);
        } else {
            viewholder.ll_price.setVisibility(View.GONE);
        }

        // Rebuilt on every bind so each listener carries the position of the entry the row now
        // shows.
        viewholder.iv_shiping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chatcListener.chat(position);
            }
        });
        viewholder.iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chatcListener.anchor(position);
            }
        });
        if (livingInfo.getPhoto() != null) {
            GlideUtil.loadCircleImage(context, livingInfo.getPhoto(), 2, viewholder.iv_head);
        } else {
            viewholder.iv_head.setImageResource(R.mipmap.livingimage);
        }
        if (livingInfo.getDisplayVideo() != null && livingInfo.getDisplayVideo().equals("1")) { //0图片，1视频
            // Example: an entry with displayVideo "1" and no videoPage gets the play overlay on
            // the placeholder image.
            viewholder.iv_play.setVisibility(View.VISIBLE);
            if (livingInfo.getVideoPage() != null) {
                GlideUtil.loadHeadview(context, livingInfo.getVideoPage(), 2, viewholder.iv_live);
            } else {
                viewholder.iv_live.setImageResource(R.mipmap.livingimage);
            }
        } else {
            viewholder.iv_play.setVisibility(View.GONE);
            viewholder.iv_live.setVisibility(View.VISIBLE);
            if (livingInfo.getTitlePage() != null) {
                GlideUtil.loadHeadview(context, livingInfo.getTitlePage(), 2, viewholder.iv_live);
            } else {
                viewholder.iv_live.setImageResource(R.mipmap.livingimage);
            }
        }

        viewholder.iv_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a non-null flag equal to "1" together with a non-null video path starts
                // playback; everything else, including a video entry with no path, goes to anchor.
                if (livingInfo.getDisplayVideo() != null && livingInfo.getDisplayVideo().equals("1") && livingInfo.getVideo() != null) {
                    context.startActivity(new Intent(context, ShowLivingMovieActivity.class).putExtra("path", livingInfo.getVideo()));
                } else {
                    chatcListener.anchor(position);
                }
            }
        });
        viewholder.tv_jiage.setText(livingInfo.getPrice() + "/分钟");
        return convertView;
    }

    class ViewHolder {
        private ImageView iv_live, iv_play, iv_shiping;
        private CircleImageView iv_head;
        private TextView tv_jiage, tv_name, tv_hometown;
        private LinearLayout ll_price;
    }

    /**
     * chat is fired by the call icon, and anchor is fired by the avatar and by cover taps that do
     * not start playback.
     */
    public interface ChatcListener {
        void chat(int position);

        void anchor(int position);
    }
}
