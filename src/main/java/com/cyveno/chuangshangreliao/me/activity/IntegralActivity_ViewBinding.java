// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds six fields of an IntegralActivity and sends clicks on tv_next, back, ll_100, ll_200 and
 * ll_500 to its onclick method. The three containers are click-only, while iv_100, iv_200 and
 * iv_500 are separate image fields, so onclick receives the container and must branch on its id to
 * update the matching image. unbind clears all of this and throws if called twice.
 */
public class IntegralActivity_ViewBinding<T extends IntegralActivity> implements Unbinder {
  protected T target;

  /**
   * One holder per listener, five in all, filled in the constructor in the order shown and cleared
   * by unbind in the same order.
   */
  private View view2131690057;

  private View view2131690055;

  private View view2131690105;

  private View view2131690107;

  private View view2131690109;

  /**
   * Runs on the UI thread. Every lookup throws IllegalStateException if its id is absent or the
   * view has the wrong class, so all six fields are non-null once binding succeeds.
   */
  @UiThread
  public IntegralActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ll_withdrawsucceed = Utils.findRequiredViewAsType(source, R.id.ll_withdrawsucceed, "field 'll_withdrawsucceed'", LinearLayout.class);
    target.iv_100 = Utils.findRequiredViewAsType(source, R.id.iv_100, "field 'iv_100'", ImageView.class);
    target.iv_200 = Utils.findRequiredViewAsType(source, R.id.iv_200, "field 'iv_200'", ImageView.class);
    target.iv_500 = Utils.findRequiredViewAsType(source, R.id.iv_500, "field 'iv_500'", ImageView.class);
    // tv_next is both a field and a click source, so one lookup is cast for the field and also
    // kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onclick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view2131690057 = view;
    // The debouncing listener ignores taps that arrive before the main thread has re-enabled
    // clicks, so a double tap on tv_next calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    view2131690055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // ll_100, ll_200 and ll_500 have no fields on target, so their holders are the only references
    // unbind can use.
    view = Utils.findRequiredView(source, R.id.ll_100, "method 'onclick'");
    view2131690105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_200, "method 'onclick'");
    view2131690107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_500, "method 'onclick'");
    view2131690109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this version to release the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target null and throws instead of calling setOnClickListener on null
    // holders.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field written by the constructor, so later reads of these fields in the activity
    // return null.
    target.ll_withdrawsucceed = null;
    target.iv_100 = null;
    target.iv_200 = null;
    target.iv_500 = null;
    target.tv_next = null;
    target.tv_integral = null;

    // Removing each listener releases the activity captured in it; without this, a pending click
    // could still call onclick after unbind.
    view2131690057.setOnClickListener(null);
    view2131690057 = null;
    view2131690055.setOnClickListener(null);
    view2131690055 = null;
    view2131690105.setOnClickListener(null);
    view2131690105 = null;
    view2131690107.setOnClickListener(null);
    view2131690107 = null;
    view2131690109.setOnClickListener(null);
    view2131690109 = null;

    // Cleared last so that the guard at the top trips on any later call.
    this.target = null;
  }
}
