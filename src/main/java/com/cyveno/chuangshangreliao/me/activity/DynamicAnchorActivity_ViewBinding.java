// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.PullToRefreshListView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds back, topbar and a pull-to-refresh listview on a DynamicAnchorActivity, and sends clicks
 * on back and iv_add to its onclick method. unbind clears the three fields and both listeners, and
 * throws if called twice.
 */
public class DynamicAnchorActivity_ViewBinding<T extends DynamicAnchorActivity> implements Unbinder {
  protected T target;

  /**
   * Lets unbind remove the listener from back; view2131690191 plays the same role for iv_add.
   */
  private View view2131690059;

  private View view2131690191;

  /**
   * Each lookup throws IllegalStateException if the id is missing from source or the view has the
   * wrong class, so the activity never sees a partly bound layout.
   */
  @UiThread
  public DynamicAnchorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // back is both a field and a click source, so a single lookup feeds castView and the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onclick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131690059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", PullToRefreshListView.class);
    // iv_add has no field on target, so the holder is the only way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onclick'");
    view2131690191 = view;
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

    target.back = null;
    target.topbar = null;
    target.listview = null;

    // Detaching the listener releases the activity captured inside it; the holder is nulled only
    // after that.
    view2131690059.setOnClickListener(null);
    view2131690059 = null;
    view2131690191.setOnClickListener(null);
    view2131690191 = null;

    this.target = null;
  }
}
