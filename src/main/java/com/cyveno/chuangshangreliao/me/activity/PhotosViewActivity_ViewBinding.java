// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.view.MyViewPager;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds PhotosViewActivity's pager, title text and two image views. Clicks on iv_download and on
 * the back view are sent to its onclick method.
 */
public class PhotosViewActivity_ViewBinding<T extends PhotosViewActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the iv_download view so that its listener can be cleared in unbind.
   */
  private View view2131690357;

  private View view2131690059;

  @UiThread
  public PhotosViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // viewpager is cast to MyViewPager, so the layout must use that type under R.id.viewpager;
    // otherwise binding throws IllegalStateException.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MyViewPager.class);
    target.tv_tittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
    // iv_download is both a target field and a click source, taken from a single lookup.
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'iv_download' and method 'onclick'");
    target.iv_download = Utils.castView(view, R.id.iv_download, "field 'iv_download'", ImageView.class);
    view2131690357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // iv_nouse is bound as a field only, so clicks on it are not forwarded.
    target.iv_nouse = Utils.findRequiredViewAsType(source, R.id.iv_nouse, "field 'iv_nouse'", ImageView.class);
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
    // A repeated unbind throws here, because this.target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpager = null;
    target.tv_tittle = null;
    target.iv_download = null;
    target.iv_nouse = null;

    view2131690357.setOnClickListener(null);
    view2131690357 = null;
    view2131690059.setOnClickListener(null);
    view2131690059 = null;

    this.target = null;
  }
}
