// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ForgetPassword2's two password EditText fields from source, and sends clicks on back and
 * tv_confirm to target.onclick; unbind clears the fields and the listeners.
 */
public class ForgetPassword2_ViewBinding<T extends ForgetPassword2> implements Unbinder {
  protected T target;

  /**
   * view2131690055 keeps the back view and view2131690061 keeps the tv_confirm view, only for
   * unbind; neither view has a field on target.
   */
  private View view2131690055;

  private View view2131690061;

  @UiThread
  public ForgetPassword2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This throws if source has no et_password1 or the view is not an EditText, so the bound
    // layout must define both password ids.
    target.et_password1 = Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'et_password1'", EditText.class);
    target.et_password2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'et_password2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    view2131690055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onclick'");
    view2131690061 = view;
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
    // A repeated unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_password1 = null;
    target.et_password2 = null;

    view2131690055.setOnClickListener(null);
    view2131690055 = null;
    view2131690061.setOnClickListener(null);
    view2131690061 = null;

    this.target = null;
  }
}
