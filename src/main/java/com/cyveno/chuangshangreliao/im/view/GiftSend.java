/*
 * Compound LinearLayout for a sent-gift card. It inflates view_sendgift, binds six views through
 * ButterKnife, and carries the gift id, gift type, live room id and an isSelf flag that callers
 * set. giftGet posts a message to a Handler, and handleMessage then swaps the card background
 * according to isSelf and sets the claim text to 已领取. The change therefore runs on the Handler's
 * looper, not on the caller's thread.
 */
package com.cyveno.chuangshangreliao.im.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyveno.chuangshangreliao.R;

public class GiftSend extends LinearLayout {

    @BindView(R.id.iv_gift)
    ImageView iv_gift;//图片

    @BindView(R.id.tv_giftname)//赠送者名字和礼物名字
            TextView tv_giftname;

    @BindView(R.id.tv_giftnumber)//礼物数量
            TextView tv_giftnumber;

    @BindView(R.id.tv_giftprice)//礼物的花费
            TextView tv_giftprice;

    @BindView(R.id.tv_get)//领取礼物
            TextView tv_get;
    @BindView(R.id.ll_gift)
    LinearLayout ll_gift;

    long giftID;

    int giftType;

    /**
     * Read in handleMessage to pick the background: giftshow21 when true, giftshow2 otherwise. Set
     * it before giftGet, or the wrong background is shown.
     */
    boolean isSelf;

    int livingId;
    public GiftSend(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_sendgift,this);
        ButterKnife.bind(this,view);
    }

    public ImageView getIv_gift() {
        return iv_gift;
    }

    public TextView getTv_giftname() {
        return tv_giftname;
    }

    public TextView getTv_giftnumber() {
        return tv_giftnumber;
    }

    public LinearLayout getLl_gift() {
        return ll_gift;
    }

    public long getGiftID() {
        return giftID;
    }

    public void setGiftID(long giftID) {
        this.giftID = giftID;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public TextView getTv_giftprice() {
        return tv_giftprice;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    /**
     * 将礼物标记为已领取
     */
    public void giftGet(){
        // handleMessage does not check the what value of 1; any message to this Handler applies
        // the same claimed state.
        handler.sendEmptyMessage(1);
    }

    /**
     * Built with the view, so it is tied to the looper of the thread that constructs GiftSend,
     * which is where the views may be touched.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isSelf()) {
                ll_gift.setBackgroundResource(R.drawable.giftshow21);
            } else {
                ll_gift.setBackgroundResource(R.drawable.giftshow2);
            }
            tv_get.setText("已领取");
        }
    };

    public int getLivingId() {
        return livingId;
    }

    public void setLivingId(int livingId) {
        this.livingId = livingId;
    }
}
