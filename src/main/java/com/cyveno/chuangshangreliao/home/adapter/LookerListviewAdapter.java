/*
 * Turns a list of LivingInfo entries into ListView rows, inflating a row layout once and reusing
 * its child views through a ViewHolder kept as the view's tag. The type field picks one of three
 * row styles, which changes the call icon, the hometown background, the two labels and the price
 * block. Taps are passed on by position: the call icon goes to ChatcListener.chat, the avatar goes
 * to ChatcListener.anchor, and the cover either opens ShowLivingMovieActivity with the video path
 * or falls back to anchor. setChatcListener has to be called before rows can be tapped, and a
 * setType call only reaches rows bound after it.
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

public class LookerListviewAdapter extends BaseAdapter {
    /**
     * Kept by reference, so getCount and getItem read the caller's list directly; rows only rebind
     * after the adapter is notified of a change.
     */
    List<LivingInfo> list;
    private Context context;
    ChatcListener chatcListener;
    /**
     * Starts at 1; getView gives 1 and 2 their own styles and treats every other value as the
     * third style.
     */
    int type = 1;

    public LookerListviewAdapter(Context context, List<LivingInfo> list) {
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
        // Only a fresh row pays for inflation and findViewById; a recycled row gets the same
        // ViewHolder back from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_looker_listview, null);
            viewholder = new ViewHolder();
            viewholder.iv_live = (ImageView) convertView.findViewById(R.id.iv_live);
            viewholder.iv_play = (ImageView) convertView.findViewById(R.id.iv_play);
            viewholder.tv_jiage = (TextView) convertView.findViewById(R.id.tv_jiage);
            viewholder.iv_shiping = (ImageView) convertView.findViewById(R.id.iv_shiping);
            viewholder.iv_head = (CircleImageView) convertView.findViewById(R.id.iv_head);
            viewholder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewholder.tv_hometown = (TextView) convertView.findViewById(R.id.tv_hometown);
            viewholder.tv_signature = (TextView) convertView.findViewById(R.id.tv_signature);
            viewholder.tv_label2 = (TextView) convertView.findViewById(R.id.tv_label2);
            viewholder.tv_label3 = (TextView) convertView.findViewById(R.id.tv_label3);
            viewholder.ll_price = (LinearLayout) convertView.findViewById(R.id.ll_price);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        final LivingInfo livingInfo = list.get(position);
        // A missing field is written as empty text rather than skipped, because a recycled row
        // still holds the previous entry's text.
        if (livingInfo.getNickname() != null) {
            viewholder.tv_name.setText(livingInfo.getNickname());
        } else {
            viewholder.tv_name.setText("");
        }
        if (livingInfo.getSignature() != null) {
            viewholder.tv_signature.setText(livingInfo.getSignature());
        } else {
            viewholder.tv_signature.setText("");
        }

        if (livingInfo.getCity() != null) {
            // Set visible again because this recycled view may have been hidden for an entry with
            // no city; INVISIBLE below keeps the space so the row layout does not shift.
            viewholder.tv_hometown.setVisibility(View.VISIBLE);
            viewholder.tv_hometown.setText(livingInfo.getCity());
        } else {
            viewholder.tv_hometown.setVisibility(View.INVISIBLE);
        }

        // Example: type 2 shows both labels and the price block with the second icon, while type
        // 3, or any value besides 1 and 2, hides the labels and the price block.
        if (type == 1) {
            viewholder.iv_shiping.setImageResource(R.mipmap.shiping1);
            viewholder.tv_hometown.setBackgroundResource(R.drawable.shape_ff00ff7);
            viewholder.tv_label2.setVisibility(View.GONE);
            viewholder.tv_label3.setVisibility(View.GONE);
            viewholder.ll_price.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            viewholder.iv_shiping.setImageResource(R.mipmap.shiping2);
            viewholder.tv_hometown.setBackgroundResource(R.drawable.shape_7f47dd7);
            viewholder.tv_label2.setVisibility(View.VISIBLE);
            viewholder.tv_label3.setVisibility(View.VISIBLE);
            viewholder.ll_price.setVisibility(View.VISIBLE);
        } else {
            viewholder.iv_shiping.setImageResource(R.mipmap.shiping3);
            viewholder.tv_hometown.setBackgroundResource(R.drawable.shape_f398007);
            viewholder.tv_label2.setVisibility(View.GONE);
            viewholder.tv_label3.setVisibility(View.GONE);
            viewholder.ll_price.setVisibility(View.GONE);
        }

        // Listeners are rebuilt on every bind so the captured position is that of the entry now
        // shown, not the one this view was first made for.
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
        // Without a photo the avatar gets a fixed placeholder, so it does not keep the picture of
        // an earlier entry.
        if(livingInfo.getPhoto() != null){
            GlideUtil.loadCircleImage(context,livingInfo.getPhoto(),2,viewholder.iv_head);
        }else {
           viewholder.iv_head.setImageResource(R.mipmap.livingimage);
        }
        if (livingInfo.getDisplayVideo() != null && livingInfo.getDisplayVideo().equals("1")) { //0图片，1视频
            viewholder.iv_play.setVisibility(View.VISIBLE);
            // Example: an entry with displayVideo "1" and no videoPage shows the play overlay over
            // the placeholder cover.
            if(livingInfo.getVideoPage() != null){
                GlideUtil.loadHeadview(context,livingInfo.getVideoPage(),2,viewholder.iv_live);
            }else {
                viewholder.iv_live.setImageResource(R.mipmap.livingimage);
            }
        } else {
            viewholder.iv_play.setVisibility(View.GONE);
            viewholder.iv_live.setVisibility(View.VISIBLE);
            if(livingInfo.getTitlePage() != null){
                GlideUtil.loadHeadview(context,livingInfo.getTitlePage(),2,viewholder.iv_live);
            }else {
                viewholder.iv_live.setImageResource(R.mipmap.livingimage);
            }
        }

        viewholder.iv_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback needs a non-null flag equal to "1" and a non-null video path; an entry
                // flagged "1" with no video path goes to anchor like an image entry.
                if (livingInfo.getDisplayVideo() != null && livingInfo.getDisplayVideo().equals("1") && livingInfo.getVideo() != null) {
                    // The video path is passed in the "path" extra, and the activity is started
                    // from the adapter's context.
                    context.startActivity(new Intent(context,ShowLivingMovieActivity.class).putExtra("path",livingInfo.getVideo()));
                }else {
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
        private TextView tv_jiage, tv_name, tv_hometown, tv_signature, tv_label2, tv_label3;
        private LinearLayout ll_price;
    }

    /**
     * Row callbacks: chat comes from the call icon, and anchor comes from the avatar and from
     * cover taps that do not start playback.
     */
    public interface ChatcListener {
        void chat(int position);

        void anchor(int position);
    }
}
