/*
 * Fills ranking rows from MemberInfo entries and numbers them by list position, so the list has to
 * arrive already in rank order. The type field, which the branches below test for 1 and 2, changes
 * several things: the medal images for second and third place, the argument passed when loading
 * avatars, and the prefix of the points line. Together with the logged-in user's type read from
 * App.app.user, it also decides whether the chat icon appears. Each row also gets a level badge
 * from showRank, based on the member's own type and rank. Chat taps are passed to
 * OnclickListener.chat with the row position, so that listener must be set before the icon can be
 * tapped.
 */
package com.cyveno.chuangshangreliao.home.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.util.GlideUtil;
import com.cyveno.chuangshangreliao.common.view.CircleImageView;
import com.cyveno.chuangshangreliao.home.entity.MemberInfo;

import java.util.List;

public class RankAdapter extends BaseAdapter {
    /**
     * Held by reference: getCount and getItem read the caller's list directly, and the row numbers
     * follow its order.
     */
    List<MemberInfo> list;
    private Context context;
    /**
     * Starts at 1; only 1 and 2 have their own branches, and with any other value the points text
     * is never written.
     */
    int type = 1;
    private OnclickListener onclickListener;


    public RankAdapter(Context context, List<MemberInfo> list) {
        this.context = context;
        this.list = list;
    }

    public OnclickListener getOnclickListener() {
        return onclickListener;
    }

