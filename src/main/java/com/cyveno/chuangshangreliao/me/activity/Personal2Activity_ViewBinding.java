/*
 * Connects Personal2Activity's annotated view fields to views found under a source view. It also
 * wires the back button and the edit icon to the activity's onclick method through debouncing
 * listeners. The constructor fills every field and keeps the two clickable views in private fields
 * so that unbind can detach their listeners. unbind then nulls all of these references and can run
 * only once.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.view.CircleImageView;

public class Personal2Activity_ViewBinding<T extends Personal2Activity> implements Unbinder {
  protected T target;

  /**
   * Holds the iv_compile1 view so that unbind can remove its click listener.
   */
  private View view2131689915;

  /**
   * Holds the back view; the activity has no field for it, so this is the only reference kept for
   * unbinding.
   */
  private View view2131689614;

  @UiThread
  public Personal2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view has the wrong type,
    // and the message names the field.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    // One lookup serves both the field and the click handler, and the description names both uses.
    view = Utils.findRequiredView(source, R.id.iv_compile1, "field 'iv_compile1' and method 'onclick'");
    target.iv_compile1 = Utils.castView(view, R.id.iv_compile1, "field 'iv_compile1'", ImageView.class);
    view2131689915 = view;
    // The listener is debounced, so a rapid second tap does not call onclick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
    target.tv_character = Utils.findRequiredViewAsType(source, R.id.tv_character, "field 'tv_character'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_constellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tv_constellation'", TextView.class);
    target.tv_hometown = Utils.findRequiredViewAsType(source, R.id.tv_hometown, "field 'tv_hometown'", TextView.class);
    target.tv_high = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tv_high'", TextView.class);
    // The back view is bound only for its click handler; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    view2131689614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_head = null;
    target.iv_compile1 = null;
    target.tv_id = null;
    target.tv_sex = null;
    target.tv_signature = null;
    target.tv_character = null;
    target.tv_age = null;
    target.tv_constellation = null;
    target.tv_hometown = null;
    target.tv_high = null;

    // Removing the listeners drops the anonymous listeners, which hold target, from the views.
    view2131689915.setOnClickListener(null);
    view2131689915 = null;
    view2131689614.setOnClickListener(null);
    view2131689614 = null;

    this.target = null;
  }
}
