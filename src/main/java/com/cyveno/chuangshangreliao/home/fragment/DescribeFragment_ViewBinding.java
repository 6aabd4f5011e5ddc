/*
 * Assigns DescribeFragment's grid, top bar and title fields from views looked up by id in the
 * fragment's root view, and sets them back to null in unbind. unbind may run once: it clears
 * target, so a second call throws.
 */
package com.cyveno.chuangshangreliao.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.PullToRefreshGridView;

public class DescribeFragment_ViewBinding<T extends DescribeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DescribeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view has
    // another type.
    target.describe_gridview = Utils.findRequiredViewAsType(source, R.id.describe_gridview, "field 'describe_gridview'", PullToRefreshGridView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.describe_gridview = null;
    target.topbar = null;
    target.tv_top = null;

    this.target = null;
  }
}
