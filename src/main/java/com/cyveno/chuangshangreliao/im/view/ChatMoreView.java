/*
 * A compound panel for the chat screen that inflates the gift layout into itself and switches
 * between a "more" menu and a gift grid. Clicks go through one ButterKnife handler: menu entries
 * are forwarded to an OnclickListener set by the host, gift cells record which of eight gifts is
 * chosen, and a popup sets the quantity. The chosen gift and quantity live in two fields and reach
 * the listener only when the present button is tapped. Getters expose the inner panels so the host
 * can change their visibility itself.
 */
package com.cyveno.chuangshangreliao.im.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.me.activity.ChongZhiActivity;
import com.tendcloud.tenddata.TCAgent;

public class ChatMoreView extends LinearLayout {
    @BindView(R.id.ll_immediately_chat)
    LinearLayout ll_immediately_chat;
    @BindView(R.id.ll_chatmore)
    LinearLayout ll_chatmore;
    @BindView(R.id.ll_invite_chat)
    LinearLayout ll_invite_chat;
    @BindView(R.id.ll_sendgift)
    LinearLayout ll_sendgift;
    @BindView(R.id.ll_gift)
    LinearLayout ll_gift;
    @BindView(R.id.iv_gift1)
    ImageView iv_gift1;
    @BindView(R.id.iv_gift2)
    ImageView iv_gift2;
    @BindView(R.id.iv_gift3)
    ImageView iv_gift3;
    @BindView(R.id.iv_gift4)
    ImageView iv_gift4;
    @BindView(R.id.iv_gift5)
    ImageView iv_gift5;
    @BindView(R.id.iv_gift6)
    ImageView iv_gift6;
    @BindView(R.id.iv_gift7)
    ImageView iv_gift7;
    @BindView(R.id.iv_gift8)
    ImageView iv_gift8;
    @BindView(R.id.ll_gift_price)
    LinearLayout ll_gift_price;
    @BindView(R.id.ll_chongzhi)
    LinearLayout ll_chongzhi;
    @BindView(R.id.rl_giftnumber)
    RelativeLayout rl_giftnumber;
    /**
     * Index of the chosen gift, 1 to 8 once a cell is tapped; it stays 0 until then, and 0 is what
     * presenter receives if nothing was picked.
     */
    private int selector_gift = 0;
    /**
     * Quantity sent with the gift; starts at 1 and is replaced only by the popup's number
     * callback.
     */
    private int giftnumber = 1;
    @BindView(R.id.tv_gift_number)
    TextView tv_gift_number;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_gold)
    TextView tv_gold;
    OnclickListener onclickListener;
    Context context;
    SelectorGiftNumberPopupwindow selectorGiftNumberPopupwindow;
    public ChatMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout, and binding before init means the bound views exist by the time the popup
        // callback or a click handler touches them.
        View view = LayoutInflater.from(context).inflate(R.layout.view_gift,this);
        ButterKnife.bind(this,view);
        init();
    }
    public void setOnclickListener(OnclickListener onclickListener){
        this.onclickListener= onclickListener;
    }
    private void init(){
        selectorGiftNumberPopupwindow = new SelectorGiftNumberPopupwindow(context);
        // The callback updates the label and giftnumber together, so the shown quantity and the
        // one passed to presenter stay equal.
        selectorGiftNumberPopupwindow.setOnclickListener(new SelectorGiftNumberPopupwindow.OnclickListener() {
            @Override
            public void number(int number) {
                tv_gift_number.setText(""+number);
                giftnumber = number;
            }
        });
    }
    public LinearLayout getLl_immediately_chat() {
        return ll_immediately_chat;
    }

    public LinearLayout getLl_chatmore() {
        return ll_chatmore;
    }

    public LinearLayout getLl_invite_chat() {
        return ll_invite_chat;
    }

    public LinearLayout getLl_sendgift() {
        return ll_sendgift;
    }

    public LinearLayout getLl_gift() {
        return ll_gift;
    }

    public LinearLayout getLl_gift_price() {
        return ll_gift_price;
    }

    public LinearLayout getLl_chongzhi() {
        return ll_chongzhi;
    }

    public TextView getTv_price() {
        return tv_price;
    }

    public RelativeLayout getRl_giftnumber() {
        return rl_giftnumber;
    }

    public TextView getTv_gold() {
        return tv_gold;
    }

    @OnClick({R.id.tv_chongzhi, R.id.tv_presenter, R.id.ll_gift1, R.id.ll_gift2, R.id.ll_gift3,
            R.id.ll_gift4, R.id.ll_gift5, R.id.ll_gift6, R.id.ll_gift7, R.id.ll_gift8, R.id.tv_gift_number,
            R.id.ll_immediately_chat,R.id.ll_sendgift,R.id.ll_gift_price,R.id.ll_sendpicture,R.id.ll_invite_chat,
            R.id.ll_finger_guessing})
     void OnClick(View view){
        switch (view.getId()){
            case R.id.tv_chongzhi:
                // Records an analytics event with TCAgent before opening the recharge screen.
                TCAgent.onEvent(context,"私信充值");
                context.startActivity(new Intent(getContext(), ChongZhiActivity.class));
                break;
            case R.id.ll_immediately_chat:
                if (onclickListener!= null){
                    onclickListener.immediatelyChat();
                }
                break;
            case R.id.ll_finger_guessing:
                Toast.makeText(context,"功能正在开发中",Toast.LENGTH_LONG).show();
                break;
            // Price mode shows the grid with the price label and hides the recharge row and
            // quantity selector; while tv_price is visible, updataView leaves the selection
            // markers unchanged.
            case R.id.ll_gift_price:
                ll_chatmore.setVisibility(View.GONE);
                ll_gift.setVisibility(View.VISIBLE);
                ll_chongzhi.setVisibility(View.GONE);
                rl_giftnumber.setVisibility(View.GONE);
                tv_price.setVisibility(View.VISIBLE);
                break;
            // Opens the grid without touching the price, recharge or quantity views, then tells
            // the listener to show gifts.
            case R.id.ll_sendgift:
                ll_chatmore.setVisibility(View.GONE);
                ll_gift.setVisibility(View.VISIBLE);
                onclickListener.showGift();
                break;
            case R.id.ll_sendpicture:
                if (onclickListener!= null){
                    onclickListener.sendImage();
                }
                break;
            case R.id.ll_invite_chat:
                if (onclickListener!= null){
                    onclickListener.inviteChat();
                }
                break;
            // Each gift cell stores its 1-based position and moves the marker to its matching
            // image; tapping the third cell, for example, sets selector_gift to 3 and leaves only
            // iv_gift3 shown.
            case R.id.ll_gift1:
                selector_gift = 1;
                updataView(iv_gift1);
                break;
            case R.id.ll_gift2:
                selector_gift = 2;
                updataView(iv_gift2);
                break;
            case R.id.ll_gift3:
                selector_gift = 3;
                updataView(iv_gift3);
                break;
            case R.id.ll_gift4:
                selector_gift = 4;
                updataView(iv_gift4);
                break;
            case R.id.ll_gift5:
                selector_gift = 5;
                updataView(iv_gift5);
                break;
            case R.id.ll_gift6:
                selector_gift = 6;
                updataView(iv_gift6);
                break;
            case R.id.ll_gift7:
                selector_gift = 7;
                updataView(iv_gift7);
                break;
            case R.id.ll_gift8:
                selector_gift = 8;
                updataView(iv_gift8);
                break;
            case R.id.tv_gift_number:
                // Anchors the quantity popup to the number label; the chosen value comes back
                // through the callback set in init.
                selectorGiftNumberPopupwindow.showUp(tv_gift_number);
                break;
            case R.id.tv_presenter:
                if (onclickListener!= null){
                    // Passes the current selection as is, so a tap with no gift chosen sends gift
                    // 0 with the last quantity, 1 by default.
                    onclickListener.presenter(selector_gift,giftnumber);
                }
              break;
        }
    }
    /**
     * Shows only the given marker by hiding all eight and then revealing it; in price mode nothing
     * changes, though the caller has already updated selector_gift.
     */
    private void updataView(View view){
        if (tv_price.getVisibility() != View.VISIBLE){
            iv_gift1.setVisibility(View.GONE);
            iv_gift2.setVisibility(View.GONE);
            iv_gift3.setVisibility(View.GONE);
            iv_gift4.setVisibility(View.GONE);
            iv_gift5.setVisibility(View.GONE);
            iv_gift6.setVisibility(View.GONE);
            iv_gift7.setVisibility(View.GONE);
            iv_gift8.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 监听事件
     */
    public interface OnclickListener{

        void inviteChat();

        void immediatelyChat();

        void sendImage();

        /**
         * Called after the gift grid has been made visible from the menu.
         */
        void showGift();

        /**
         * Receives the gift index, 0 to 8, and the quantity at the moment the present button is
         * tapped.
         */
        void presenter(int gift,int number);

    }
}
