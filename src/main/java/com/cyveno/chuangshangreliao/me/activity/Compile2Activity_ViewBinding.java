// Generated code from Butter Knife. Do not modify!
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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a Compile2Activity. Two display views, iv_message and tv_versions, become fields on
 * target. Six other views (back, ll_message, ll_issue, ll_clearcache, ll_update and tv_logout) are
 * bound only to forward clicks to target.onclick. unbind nulls the two fields, removes the six
 * listeners and drops target.
 */
public class Compile2Activity_ViewBinding<T extends Compile2Activity> implements Unbinder {
  protected T target;

  /**
   * This field and the five after it hold the six click-only views in the order their listeners
   * are set below.
   */
  private View view2131690059;

  private View view2131690158;

  private View view2131689795;

  private View view2131690159;

  private View view2131690160;

  private View view2131689702;

  @UiThread
  public Compile2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // iv_message and tv_versions are fields only and take no listener.
    target.iv_message = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'iv_message'", ImageView.class);
    target.tv_versions = Utils.findRequiredViewAsType(source, R.id.tv_versions, "field 'tv_versions'", TextView.class);
    // None of the six clickable views has a field on target, so onclick receives each one as its
    // argument and must branch on it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    view2131690059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Each view gets its own debouncing listener. A tap arriving while a previous click is still
    // being handled on the main thread is dropped.
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'onclick'");
    view2131690158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_issue, "method 'onclick'");
    view2131689795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clearcache, "method 'onclick'");
    view2131690159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'onclick'");
    view2131690160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onclick'");
    view2131689702 = view;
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
    // A repeated unbind throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only two fields are nulled on target, because the clickable views never had fields.
    target.iv_message = null;
    target.tv_versions = null;

    // The six listeners are removed in the order they were set, and each saved view is nulled
    // right after.
    view2131690059.setOnClickListener(null);
    view2131690059 = null;
    view2131690158.setOnClickListener(null);
    view2131690158 = null;
    view2131689795.setOnClickListener(null);
    view2131689795 = null;
    view2131690159.setOnClickListener(null);
    view2131690159 = null;
    view2131690160.setOnClickListener(null);
    view2131690160 = null;
    view2131689702.setOnClickListener(null);
    view2131689702 = null;

    this.target = null;
  }
}
