/*
 * Connects the back button in IssueRenzhengActivity's layout to its onclick method and undoes that
 * in unbind. The constructor belongs on the UI thread, and unbind may run only once, since a
 * second call throws IllegalStateException.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveno.chuangshangreliao.R;

public class IssueRenzhengActivity_ViewBinding<T extends IssueRenzhengActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View view2131689614;

  @UiThread
  public IssueRenzhengActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no back view; the text names this binding in that
    // error.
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
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131689614.setOnClickListener(null);
    view2131689614 = null;

    this.target = null;
  }
}
