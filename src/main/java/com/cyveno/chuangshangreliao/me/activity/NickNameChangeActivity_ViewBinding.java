// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects NickNameChangeActivity's view fields and click handling to a layout root. The
 * constructor binds them, and unbind reverses the binding exactly once.
 */
public class NickNameChangeActivity_ViewBinding<T extends NickNameChangeActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the view found under R.id.tv_save so that unbind can detach the listener attached to it.
   */
  private View view2131690115;

  /**
   * Keeps the view found under R.id.back, which is bound only for clicks and is never stored on
   * the target.
   */
  private View view2131690059;

  @UiThread
  public NickNameChangeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onclick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    view2131690115 = view;
    // The debouncing listener hands the clicked view to target.onclick, so save and back share one
    // handler that can tell them apart only by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    view2131690059 = view;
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
    // The last step nulls this.target, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_nickname = null;
    target.tv_number = null;
    target.rl_top = null;
    target.tv_save = null;

    view2131690115.setOnClickListener(null);
    view2131690115 = null;
    view2131690059.setOnClickListener(null);
    view2131690059 = null;

    this.target = null;
  }
}
