/*
 * Fills IssueXiaofeiActivity's rl_top and tv_3 fields and routes back-button clicks to its
 * onclick; unbind clears both fields and the listener. Construction belongs on the UI thread, and
 * a second unbind throws IllegalStateException.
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

public class IssueXiaofeiActivity_ViewBinding<T extends IssueXiaofeiActivity> implements Unbinder {
  protected T target;

  private View view2131689614;

  @UiThread
  public IssueXiaofeiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // a mismatched layout fails here at bind time.
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields leaves the activity holding no views from the old layout.
    target.rl_top = null;
    target.tv_3 = null;

    view2131689614.setOnClickListener(null);
    view2131689614 = null;

    this.target = null;
  }
}
