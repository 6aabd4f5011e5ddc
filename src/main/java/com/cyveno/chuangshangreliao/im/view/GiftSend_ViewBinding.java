/*
 * Binding that ButterKnife.bind finds for GiftSend. The constructor looks up all six annotated
 * views by id under source and assigns them to the target's fields. unbind nulls the same fields
 * and drops the target.
 */
package com.cyveno.chuangshangreliao.im.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveno.chuangshangreliao.R;

public class GiftSend_ViewBinding<T extends GiftSend> implements Unbinder {
  protected T target;

  @UiThread
  public GiftSend_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or has another view type, so layout
    // and fields must match.
    target.iv_gift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
    target.tv_giftname = Utils.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tv_giftname'", TextView.class);
    target.tv_giftnumber = Utils.findRequiredViewAsType(source, R.id.tv_giftnumber, "field 'tv_giftnumber'", TextView.class);
    target.tv_giftprice = Utils.findRequiredViewAsType(source, R.id.tv_giftprice, "field 'tv_giftprice'", TextView.class);
    target.tv_get = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'tv_get'", TextView.class);
    target.ll_gift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'll_gift'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the card object from keeping its old views reachable after
    // unbinding.
    target.iv_gift = null;
    target.tv_giftname = null;
    target.tv_giftnumber = null;
    target.tv_giftprice = null;
    target.tv_get = null;
    target.ll_gift = null;

    this.target = null;
  }
}
