// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a single ImageView, iv_applogo, into the home activity and clears it again on unbind.
 * There are no click listeners, so the target needs no final capture and no view fields are kept.
 * A second unbind throws because the target has already been nulled.
 */
public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no iv_applogo, or if that view is not an ImageView.
    target.iv_applogo = Utils.findRequiredViewAsType(source, R.id.iv_applogo, "field 'iv_applogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_applogo = null;

    this.target = null;
  }
}
