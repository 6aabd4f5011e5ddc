/*
 * Binds each DynamicInfo to a row showing the author's head image and name, time, text, one photo
 * or video cover, location, like and comment counts, its comments in a nested list, and a reply
 * box. Every tap is passed to the OnItemOnclickListener with the row's position; the adapter
 * itself changes no data. Rows are recycled through a ViewHolder, so each optional view is set
 * visible or gone on every bind to drop what the previous row showed. When the post's member id
 * matches the logged-in user in App.app, the row also gets a menu that can request deletion.
 */
package com.cyveno.chuangshangreliao.me.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.util.GlideUtil;
import com.cyveno.chuangshangreliao.common.util.TimeUtils;
import com.cyveno.chuangshangreliao.common.view.MyListview;
import com.cyveno.chuangshangreliao.home.entity.DynamicInfo;
import com.cyveno.chuangshangreliao.home.view.DeleteDynamicPopupwindow;

import java.util.List;

/**
 * 描述：个人页的动态适配器
 */

public class PersonDynamicAdapter extends BaseAdapter {
    /**
     * Posts as passed in; read on every getCount and bind.
     */
    List<DynamicInfo> list;
    /**
     * Replaced by a fresh adapter each time a row with comments is bound, so it refers only to the
     * last such row.
     */
    PersonDynamicCommentAdapter personDynamicCommentAdapter;
    private Context context;

