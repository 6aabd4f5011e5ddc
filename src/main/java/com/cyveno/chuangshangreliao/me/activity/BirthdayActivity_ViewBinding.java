/*
 * Connects BirthdayActivity's annotated fields and its onclick method to the views of an inflated
 * layout. The constructor looks up each view by id and stores it in the target. For back and
 * tv_save it installs debouncing listeners that forward to target.onclick, and it keeps those two
 * views in fields so unbind can detach them. unbind reverses every step and may run only once.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.me.view.wheelview.WheelView;

public class BirthdayActivity_ViewBinding<T extends BirthdayActivity> implements Unbinder {
  protected T target;

  private View view2131689614;

  private View view2131689670;

  @UiThread
  public BirthdayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a mismatched layout fails at bind time.
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.tv_constellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tv_constellation'", TextView.class);
    target.wheel_year = Utils.findRequiredViewAsType(source, R.id.wheel_year, "field 'wheel_year'", WheelView.class);
    target.wheel_month = Utils.findRequiredViewAsType(source, R.id.wheel_month, "field 'wheel_month'", WheelView.class);
    target.wheel_day = Utils.findRequiredViewAsType(source, R.id.wheel_day, "field 'wheel_day'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    view2131689614 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onclick'");
    view2131689670 = view;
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
    // A second unbind is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_age = null;
    target.topbar = null;
    target.tv_constellation = null;
    target.wheel_year = null;
    target.wheel_month = null;
    target.wheel_day = null;

    // Listeners are removed so that, after unbinding, the views no longer hold the target
    // activity.
    view2131689614.setOnClickListener(null);
    view2131689614 = null;
    view2131689670.setOnClickListener(null);
    view2131689670 = null;

    this.target = null;
  }
}
