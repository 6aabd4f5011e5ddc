// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the video screen's views to the activity. tv_next, ll_noidentity and iv_identity go into
 * fields, and four views (tv_next, back, ll_identity, ll_protocol) send their clicks to the
 * activity's one onclick method. The constructor needs the inflated layout, because each required
 * lookup throws when its id is absent. Each clickable view is also kept in a private field so
 * unbind can remove its listener. unbind then nulls the target, which makes a second call throw
 * IllegalStateException.
 */
public class AttestationVideoActivity_ViewBinding<T extends AttestationVideoActivity> implements Unbinder {
  protected T target;

  private View view2131690084;

  private View view2131690059;

  private View view2131690087;

  private View view2131690083;

  @UiThread
  public AttestationVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // tv_next is looked up once and used both as a field and as a click source. The TextView cast
    // happens after the lookup, so a type mismatch reports the field name.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onclick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view2131690084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ll_noidentity = Utils.findRequiredViewAsType(source, R.id.ll_noidentity, "field 'll_noidentity'", LinearLayout.class);
    target.iv_identity = Utils.findRequiredViewAsType(source, R.id.iv_identity, "field 'iv_identity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    view2131690059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_identity, "method 'onclick'");
    view2131690087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // ll_protocol only needs a listener and has no field on the activity. It is stored here just
    // so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.ll_protocol, "method 'onclick'");
    view2131690083 = view;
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

    target.tv_next = null;
    target.ll_noidentity = null;
    target.iv_identity = null;

    // Dropping each listener releases the captured target, so the views no longer reference the
    // activity once it is unbound.
    view2131690084.setOnClickListener(null);
    view2131690084 = null;
    view2131690059.setOnClickListener(null);
    view2131690059 = null;
    view2131690087.setOnClickListener(null);
    view2131690087 = null;
    view2131690083.setOnClickListener(null);
    view2131690083 = null;

    this.target = null;
  }
}
