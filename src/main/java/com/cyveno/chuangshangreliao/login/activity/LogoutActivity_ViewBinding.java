// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds LogoutActivity: ten fields are filled from source, and tv_verificationcode, tv_submit,
 * tv_out, ll_protocol and back forward clicks to target.onclick, in lower case. edit_phonenumber,
 * edit_password, edit_password1, et_code, tv_passwordunlike and rl_top only get references.
 */
public class LogoutActivity_ViewBinding<T extends LogoutActivity> implements Unbinder {
  protected T target;

  /**
   * view2131690060 holds tv_verificationcode, view2131690080 tv_submit, view2131690081 tv_out,
   * view2131690072 ll_protocol and view2131690055 back; they are kept just so unbind can remove
   * their listeners.
   */
  private View view2131690060;

  private View view2131690080;

  private View view2131690081;

  private View view2131690072;

  private View view2131690055;

  @UiThread
  public LogoutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id, and castView then throws if the view is not
    // a TextView, so renaming or retyping this view in the layout breaks binding here.
    view = Utils.findRequiredView(source, R.id.tv_verificationcode, "field 'tv_verificationcode' and method 'onclick'");
    target.tv_verificationcode = Utils.castView(view, R.id.tv_verificationcode, "field 'tv_verificationcode'", TextView.class);
    view2131690060 = view;
    // Clicks on all five views go to the same onclick, which has to use the passed view to know
    // which one fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.edit_phonenumber = Utils.findRequiredViewAsType(source, R.id.edit_phonenumber, "field 'edit_phonenumber'", EditText.class);
    target.edit_password = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'edit_password'", EditText.class);
    target.edit_password1 = Utils.findRequiredViewAsType(source, R.id.edit_password1, "field 'edit_password1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onclick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    view2131690080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // tv_passwordunlike is required even though it has no listener; a layout without it fails to
    // bind.
    target.tv_passwordunlike = Utils.findRequiredViewAsType(source, R.id.tv_passwordunlike, "field 'tv_passwordunlike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_out, "field 'tv_out' and method 'onclick'");
    target.tv_out = Utils.castView(view, R.id.tv_out, "field 'tv_out'", TextView.class);
    view2131690081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_protocol, "field 'll_protocol' and method 'onclick'");
    target.ll_protocol = Utils.castView(view, R.id.ll_protocol, "field 'll_protocol'", LinearLayout.class);
    view2131690072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // rl_top must be a RelativeLayout, or the typed lookup throws.
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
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
    // unbind works once; target is null afterwards, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_verificationcode = null;
    target.edit_phonenumber = null;
    target.edit_password = null;
    target.edit_password1 = null;
    target.tv_submit = null;
    target.et_code = null;
    target.tv_passwordunlike = null;
    target.tv_out = null;
    target.ll_protocol = null;
    target.rl_top = null;

    // Clearing the listeners removes from the views the anonymous listeners, which hold target.
    view2131690060.setOnClickListener(null);
    view2131690060 = null;
    view2131690080.setOnClickListener(null);
    view2131690080 = null;
    view2131690081.setOnClickListener(null);
    view2131690081 = null;
    view2131690072.setOnClickListener(null);
    view2131690072 = null;
    view2131690055.setOnClickListener(null);
    view2131690055 = null;

    this.target = null;
  }
}