    public PersonDynamicAdapter(Context context, List<DynamicInfo> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Row actions reported to the caller; each method gets the position of the row the user acted
     * on.
     */
    public interface OnItemOnclickListener {
        void delete(int position);

        void lookUser(int position);

        void lookPhoto(int position);

        /**
         * Also receives the like container, whose selected state getView sets from isLike.
         */
        void like(int position, View view);

        /**
         * Also receives the row's input box, which holds the text typed for the comment.
         */
        void comment(int position, EditText editText);

        void itemOnclick(int position);
    }

    OnItemOnclickListener onItemOnclickListener;

    public OnItemOnclickListener getOnItemOnclickListener() {
        return onItemOnclickListener;
    }

    /**
     * Set this before rows can be tapped: the head, like and delete handlers call it directly,
     * while the photo, send and row-click handlers skip the call when it is null.
     */
    public void setOnItemOnclickListener(OnItemOnclickListener onItemOnclickListener) {
        this.onItemOnclickListener = onItemOnclickListener;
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
        final ViewHolder viewholder;
        // A fresh row is inflated and its views cached in a holder; a recycled row reuses the
        // holder from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_person_dynamic_listview, null);
            viewholder = new ViewHolder();
            viewholder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            viewholder.iv_vip = (ImageView) convertView.findViewById(R.id.iv_vip);
            viewholder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
            viewholder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewholder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            viewholder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            viewholder.iv_lock = (ImageView) convertView.findViewById(R.id.iv_lock);
            viewholder.iv_play = (ImageView) convertView.findViewById(R.id.iv_play);
            viewholder.ll_private = (LinearLayout) convertView.findViewById(R.id.ll_private);
            viewholder.tv_private = (TextView) convertView.findViewById(R.id.tv_private);
            viewholder.ll_location = (LinearLayout) convertView.findViewById(R.id.ll_location);
            viewholder.tv_location = (TextView) convertView.findViewById(R.id.tv_location);
            viewholder.ll_like = (LinearLayout) convertView.findViewById(R.id.ll_like);
            viewholder.tv_like = (TextView) convertView.findViewById(R.id.tv_like);
            viewholder.ll_comment = (LinearLayout) convertView.findViewById(R.id.ll_comment);
            viewholder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
            viewholder.iv_more = (ImageView) convertView.findViewById(R.id.iv_more);
            viewholder.mylistview = (MyListview) convertView.findViewById(R.id.mylistview);
            viewholder.edittext = (EditText) convertView.findViewById(R.id.edittext);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        final DynamicInfo dynamicInfo = list.get(position);

        GlideUtil.loadHeadview(context, dynamicInfo.getPhoto(), 2, viewholder.iv_head);

        // Listeners are reattached on every bind so a recycled row reports its current position,
        // not the one it was first built for.
        viewholder.iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemOnclickListener.lookUser(position);
            }
        });

        if (dynamicInfo.isVip()) {
            viewholder.iv_vip.setVisibility(View.VISIBLE);
        } else {
            viewholder.iv_vip.setVisibility(View.GONE);
        }

        // With no nickname the member id is shown instead, e.g. id 1024 displays as "1024".
        if (dynamicInfo.getNickName() == null) {
            viewholder.tv_nickname.setText("" + dynamicInfo.getMemberId());
        } else {
            viewholder.tv_nickname.setText(dynamicInfo.getNickName());
        }
        // verifyTime is divided by 1000 before formatting, so 1500999 becomes 1500, the remainder
        // dropped by long division.
        viewholder.tv_time.setText(TimeUtils.getTimeStr(dynamicInfo.getVerifyTime() / 1000L));

        if (dynamicInfo.getContent() != null) {
            viewholder.tv_content.setVisibility(View.VISIBLE);
            viewholder.tv_content.setText(dynamicInfo.getContent());
        } else {
            viewholder.tv_content.setVisibility(View.GONE);
        }

        // An isPrivate of "1" hides the private notice; any other value shows it.
        if (dynamicInfo.getIsPrivate().equals("1")) {
            viewholder.ll_private.setVisibility(View.GONE);
        } else {
            viewholder.ll_private.setVisibility(View.VISIBLE);
        }

        // Without a photo item, the photo, play and lock views are cleared of what the recycled
        // row last showed, and a photo tap does nothing.
        if (dynamicInfo.getDynamicPhotoItem()!=null) {

            // A video cover marks the item as a video: the play icon shows and the notice text
            // names a video; without one the icon is hidden and the text names a photo.
            if (dynamicInfo.getDynamicPhotoItem().getVideoCover() == null) {
                viewholder.iv_play.setVisibility(View.GONE);
                viewholder.tv_private.setText("此照片为私人照片");
            }else {
                viewholder.iv_play.setVisibility(View.VISIBLE);
                viewholder.tv_private.setText("此视频为私人视频");
            }

            // Hidden items load through loadBitmap instead of loadImage; only hidden photos get
            // the lock icon, while hidden videos keep it hidden and show just the play icon.
            if (dynamicInfo.getDynamicPhotoItem().getVisibity()) {
                GlideUtil.loadImage(context, dynamicInfo.getDynamicPhotoItem().getPhotoUrl(), viewholder.iv_photo);
                viewholder.iv_lock.setVisibility(View.GONE);
            }else {
                GlideUtil.loadBitmap(context,dynamicInfo.getDynamicPhotoItem().getPhotoUrl(),viewholder.iv_photo);
                if (dynamicInfo.getDynamicPhotoItem().getVideoCover()==null) {
                    viewholder.iv_lock.setVisibility(View.VISIBLE);
                }else {
                    viewholder.iv_lock.setVisibility(View.GONE);
                }
            }

            viewholder.iv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemOnclickListener != null) {
                        onItemOnclickListener.lookPhoto(position);
                    }
                }
            });
        } else {
            // Glide.clear cancels any load still running for this recycled view, so a late result
            // cannot fill a row that has no photo.
            Glide.clear(viewholder.iv_photo);
            viewholder.iv_photo.setImageDrawable(null);
            viewholder.iv_photo.setOnClickListener(null);
            viewholder.iv_play.setVisibility(View.GONE);
            viewholder.iv_lock.setVisibility(View.GONE);
        }

        if (dynamicInfo.getLocation() != null) {
            viewholder.ll_location.setVisibility(View.VISIBLE);
            viewholder.tv_location.setText(dynamicInfo.getLocation());
        } else {
            viewholder.ll_location.setVisibility(View.GONE);
        }

        // Selected state is reset from isLike on every bind, so a recycled row never keeps another
        // post's like state.
        viewholder.ll_like.setSelected(dynamicInfo.isLike());
        viewholder.ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemOnclickListener.like(position, viewholder.ll_like);
            }
        });
        // Counts are turned into strings so setText takes them as text rather than as an int
        // resource id.
        viewholder.tv_like.setText("" + dynamicInfo.getLiked());

        viewholder.tv_comment.setText("" + dynamicInfo.getCommentNum());

        /**
         * 如果是自己的动态，可删除动态
         */
        if (App.app.user != null && App.app.user.getId() == dynamicInfo.getMemberId()) {
            // A new popup is built on each tap, and its delete callback passes this row's position
            // on.
            viewholder.iv_more.setVisibility(View.VISIBLE);
            viewholder.iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeleteDynamicPopupwindow deleteDynamicPopupwindow = new DeleteDynamicPopupwindow(context);
                    deleteDynamicPopupwindow.showUp(viewholder.iv_more);
                    deleteDynamicPopupwindow.setOnclickListener(new DeleteDynamicPopupwindow.OnclickListener() {
                        @Override
                        public void delete() {
                            onItemOnclickListener.delete(position);
                        }
                    });
                }
            });
        } else {
            viewholder.iv_more.setVisibility(View.GONE);
        }

        // A null or empty comment list hides the nested list; otherwise a new comment adapter is
        // built for this row, and it shows at most four comments.
        if (dynamicInfo.getCommemtList() != null && dynamicInfo.getCommemtList().size() != 0) {
            viewholder.mylistview.setVisibility(View.VISIBLE);
            personDynamicCommentAdapter = new PersonDynamicCommentAdapter(context, dynamicInfo.getCommemtList());
            viewholder.mylistview.setAdapter(personDynamicCommentAdapter);
        } else {
            viewholder.mylistview.setVisibility(View.GONE);
        }

        // Only the send action is handled and consumed, returning true even with no listener set;
        // other actions return false and keep their default handling.
        viewholder.edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (onItemOnclickListener != null) {
                        onItemOnclickListener.comment(position,viewholder.edittext);
                    }
                    return true;
                }
                return false;
            }
        });

        // Taps on the row outside its own clickable views report itemOnclick.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemOnclickListener != null) {
                    onItemOnclickListener.itemOnclick(position);
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views, found once when the row is inflated.
     */
    class ViewHolder {
        private ImageView iv_head;
        private ImageView iv_vip;
        private TextView tv_nickname;
        private TextView tv_time;
        private TextView tv_content;
        private ImageView iv_photo;
        private ImageView iv_lock;
        private ImageView iv_play;
        private LinearLayout ll_private;
        private TextView tv_private;
        private LinearLayout ll_location;
        private TextView tv_location;
        private LinearLayout ll_like;
        private TextView tv_like;
        private LinearLayout ll_comment;
        private TextView tv_comment;
        private ImageView iv_more;
        private MyListview mylistview;
        private EditText edittext;
    }

}
