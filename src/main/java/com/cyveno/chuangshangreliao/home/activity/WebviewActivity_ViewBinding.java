// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds WebviewActivity's top bar, web view and tv_next, and sends clicks on tv_next and back to
 * the activity's onclick.
 */
public class WebviewActivity_ViewBinding<T extends WebviewActivity> implements Unbinder {
  protected T target;

  private View view2131690057;

  private View view2131690055;

  /**
   * Must be called on the main thread with a source that holds every id below; the first absent
   * one throws.
   */
  @UiThread
  public WebviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    // The web view is only looked up and stored; no settings or client are applied to it here.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onclick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view2131690057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // back is bound for its click only, so the target has no field for it, and view2131690055
    // keeps the reference.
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
    // Prevents a repeated unbind from dereferencing the private fields it has already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_top = null;
    target.webview = null;
    target.tv_next = null;

    // Listeners are removed before target is dropped, so neither view keeps the activity reachable
    // through the reference it captured.
    view2131690057.setOnClickListener(null);
    view2131690057 = null;
    view2131690055.setOnClickListener(null);
    view2131690055 = null;

    this.target = null;
  }
}
