// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds SendPhotoActivity's grid, title, selector text and bottom bar, and forwards clicks from
 * tv_selector, back, ll_selectorall and ll_clear to a single onclick method.
 */
public class SendPhotoActivity_ViewBinding<T extends SendPhotoActivity> implements Unbinder {
  protected T target;

  /**
   * Holds tv_selector, the only clickable view that is also kept as a target field.
   */
  private View view2131690389;

  /**
   * This field and the next two hold back, ll_selectorall and ll_clear, which serve only as click
   * sources.
   */
  private View view2131690059;

  private View view2131690390;

  private View view2131690391;

  @UiThread
  public SendPhotoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws IllegalStateException when the id is missing or the view is not of
    // the requested class, which stops binding partway.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.tv_tittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
    // One lookup serves both the tv_selector field and its listener, so the field and the click
    // source are the same view.
    view = Utils.findRequiredView(source, R.id.tv_selector, "field 'tv_selector' and method 'onclick'");
    target.tv_selector = Utils.castView(view, R.id.tv_selector, "field 'tv_selector'", TextView.class);
    view2131690389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // ll_bottom is bound without a listener, so clicks on it are not forwarded.
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    view2131690059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // ll_selectorall and ll_clear are found with findRequiredView and no cast, so any View type is
    // accepted for them.
    view = Utils.findRequiredView(source, R.id.ll_selectorall, "method 'onclick'");
    view2131690390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear, "method 'onclick'");
    view2131690391 = view;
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
    // A second unbind throws here, since this.target is cleared last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridview = null;
    target.tv_tittle = null;
    target.tv_selector = null;
    target.ll_bottom = null;

    // Removing each listener drops its captured reference to target, so the four views stop
    // pointing at the activity.
    view2131690389.setOnClickListener(null);
    view2131690389 = null;
    view2131690059.setOnClickListener(null);
    view2131690059 = null;
    view2131690390.setOnClickListener(null);
    view2131690390 = null;
    view2131690391.setOnClickListener(null);
    view2131690391 = null;

    this.target = null;
  }
}
