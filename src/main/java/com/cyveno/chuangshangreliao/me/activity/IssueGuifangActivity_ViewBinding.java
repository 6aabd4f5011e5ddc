// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Stores rl_top in IssueGuifangActivity and makes the back view call its onclick, which calls
 * finish; both lookups throw IllegalStateException if the layout lacks the id.
 */
public class IssueGuifangActivity_ViewBinding<T extends IssueGuifangActivity> implements Unbinder {
  protected T target;

  private View view2131690055;

  @UiThread
  public IssueGuifangActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    view2131690055 = view;
    // Debounced, so a quick double tap on back reaches onclick, and therefore finish, only once.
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

    target.rl_top = null;

    // Detaching the listener releases its captured target; this.target is cleared last, so a
    // repeated unbind hits the null check and throws.
    view2131690055.setOnClickListener(null);
    view2131690055 = null;

    this.target = null;
  }
}
