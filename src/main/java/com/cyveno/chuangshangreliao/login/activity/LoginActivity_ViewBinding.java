// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires LoginActivity's views from source: five fields are set, and seven views send clicks to
 * target.Onclick: iv_password_visible, ll_protocol, iv_loginweixin, ll_forgetpassword,
 * tourist_textview, back and login_textview. unbind clears both in the same order.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * These seven fields exist only so unbind can remove the listeners: view2131690067 holds
   * iv_password_visible, view2131690072 ll_protocol, view2131690071 iv_loginweixin, view2131690068
   * ll_forgetpassword, view2131690070 tourist_textview, view2131690055 back and view2131690069
   * login_textview.
   */
  private View view2131690067;

  private View view2131690072;

  private View view2131690071;

  private View view2131690068;

  private View view2131690070;

  private View view2131690055;

  private View view2131690069;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click source is found with findRequiredView and then cast,
    // so a missing id throws in the lookup and a wrong type throws in castView.
    view = Utils.findRequiredView(source, R.id.iv_password_visible, "field 'iv_password_visible' and method 'Onclick'");
    target.iv_password_visible = Utils.castView(view, R.id.iv_password_visible, "field 'iv_password_visible'", ImageView.class);
    view2131690067 = view;
    // The debouncing listener drops a click that follows an accepted one too closely, so Onclick
    // sees one call for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // These two EditText fields get no listener, only a reference.
    target.phone_number_editext = Utils.findRequiredViewAsType(source, R.id.phone_number_editext, "field 'phone_number_editext'", EditText.class);
    target.password_edittext = Utils.findRequiredViewAsType(source, R.id.password_edittext, "field 'password_edittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_protocol, "field 'll_protocol' and method 'Onclick'");
    target.ll_protocol = Utils.castView(view, R.id.ll_protocol, "field 'll_protocol'", LinearLayout.class);
    view2131690072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_loginweixin, "field 'iv_loginweixin' and method 'Onclick'");
    target.iv_loginweixin = Utils.castView(view, R.id.iv_loginweixin, "field 'iv_loginweixin'", ImageView.class);
    view2131690071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // ll_forgetpassword, tourist_textview, back and login_textview have no field on target, only a
    // click handler.
    view = Utils.findRequiredView(source, R.id.ll_forgetpassword, "method 'Onclick'");
    view2131690068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tourist_textview, "method 'Onclick'");
    view2131690070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    view2131690055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_textview, "method 'Onclick'");
    view2131690069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, since target is nulled as the last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_password_visible = null;
    target.phone_number_editext = null;
    target.password_edittext = null;
    target.ll_protocol = null;
    target.iv_loginweixin = null;

    // Listeners are cleared so the views stop referencing target through them.
    view2131690067.setOnClickListener(null);
    view2131690067 = null;
    view2131690072.setOnClickListener(null);
    view2131690072 = null;
    view2131690071.setOnClickListener(null);
    view2131690071 = null;
    view2131690068.setOnClickListener(null);
    view2131690068 = null;
    view2131690070.setOnClickListener(null);
    view2131690070 = null;
    view2131690055.setOnClickListener(null);
    view2131690055 = null;
    view2131690069.setOnClickListener(null);
    view2131690069 = null;

    this.target = null;
  }
}
