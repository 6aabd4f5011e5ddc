/*
 * Assigns IssueXiaoxiActivity's rl_top and imageview fields from the inflated layout and forwards
 * back-button clicks to onclick through a listener that drops rapid repeat clicks. unbind reverses
 * each step and throws IllegalStateException if the bindings were already cleared.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.cyveno.chuangshangreliao.R;

public class IssueXiaoxiActivity_ViewBinding<T extends IssueXiaoxiActivity> implements Unbinder {
  protected T target;

  private View view2131689614;

  @UiThread
  public IssueXiaoxiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    // The lookup also checks the class, so the layout's imageview must be a
    // SubsamplingScaleImageView or binding fails with an exception.
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", SubsamplingScaleImageView.class);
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
    // The null check and the field clearing use this local copy; this.target is cleared last.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_top = null;
    target.imageview = null;

    view2131689614.setOnClickListener(null);
    view2131689614 = null;

    this.target = null;
  }
}
