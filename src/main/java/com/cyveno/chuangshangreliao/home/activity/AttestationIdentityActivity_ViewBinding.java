// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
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
 * Binds the identity screen's views to the activity. Two text inputs, a layout and an image go
 * into the activity's fields, and three views (tv_next, back, ll_identity) send clicks to its
 * single onclick method, which tells them apart by view id. The constructor must run after the
 * layout is inflated, because each required lookup throws if its id is missing from source. The
 * three private View fields keep the clickable views only so that unbind can detach their
 * listeners. unbind nulls the activity's fields and the target, so a second call throws.
 */
public class AttestationIdentityActivity_ViewBinding<T extends AttestationIdentityActivity> implements Unbinder {
  protected T target;

  private View view2131690084;

  private View view2131690059;

  private View view2131690087;

  @UiThread
  public AttestationIdentityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.ll_noidentity = Utils.findRequiredViewAsType(source, R.id.ll_noidentity, "field 'll_noidentity'", LinearLayout.class);
    target.iv_identity = Utils.findRequiredViewAsType(source, R.id.iv_identity, "field 'iv_identity'", ImageView.class);
    // One lookup serves both the tv_next field and its click listener. The cast to TextView comes
    // after, so a view of the wrong type fails with the field's name in the message.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onclick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view2131690084 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap reaches onclick once.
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
    view = Utils.findRequiredView(source, R.id.ll_identity, "method 'onclick'");
    view2131690087 = view;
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

    target.et_name = null;
    target.et_code = null;
    target.ll_noidentity = null;
    target.iv_identity = null;
    target.tv_next = null;

    // Each anonymous listener captures target, so removing it stops these views from holding on to
    // the activity after unbind.
    view2131690084.setOnClickListener(null);
    view2131690084 = null;
    view2131690059.setOnClickListener(null);
    view2131690059 = null;
    view2131690087.setOnClickListener(null);
    view2131690087 = null;

    this.target = null;
  }
}
