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
 * Fills Login2Activity's fields from views in source and makes six views call target.Onclick, with
 * a capital O: ll_protocol, iv_password_visible, back, login_textview, tourist_textview and
 * tv_forgetpassword. iv_eye1 and iv_eye2 are only looked up and never given a listener.
 */
public class Login2Activity_ViewBinding<T extends Login2Activity> implements Unbinder {
  protected T target;

  /**
   * The six view fields keep the clicked views for unbind, in binding order: view2131690072 is
   * ll_protocol, view2131690067 iv_password_visible, view2131690055 back, view2131690069
   * login_textview, view2131690070 tourist_textview and view2131690075 tv_forgetpassword.
   */
  private View view2131690072;

  private View view2131690067;

  private View view2131690055;

  private View view2131690069;

  private View view2131690070;

  private View view2131690075;

  @UiThread
  public Login2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type,
    // so a layout change that drops or retypes one of these ids fails here at bind time.
    target.phone_number_editext = Utils.findRequiredViewAsType(source, R.id.phone_number_editext, "field 'phone_number_editext'", EditText.class);
    target.password_edittext = Utils.findRequiredViewAsType(source, R.id.password_edittext, "field 'password_edittext'", EditText.class);
    // ll_protocol is both a field and a click source, so it is found once and then cast to
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_protocol, "field 'll_protocol' and method 'Onclick'");
    target.ll_protocol = Utils.castView(view, R.id.ll_protocol, "field 'll_protocol'", LinearLayout.class);
    view2131690072 = view;
    // Every listener passes the clicked view through, so Onclick has to tell the six sources apart
    // by that view, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.iv_eye1 = Utils.findRequiredViewAsType(source, R.id.iv_eye1, "field 'iv_eye1'", ImageView.class);
    target.iv_eye2 = Utils.findRequiredViewAsType(source, R.id.iv_eye2, "field 'iv_eye2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_password_visible, "field 'iv_password_visible' and method 'Onclick'");
    target.iv_password_visible = Utils.castView(view, R.id.iv_password_visible, "field 'iv_password_visible'", ImageView.class);
    view2131690067 = view;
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
    view = Utils.findRequiredView(source, R.id.tourist_textview, "method 'Onclick'");
    view2131690070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetpassword, "method 'Onclick'");
    view2131690075 = view;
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
    // target is cleared at the end, so a second unbind throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phone_number_editext = null;
    target.password_edittext = null;
    target.ll_protocol = null;
    target.iv_eye1 = null;
    target.iv_eye2 = null;
    target.iv_password_visible = null;

    // Detaching the listeners means the views no longer hold target through the anonymous classes.
    view2131690072.setOnClickListener(null);
    view2131690072 = null;
    view2131690067.setOnClickListener(null);
    view2131690067 = null;
    view2131690055.setOnClickListener(null);
    view2131690055 = null;
    view2131690069.setOnClickListener(null);
    view2131690069 = null;
    view2131690070.setOnClickListener(null);
    view2131690070 = null;
    view2131690075.setOnClickListener(null);
    view2131690075 = null;

    this.target = null;
  }
}
