/*
 * An ArrayAdapter that inflates one row layout per message and fills it from the Message: a time
 * header, the left or right half by isSelf(), a head picture and a content view built fresh on
 * every bind. Content is an image for ImageMessage, a bubble for voice and text, or a gift card
 * when a TextMessage carries a signal of type 0. Gift cards read the shared acceptedGifts set and
 * otherwise ask the server through Connector.giftJudge, recording a positive answer so later binds
 * skip the request. Head taps and gift claims go back to the hosting ChatActivity and the
 * ClickListener.
 */
package com.cyveno.chuangshangreliao.im.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.App;
import com.cyveno.chuangshangreliao.common.BaseEntity;
import com.cyveno.chuangshangreliao.common.util.Connector;
import com.cyveno.chuangshangreliao.common.util.GlideUtil;
import com.cyveno.chuangshangreliao.common.util.TimeUtils;
import com.cyveno.chuangshangreliao.home.entity.PushMessageRecerverEntity;
import com.cyveno.chuangshangreliao.im.activity.ChatActivity;
import com.cyveno.chuangshangreliao.im.entity.ImageMessage;
import com.cyveno.chuangshangreliao.im.entity.Message;
import com.cyveno.chuangshangreliao.im.entity.TextMessage;
import com.cyveno.chuangshangreliao.im.entity.VoiceMessage;
import com.cyveno.chuangshangreliao.im.view.GiftGet;
import com.cyveno.chuangshangreliao.im.view.GiftSend;
import com.google.gson.Gson;
import com.tencent.TIMMessageStatus;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The rows of a chat (layout item_message): the peer's messages on the left, one's own on the
 * right, a time header where Message.hasTime(). Gifts show as GiftSend (with "领取" for the
 * receiver) and GiftGet (the gift was accepted).
 */
public class ChatAdapter extends ArrayAdapter<Message> {
    /** The gifts 1-8 of the gift panel: names, pictures and prices in gold. */
    private static final String[] GIFT_NAMES = {"礼物", "套套", "黄瓜", "抱抱熊", "小白兔", "遥鸽", "皇冠", "戒指", "邮轮"};
    /**
     * Indexed by the clamped gift type; slot 0 is the fallback for a type outside 1-8 and shares
     * gift1's picture.
     */
    private static final int[] GIFT_IMAGES = {R.mipmap.gift1, R.mipmap.gift1, R.mipmap.gift2, R.mipmap.gift3,
            R.mipmap.gift4, R.mipmap.gift5, R.mipmap.gift6, R.mipmap.gift7, R.mipmap.gift8};
    /**
     * Price per unit at the same index: gift type 5 with giftnumber 3 shows 50 * 3 = 150金币.
     */
    private static final int[] GIFT_PRICES = {0, 2, 5, 10, 20, 50, 100, 200, 520};

    private final int resourceId;
    private ClickListener clickListener;
    /** Gift records known to be accepted (memberAnchor/giftJudge). */
    private final Set<Long> acceptedGifts = Collections.synchronizedSet(new HashSet<Long>());

