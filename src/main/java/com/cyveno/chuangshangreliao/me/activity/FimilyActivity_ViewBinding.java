// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds two plain View fields of a FimilyActivity and sends clicks on ll_myfimily,
 * ll_myfimily_subordinate and back to its onclick method. unbind clears both fields and all three
 * listeners, and throws if called twice.
 */
public class FimilyActivity_ViewBinding<T extends FimilyActivity> implements Unbinder {
  protected T target;

  /**
   * One holder per click source, filled in the constructor and cleared in unbind in the same
   * order.
   */
  private View view2131690090;

  private View view2131690092;

  private View view2131690055;

  /**
   * Runs on the UI thread; a missing id throws IllegalStateException naming the quoted
   * description.
   */
  @UiThread
  public FimilyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The untyped findRequiredView returns a View with no cast check, so any view class with this
    // id satisfies the binding.
    target.view_myfimily = Utils.findRequiredView(source, R.id.view_myfimily, "field 'view_myfimily'");
    target.view_myfimily_subordinate = Utils.findRequiredView(source, R.id.view_myfimily_subordinate, "field 'view_myfimily_subordinate'");
    // The clickable containers are bound as method targets only; their fields are the untyped
    // views above, so onclick must read the clicked view's id to know which one fired.
    view = Utils.findRequiredView(source, R.id.ll_myfimily, "method 'onclick'");
    view2131690090 = view;
    // Debounced, so a click arriving before the main thread re-enables clicks is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myfimily_subordinate, "method 'onclick'");
    view2131690092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    view2131690055 = view;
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
    // The second call finds target null and throws instead of touching holders that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_myfimily = null;
    target.view_myfimily_subordinate = null;

    // Listeners are detached before the holders are nulled, because the holder is the only
    // reference to each click-only view.
    view2131690090.setOnClickListener(null);
    view2131690090 = null;
    view2131690092.setOnClickListener(null);
    view2131690092 = null;
    view2131690055.setOnClickListener(null);
    view2131690055 = null;

    this.target = null;
  }
}
