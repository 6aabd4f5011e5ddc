/*
 * Binds views from HomeFragment3's layout to its fields and sends clicks on six of them to its
 * onclick method; unbind undoes both. The constructor looks up each id in the given root view and
 * stores the typed view on the target. It also keeps each clickable view in a private field so
 * that unbind can detach its listener later. All six listeners call the same target.onclick, so
 * the fragment must tell the clicked views apart itself, for example by id. Build the binding on
 * the UI thread after the layout is inflated, and call unbind only once.
 */
package com.cyveno.chuangshangreliao.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.view.MyGridView;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.PullToRefreshScrollView;
import com.cyveno.chuangshangreliao.home.view.CycleViewPager;

public class HomeFragment3_ViewBinding<T extends HomeFragment3> implements Unbinder {
  /**
   * The fragment that receives the bound views. unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  protected T target;

  /**
   * This and the five View fields below exist only so unbind can remove their click listeners. The
   * search and ranking views have no field on the target, so these fields are the binding's only
   * references to them.
   */
  private View llBroadcastView;

  private View llHotView;

  private View llNewView;

  private View llExclusiveView;

  private View ivSearchView;

  private View ivRankingView;

  @UiThread
  public HomeFragment3_ViewBinding(final T target, View source) {
    this.target = target;

    // A findRequired call throws IllegalStateException naming the field if the id is not under
    // source. The AsType variant also fails if the view is not of the given class.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrillview, "field 'scrollview'", PullToRefreshScrollView.class);
    target.cycleViewPager = Utils.findRequiredViewAsType(source, R.id.cycleviewpager, "field 'cycleViewPager'", CycleViewPager.class);
    View view;
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast for the field, so the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_broadcast, "field 'll_broadcast' and method 'onclick'");
    target.ll_broadcast = Utils.castView(view, R.id.ll_broadcast, "field 'll_broadcast'", LinearLayout.class);
    llBroadcastView = view;
    // Butter Knife's debouncing listener drops clicks that arrive before the main thread
    // re-enables it after the previous click, so a fast double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_broadcast = Utils.findRequiredViewAsType(source, R.id.tv_broadcast, "field 'tv_broadcast'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hot, "field 'll_hot' and method 'onclick'");
    target.ll_hot = Utils.castView(view, R.id.ll_hot, "field 'll_hot'", LinearLayout.class);
    llHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.view_hot = Utils.findRequiredView(source, R.id.view_hot, "field 'view_hot'");
    view = Utils.findRequiredView(source, R.id.ll_new, "field 'll_new' and method 'onclick'");
    target.ll_new = Utils.castView(view, R.id.ll_new, "field 'll_new'", LinearLayout.class);
    llNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.view_new = Utils.findRequiredView(source, R.id.view_new, "field 'view_new'");
    view = Utils.findRequiredView(source, R.id.ll_exclusive, "field 'll_exclusive' and method 'onclick'");
    target.ll_exclusive = Utils.castView(view, R.id.ll_exclusive, "field 'll_exclusive'", LinearLayout.class);
    llExclusiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.view_exclusive = Utils.findRequiredView(source, R.id.view_exclusive, "field 'view_exclusive'");
    // The search and ranking icons are bound only for clicks, and the target gets no field for
    // them.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onclick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ranking, "method 'onclick'");
    ivRankingView = view;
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
    // Throws if unbind runs twice, because the last step nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.topbar = null;
    target.gridview = null;
    target.scrollview = null;
    target.cycleViewPager = null;
    target.ll_broadcast = null;
    target.tv_broadcast = null;
    target.ll_hot = null;
    target.view_hot = null;
    target.ll_new = null;
    target.view_new = null;
    target.ll_exclusive = null;
    target.view_exclusive = null;

    // Each anonymous listener holds the target, so a view that outlived the fragment would keep it
    // reachable unless its listener is removed here.
    llBroadcastView.setOnClickListener(null);
    llBroadcastView = null;
    llHotView.setOnClickListener(null);
    llHotView = null;
    llNewView.setOnClickListener(null);
    llNewView = null;
    llExclusiveView.setOnClickListener(null);
    llExclusiveView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivRankingView.setOnClickListener(null);
    ivRankingView = null;

    this.target = null;
  }
}
