// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds WithdrawActivity's three inputs and three text views, and forwards clicks on the
 * tv_confirm and back views to its onclick method.
 */
public class WithdrawActivity_ViewBinding<T extends WithdrawActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the tv_confirm view for listener removal in unbind; the target gets no field for it.
   */
  private View view2131690098;

  private View view2131690055;

  @UiThread
  public WithdrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookups run in order, and a missing or wrongly typed view throws IllegalStateException,
    // leaving earlier fields already assigned.
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // tv_integral, tv_money and tv_consume are bound as plain fields with no listeners.
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_consume = Utils.findRequiredViewAsType(source, R.id.tv_consume, "field 'tv_consume'", TextView.class);
    // Confirm and back share one onclick method, which receives the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onclick'");
    view2131690098 = view;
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
    // Throws when unbind has already run, since this.target is nulled last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_number = null;
    target.et_name = null;
    target.et_phone = null;
    target.tv_integral = null;
    target.tv_money = null;
    target.tv_consume = null;

    // Detaching each listener releases the target it captured.
    view2131690098.setOnClickListener(null);
    view2131690098 = null;
    view2131690055.setOnClickListener(null);
    view2131690055 = null;

    this.target = null;
  }
}