    public void setOnclickListener(OnclickListener onclickListener) {
        this.onclickListener = onclickListener;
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
        // The id is just the position, so it names a rank slot rather than a member.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        // A fresh row is inflated and its views found once; recycled rows get the same ViewHolder
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rank, null);
            viewholder = new ViewHolder();
            viewholder.ll_background = (LinearLayout) convertView.findViewById(R.id.ll_background);
            viewholder.tv_rank = (TextView) convertView.findViewById(R.id.tv_rank);//排名
            viewholder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);//昵称
            viewholder.iv_class = (ImageView) convertView.findViewById(R.id.iv_class);//级别
            viewholder.ll_age = (LinearLayout) convertView.findViewById(R.id.ll_age);//性别
            viewholder.tv_age = (TextView) convertView.findViewById(R.id.tv_age);//年龄
            viewholder.iv_head = (CircleImageView) convertView.findViewById(R.id.iv_head);//头像
            viewholder.iv_rank = (ImageView) convertView.findViewById(R.id.iv_rank);
            viewholder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);//新增数值
            viewholder.iv_chat = (ImageView) convertView.findViewById(R.id.iv_chat);//视频聊天
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        MemberInfo userInfo = list.get(position);
        // Both branches set a color because a recycled view may have been the first row; without
        // the else, a lower row could keep the highlight.
        if (position == 0) {
            viewholder.ll_background.setBackgroundColor(ContextCompat.getColor(context, R.color.coloreccffffff));
        } else {
            viewholder.ll_background.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }

        // The rank number is one-based: position 0 shows "1" and position 9 shows "10".
        viewholder.tv_rank.setText("" + (position + 1));
        // Only the top three rows get a medal. Position 0 always shows rank1; positions 1 and 2
        // show rank2 and rank3 when type is 1, otherwise rank4 and rank2. From the fourth row on
        // the medal is GONE, which also clears one left by a recycled top row.
        if (position == 0) {
            viewholder.iv_rank.setVisibility(View.VISIBLE);
            viewholder.iv_rank.setImageResource(R.mipmap.rank1);
        } else if (position == 1) {
            viewholder.iv_rank.setVisibility(View.VISIBLE);
            if (type == 1) {
                viewholder.iv_rank.setImageResource(R.mipmap.rank2);
            } else {
                viewholder.iv_rank.setImageResource(R.mipmap.rank4);
            }
        } else if (position == 2) {
            viewholder.iv_rank.setVisibility(View.VISIBLE);
            if (type == 1) {
                viewholder.iv_rank.setImageResource(R.mipmap.rank3);
            } else {
                viewholder.iv_rank.setImageResource(R.mipmap.rank2);
            }
        } else {
            viewholder.iv_rank.setVisibility(View.GONE);
        }

        // The chat icon shows in only two cases: a type 1 list seen by a user whose type is not 2,
        // or a type 2 list seen by a user whose type is 2. Example: a user of type 2 looking at a
        // type 1 list sees no icon.
        if ((type == 1 && App.app.user.getType() != 2) || ((type == 2 && App.app.user.getType() == 2))) {
            // Inside the shown case the icon follows the user's type, which means a type 1 list
            // always gets shiping1 and a type 2 list always gets shiping2.
            if (App.app.user.getType() != 2) {
                viewholder.iv_chat.setImageResource(R.mipmap.shiping1);
            } else {
                viewholder.iv_chat.setImageResource(R.mipmap.shiping2);
            }
            viewholder.iv_chat.setVisibility(View.VISIBLE);
        } else {
            viewholder.iv_chat.setVisibility(View.GONE);
        }
        // Set on every bind to capture this row's position on a recycled view.
        viewholder.iv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called directly, so setOnclickListener must come before a visible icon is
                // tapped; a GONE icon takes no taps.
                onclickListener.chat(position);
            }
        });
        // Type 2 loads the avatar with argument 1 and every other type with 2; what that argument
        // does is up to GlideUtil.
        if(type == 2){
            GlideUtil.loadCircleImage(context,userInfo.getPhoto(),1,viewholder.iv_head);
        }else {
            GlideUtil.loadCircleImage(context,userInfo.getPhoto(),2,viewholder.iv_head);
        }
        // With no nickname the member id is shown instead; for example, id 1024 shows "1024".
        if (userInfo.getNickname() != null) {
            viewholder.tv_nickname.setText(userInfo.getNickname());
        } else {
            viewholder.tv_nickname.setText(userInfo.getId() + "");
        }
        // Only the string "1" marks ll_age as selected; null or any other value clears the
        // selection, so recycled rows never carry it over.
        if (userInfo.getSex() != null && userInfo.getSex().equals("1")) {
            viewholder.ll_age.setSelected(true);
        } else {
            viewholder.ll_age.setSelected(false);
        }
        // A missing age is shown as "0" rather than left over from a previous row.
        if (userInfo.getAge() != null) {
            viewholder.tv_age.setText(userInfo.getAge());
        } else {
            viewholder.tv_age.setText("0");
        }
        // The points line gets a different label for type 1 and type 2, followed by the raw points
        // value.
        if (type == 1) {
            viewholder.tv_number.setText("新增魅力值：" + userInfo.getPoints());
        } else if (type == 2) {
            viewholder.tv_number.setText("新增财富值：" + userInfo.getPoints());
        }

        // The badge depends on the member's own type, not on the adapter's type field.
        showRank(userInfo.getType(), viewholder.iv_class, userInfo.getRank());
        return convertView;
    }

    /**
     * Caches the row's child views so rebinding a recycled row skips the lookups.
     */
    class ViewHolder {
        private TextView tv_rank, tv_nickname, tv_age, tv_number;
        private LinearLayout ll_age, ll_background;
        private CircleImageView iv_head;
        private ImageView iv_rank, iv_class, iv_chat;
    }

    /**
     * Picks a badge from two image sets: classlive0 to classlive30 when type is 2, and class0 to
     * class30 for any other type. The rank selects the image with the same number; for example,
     * type 2 with rank 7 gives classlive7. A rank below 0 or above 30 matches no branch and leaves
     * the ImageView's current image in place.
     */
    private void showRank(int type, ImageView imageView, int rank) {
        if (type == 2) {//主播
            if (rank == 0) {
                imageView.setImageResource(R.mipmap.classlive0);
            } else if (rank == 1) {
                imageView.setImageResource(R.mipmap.classlive1);
            } else if (rank == 2) {
                imageView.setImageResource(R.mipmap.classlive2);
            } else if (rank == 3) {
                imageView.setImageResource(R.mipmap.classlive3);
            } else if (rank == 4) {
                imageView.setImageResource(R.mipmap.classlive4);
            } else if (rank == 5) {
                imageView.setImageResource(R.mipmap.classlive5);
            } else if (rank == 6) {
                imageView.setImageResource(R.mipmap.classlive6);
            } else if (rank == 7) {
                imageView.setImageResource(R.mipmap.classlive7);
            } else if (rank == 8) {
                imageView.setImageResource(R.mipmap.classlive8);
            } else if (rank == 9) {
                imageView.setImageResource(R.mipmap.classlive9);
            } else if (rank == 10) {
                imageView.setImageResource(R.mipmap.classlive10);
            } else if (rank == 11) {
                imageView.setImageResource(R.mipmap.classlive11);
            } else if (rank == 12) {
                imageView.setImageResource(R.mipmap.classlive12);
            } else if (rank == 13) {
                imageView.setImageResource(R.mipmap.classlive13);
            } else if (rank == 14) {
                imageView.setImageResource(R.mipmap.classlive14);
            } else if (rank == 15) {
                imageView.setImageResource(R.mipmap.classlive15);
            } else if (rank == 16) {
                imageView.setImageResource(R.mipmap.classlive16);
            } else if (rank == 17) {
                imageView.setImageResource(R.mipmap.classlive17);
            } else if (rank == 18) {
                imageView.setImageResource(R.mipmap.classlive18);
            } else if (rank == 19) {
                imageView.setImageResource(R.mipmap.classlive19);
            } else if (rank == 20) {
                imageView.setImageResource(R.mipmap.classlive20);
            } else if (rank == 21) {
                imageView.setImageResource(R.mipmap.classlive21);
            } else if (rank == 22) {
                imageView.setImageResource(R.mipmap.classlive22);
            } else if (rank == 23) {
                imageView.setImageResource(R.mipmap.classlive23);
            } else if (rank == 24) {
                imageView.setImageResource(R.mipmap.classlive24);
            } else if (rank == 25) {
                imageView.setImageResource(R.mipmap.classlive25);
            } else if (rank == 26) {
                imageView.setImageResource(R.mipmap.classlive26);
            } else if (rank == 27) {
                imageView.setImageResource(R.mipmap.classlive27);
            } else if (rank == 28) {
                imageView.setImageResource(R.mipmap.classlive28);
            } else if (rank == 29) {
                imageView.setImageResource(R.mipmap.classlive29);
            } else if (rank == 30) {
                imageView.setImageResource(R.mipmap.classlive30);
            }
        } else {//聴友
            if (rank == 0) {
                imageView.setImageResource(R.mipmap.class0);
            } else if (rank == 1) {
                imageView.setImageResource(R.mipmap.class1);
            } else if (rank == 2) {
                imageView.setImageResource(R.mipmap.class2);
            } else if (rank == 3) {
                imageView.setImageResource(R.mipmap.class3);
            } else if (rank == 4) {
                imageView.setImageResource(R.mipmap.class4);
            } else if (rank == 5) {
                imageView.setImageResource(R.mipmap.class5);
            } else if (rank == 6) {
                imageView.setImageResource(R.mipmap.class6);
            } else if (rank == 7) {
                imageView.setImageResource(R.mipmap.class7);
            } else if (rank == 8) {
                imageView.setImageResource(R.mipmap.class8);
            } else if (rank == 9) {
                imageView.setImageResource(R.mipmap.class9);
            } else if (rank == 10) {
                imageView.setImageResource(R.mipmap.class10);
            } else if (rank == 11) {
                imageView.setImageResource(R.mipmap.class11);
            } else if (rank == 12) {
                imageView.setImageResource(R.mipmap.class12);
            } else if (rank == 13) {
                imageView.setImageResource(R.mipmap.class13);
            } else if (rank == 14) {
                imageView.setImageResource(R.mipmap.class14);
            } else if (rank == 15) {
                imageView.setImageResource(R.mipmap.class15);
            } else if (rank == 16) {
                imageView.setImageResource(R.mipmap.class16);
            } else if (rank == 17) {
                imageView.setImageResource(R.mipmap.class17);
            } else if (rank == 18) {
                imageView.setImageResource(R.mipmap.class18);
            } else if (rank == 19) {
                imageView.setImageResource(R.mipmap.class19);
            } else if (rank == 20) {
                imageView.setImageResource(R.mipmap.class20);
            } else if (rank == 21) {
                imageView.setImageResource(R.mipmap.class21);
            } else if (rank == 22) {
                imageView.setImageResource(R.mipmap.class22);
            } else if (rank == 23) {
                imageView.setImageResource(R.mipmap.class23);
            } else if (rank == 24) {
                imageView.setImageResource(R.mipmap.class24);
            } else if (rank == 25) {
                imageView.setImageResource(R.mipmap.class25);
            } else if (rank == 26) {
                imageView.setImageResource(R.mipmap.class26);
            } else if (rank == 27) {
                imageView.setImageResource(R.mipmap.class27);
            } else if (rank == 28) {
                imageView.setImageResource(R.mipmap.class28);
            } else if (rank == 29) {
                imageView.setImageResource(R.mipmap.class29);
            } else if (rank == 30) {
                imageView.setImageResource(R.mipmap.class30);
            }
        }
    }

    /**
     * Holds one chat(position) callback, set and read through the accessors above; a row's chat
     * button calls it with the row's position.
     */
    public interface OnclickListener {
        void chat(int position);
    }
}