    public ChatAdapter(Context context, int resource, List<Message> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are recycled: a new row stores its ViewHolder as the tag and a reused one reads it
        // back, so findViewById runs once per row.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.ll_left = (LinearLayout) convertView.findViewById(R.id.ll_left);
            viewHolder.iv_left_head = (ImageView) convertView.findViewById(R.id.iv_left_head);
            viewHolder.ll_left_content = (LinearLayout) convertView.findViewById(R.id.ll_left_content);
            viewHolder.ll_right = (LinearLayout) convertView.findViewById(R.id.ll_right);
            viewHolder.iv_right_head = (ImageView) convertView.findViewById(R.id.iv_right_head);
            viewHolder.ll_right_content = (LinearLayout) convertView.findViewById(R.id.ll_right_content);
            viewHolder.tv_error = (TextView) convertView.findViewById(R.id.tv_error);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Message message = getItem(position);
        viewHolder.tv_time.setVisibility(message.hasTime() ? View.VISIBLE : View.GONE);
        viewHolder.tv_time.setText(TimeUtils.getTimeStr(message.getMessage().timestamp()));
        LinearLayout content;
        if (message.isSelf()) {
            viewHolder.ll_left.setVisibility(View.GONE);
            viewHolder.ll_right.setVisibility(View.VISIBLE);
            // The error marker appears only on one's own messages whose send status is SendFail.
            viewHolder.tv_error.setVisibility(message.getMessage().status() == TIMMessageStatus.SendFail ? View.VISIBLE : View.GONE);
            // One's own head uses type 2 when the user's type is 2 and 1 otherwise; the peer's
            // head below takes the other value.
            GlideUtil.loadCircleImage(getContext(), App.app.user.getPhoto(), App.app.user.getType() == 2 ? 2 : 1, viewHolder.iv_right_head);
            content = viewHolder.ll_right_content;
        } else {
            viewHolder.ll_right.setVisibility(View.GONE);
            viewHolder.ll_left.setVisibility(View.VISIBLE);
            // The adapter's context must be the ChatActivity, or the cast fails; with no profile
            // loaded yet, the head loads from null.
            ChatActivity chat = (ChatActivity) getContext();
            String face = chat.timUserProfile == null ? null : chat.timUserProfile.getFaceUrl();
            // the peer of an anchor is a looker, and the other way round
            GlideUtil.loadCircleImage(getContext(), face, App.app.user.getType() == 2 ? 1 : 2, viewHolder.iv_left_head);
            // The field is read at tap time, so taps before setClickListener do nothing and later
            // ones reach the current listener.
            viewHolder.iv_left_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.examine();
                    }
                }
            });
            content = viewHolder.ll_left_content;
        }
        // A recycled row still holds the previous message's content, so it is cleared before the
        // new view is added.
        content.removeAllViews();
        content.addView(content(message));
        return convertView;
    }

    private View content(final Message message) {
        if (message instanceof ImageMessage) {
            ImageView image = new ImageView(getContext());
            // dp(120) at density 2 gives a 240-pixel square; CENTER_CROP fills it and cuts off the
            // overflow.
            int size = dp(120);
            image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(new File(((ImageMessage) message).getPath())).into(image);
            return image;
        }
        TextView text = new TextView(getContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setPadding(dp(12), dp(8), dp(12), dp(8));
        text.setMaxWidth(dp(220));
        text.setBackgroundResource(message.isSelf() ? R.drawable.shape_chat_self : R.drawable.shape_chat_peer);
        text.setTextColor(message.isSelf() ? 0xffffffff : 0xff333333);
        // Voice and text share the bubble set up above; only the text and, for voice, the click
        // that plays it differ.
        if (message instanceof VoiceMessage) {
            text.setText("[语音] " + ((VoiceMessage) message).getDuration() + "\"");
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((VoiceMessage) message).play();
                }
            });
        } else if (message instanceof TextMessage) {
            PushMessageRecerverEntity signal = ((TextMessage) message).getSignal();
            // A signal of type 0 is a gift and replaces the bubble; any other signal, or none,
            // shows the message's display text.
            if (signal != null && signal.getType() == 0) {
                return gift(signal, message.isSelf());
            }
            text.setText(((TextMessage) message).getShowText());
        } else {
            text.setText(message.getSummary());
        }
        return text;
    }

    private View gift(final PushMessageRecerverEntity signal, boolean self) {
        // Clamps the type to an array index: 3 stays 3, while 0, 9 or -1 become 0, shown as 礼物
        // with price 0.
        final int type = signal.getGifttype() >= 1 && signal.getGifttype() <= 8 ? signal.getGifttype() : 0;
        // A signal not marked issend is the acceptance notice and becomes a GiftGet, with no
        // button and no server check.
        if (!signal.issend()) {
            GiftGet giftGet = new GiftGet(getContext());
            giftGet.getIv_gift().setImageResource(GIFT_IMAGES[type]);
            giftGet.getTv_giftname().setText((self ? "你接收了" : "对方接收了") + GIFT_NAMES[type]);
            return giftGet;
        }
        final GiftSend giftSend = new GiftSend(getContext());
        giftSend.setGiftID(signal.getGiftid());
        giftSend.setGiftType(type);
        giftSend.setSelf(self);
        giftSend.getIv_gift().setImageResource(GIFT_IMAGES[type]);
        giftSend.getTv_giftname().setText((self ? "送出 " : "收到 ") + GIFT_NAMES[type]);
        giftSend.getTv_giftnumber().setText("x" + signal.getGiftnumber());
        giftSend.getTv_giftprice().setText(GIFT_PRICES[type] * signal.getGiftnumber() + "金币");
        TextView tv_get = (TextView) giftSend.findViewById(R.id.tv_get);
        // Already known as accepted: the card switches to its accepted state at once and no
        // request is made.
        if (acceptedGifts.contains(signal.getGiftid())) {
            giftSend.giftGet();
            return giftSend;
        }
        // The sender sees 待领取 with no action; the receiver gets 领取, which calls
        // ChatActivity.getGift with the clamped type, the record id and 0.
        tv_get.setText(self ? "待领取" : "领取");
        if (!self) {
            tv_get.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ChatActivity) getContext()).getGift(type, signal.getGiftid(), 0);
                }
            });
        }
        // OK: the gift was accepted already
        Connector.giftJudge(signal.getGiftid() + "", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read as a BaseEntity, and isOK() alone decides acceptance.
                BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);
                if (baseEntity.isOK()) {
                    // Recorded first so later binds of any row with this id take the cached path
                    // above; the set is synchronized because both this callback and getView touch
                    // it.
                    acceptedGifts.add(signal.getGiftid());
                    giftSend.giftGet();
                }
            }
        });
        return giftSend;
    }

    private int dp(int dp) {
        // Truncates toward zero: dp(220) at density 2.625 is 577.5, giving 577 pixels.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density);
    }

    /**
     * Holds one inflated row's views so getView looks them up once.
     */
    static class ViewHolder {
        TextView tv_time;
        LinearLayout ll_left;
        ImageView iv_left_head;
        LinearLayout ll_left_content;
        LinearLayout ll_right;
        ImageView iv_right_head;
        LinearLayout ll_right_content;
        TextView tv_error;
    }

    /**
     * examine() fires when the peer's head picture is tapped.
     */
    public interface ClickListener {
        void examine();
    }
}
