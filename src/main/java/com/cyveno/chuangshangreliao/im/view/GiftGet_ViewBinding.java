/*
 * Binding that ButterKnife.bind finds for GiftGet. The constructor looks up each annotated view by
 * id under source and stores it in the target's fields. unbind clears those fields and the target
 * reference.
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

public class GiftGet_ViewBinding<T extends GiftGet> implements Unbinder {
  protected T target;

  @UiThread
  public GiftGet_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so layout
    // and fields must agree.
    target.iv_gift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
    target.tv_giftname = Utils.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tv_giftname'", TextView.class);
    target.ll_gift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'll_gift'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_gift = null;
    target.tv_giftname = null;
    target.ll_gift = null;

    this.target = null;
  }
}
