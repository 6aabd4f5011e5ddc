/*
 * Compound LinearLayout that inflates view_getgift into itself and binds its image, name text and
 * container through ButterKnife; callers fill these views in through the getters.
 */
package com.cyveno.chuangshangreliao.im.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyveno.chuangshangreliao.R;

public class GiftGet extends LinearLayout {

    @BindView(R.id.iv_gift)
    ImageView iv_gift;//图片

    @BindView(R.id.tv_giftname)
    TextView tv_giftname;

    @BindView(R.id.ll_gift)
    LinearLayout ll_gift;

    public GiftGet(Context context) {
        super(context);
        // With this as root, the layout's views are attached under this layout, so the returned
        // view is this layout itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_getgift,this);
        ButterKnife.bind(this,view);

    }

    public ImageView getIv_gift() {
        return iv_gift;
    }

    public TextView getTv_giftname() {
        return tv_giftname;
    }

    public LinearLayout getLl_gift() {
        return ll_gift;
    }
}
