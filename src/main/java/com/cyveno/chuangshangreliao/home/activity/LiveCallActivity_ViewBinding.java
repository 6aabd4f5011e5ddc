/*
 * Butter Knife binding for the call screen. The constructor stores the three image views on the
 * activity and wires the hang-up view to onclick through a debouncing listener. unbind clears
 * those fields, removes the listener and drops the target, and throws if it is called a second
 * time.
 */
package com.cyveno.chuangshangreliao.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.view.CircleImageView;

public class LiveCallActivity_ViewBinding<T extends LiveCallActivity> implements Unbinder {
  protected T target;

  /**
   * The hang-up view is kept only so unbind can detach its listener, since it has no field on the
   * activity.
   */
  private View view2131689787;

  @UiThread
  public LiveCallActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.iv_care = Utils.findRequiredViewAsType(source, R.id.iv_care, "field 'iv_care'", ImageView.class);
    target.iv_living = Utils.findRequiredViewAsType(source, R.id.iv_living, "field 'iv_living'", CircleImageView.class);
    target.iv_looker = Utils.findRequiredViewAsType(source, R.id.iv_looker, "field 'iv_looker'", CircleImageView.class);
    // Throws with a message naming onclick if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_hangup, "method 'onclick'");
    view2131689787 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_care = null;
    target.iv_living = null;
    target.iv_looker = null;

    view2131689787.setOnClickListener(null);
    view2131689787 = null;

    this.target = null;
  }
}
