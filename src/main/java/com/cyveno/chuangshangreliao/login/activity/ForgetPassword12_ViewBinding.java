// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.login.activity;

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
 * Finds the ForgetPassword12 views inside source, stores them in target's fields, and sends clicks
 * on tv_verificationcode, tv_confirm and back to target.onclick; unbind undoes all of it, once.
 */
public class ForgetPassword12_ViewBinding<T extends ForgetPassword12> implements Unbinder {
  protected T target;

  /**
   * view2131690060 holds tv_verificationcode, and the next two hold tv_confirm and back; they are
   * kept only so unbind can remove their listeners.
   */
  private View view2131690060;

  private View view2131690061;

  private View view2131690055;

  @UiThread
  public ForgetPassword12_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source lacks the id or the view is not an EditText, so the
    // layout must contain every bound id; the quoted text only names the member in that error.
    target.et_phonenumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'et_phonenumber'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verificationcode, "field 'tv_verificationcode' and method 'onclick'");
    target.tv_verificationcode = Utils.castView(view, R.id.tv_verificationcode, "field 'tv_verificationcode'", TextView.class);
    view2131690060 = view;
    // The debouncing listener ignores a click that comes right after an accepted one, so a quick
    // double tap calls onclick once.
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
    // A second unbind throws here, because the first one ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_phonenumber = null;
    target.et_code = null;
    target.tv_verificationcode = null;

    view2131690060.setOnClickListener(null);
    view2131690060 = null;
    view2131690061.setOnClickListener(null);
    view2131690061 = null;
    view2131690055.setOnClickListener(null);
    view2131690055 = null;

    this.target = null;
  }
}
