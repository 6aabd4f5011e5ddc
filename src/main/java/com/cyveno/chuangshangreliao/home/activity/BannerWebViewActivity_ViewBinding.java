// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the banner page's WebView into the activity's field and routes clicks on the back view to
 * onclick. The clickable back view is kept in a private field only so that unbind can remove its
 * listener. unbind nulls the webview field, the listener and the target in that order, so a second
 * unbind throws IllegalStateException. The constructor needs the inflated layout, because both
 * required lookups throw if their ids are missing from source.
 */
public class BannerWebViewActivity_ViewBinding<T extends BannerWebViewActivity> implements Unbinder {
  protected T target;

  private View view2131690059;

  @UiThread
  public BannerWebViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // back has no field on the activity, only the click method, so the plain findRequiredView is
    // used without a cast.
    view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    view2131690059 = view;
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

    target.webview = null;

    // Removing the listener drops the captured target reference.
    view2131690059.setOnClickListener(null);
    view2131690059 = null;

    this.target = null;
  }
}
