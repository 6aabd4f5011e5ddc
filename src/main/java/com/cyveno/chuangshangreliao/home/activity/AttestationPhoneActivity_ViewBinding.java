/*
 * Binds the views of the phone attestation screen to fields of its activity with Butter Knife and
 * routes clicks to the activity's onclick method. The constructor looks up every required view by
 * id inside the given root view and writes it onto the target, and three views also get click
 * listeners that forward to target.onclick. unbind reverses this: it nulls each field, removes
 * those listeners and drops the target, so it may be called only once per binding.
 */
package com.cyveno.chuangshangreliao.home.activity;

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

public class AttestationPhoneActivity_ViewBinding<T extends AttestationPhoneActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this click listener; the two fields below serve the same
   * purpose.
   */
  private View view2131689649;

  private View view2131689637;

  private View view2131689614;

  @UiThread
  public AttestationPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description when the id is absent from source or the view
    // has another type, so the layout and the fields must match.
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.edit_phonenumber = Utils.findRequiredViewAsType(source, R.id.edit_phonenumber, "field 'edit_phonenumber'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_invitattion = Utils.findRequiredViewAsType(source, R.id.et_invitattion, "field 'et_invitattion'", EditText.class);
    target.edit_password = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'edit_password'", EditText.class);
    target.edit_password1 = Utils.findRequiredViewAsType(source, R.id.edit_password1, "field 'edit_password1'", EditText.class);
    // This view is both a field and a click source, so it is fetched once as a plain View, cast
    // for the field, and the same reference is kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_verificationcode, "field 'tv_verificationcode' and method 'onclick'");
    target.tv_verificationcode = Utils.castView(view, R.id.tv_verificationcode, "field 'tv_verificationcode'", TextView.class);
    view2131689649 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // processed, so a rapid double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_codeunlike = Utils.findRequiredViewAsType(source, R.id.tv_codeunlike, "field 'tv_codeunlike'", TextView.class);
    target.tv_passwordunlike = Utils.findRequiredViewAsType(source, R.id.tv_passwordunlike, "field 'tv_passwordunlike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onclick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view2131689637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_phonenumber = Utils.findRequiredViewAsType(source, R.id.tv_phonenumber, "field 'tv_phonenumber'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_password = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tv_password'", TextView.class);
    target.tv_password1 = Utils.findRequiredViewAsType(source, R.id.tv_password1, "field 'tv_password1'", TextView.class);
    // The back view has a click handler but no field on the activity, so only the private
    // reference is stored.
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

    target.rl_top = null;
    target.edit_phonenumber = null;
    target.et_code = null;
    target.et_invitattion = null;
    target.edit_password = null;
    target.edit_password1 = null;
    target.tv_verificationcode = null;
    target.tv_codeunlike = null;
    target.tv_passwordunlike = null;
    target.tv_next = null;
    target.tv_phonenumber = null;
    target.tv_code = null;
    target.tv_password = null;
    target.tv_password1 = null;

    // Each listener reaches the activity through target, so it is removed to stop the views from
    // keeping the activity reachable.
    view2131689649.setOnClickListener(null);
    view2131689649 = null;
    view2131689637.setOnClickListener(null);
    view2131689637 = null;
    view2131689614.setOnClickListener(null);
    view2131689614 = null;

    this.target = null;
  }
}
