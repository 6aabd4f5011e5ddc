/*
 * Binds views from HomeFragment's layout to its fields and sends clicks on seven of them to its
 * onclick method; unbind reverses all of it. The constructor finds each id under the given root
 * view and stores the typed view on the fragment. It also keeps every clickable view in a private
 * field so unbind can later set that view's listener to null. All seven listeners call one
 * target.onclick(View), which must tell the sources apart by the view it receives. Create the
 * binding on the UI thread after inflation, and unbind it exactly once.
 */
package com.cyveno.chuangshangreliao.home.fragment;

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
import com.cyveno.chuangshangreliao.common.view.MyListview;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.PullToRefreshScrollView;
import com.cyveno.chuangshangreliao.home.view.CycleViewPager;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * The fragment being bound. It becomes null after unbind, and unbind checks that null to reject
   * a repeated call.
   */
  protected T target;

  /**
   * The seven View fields from here down are kept only so unbind can remove click listeners. Only
   * the search icon has no matching field on the target.
   */
  private View llBroadcastView;

  private View llHotView;

  private View llNewView;

  private View llExclusiveView;

  private View ivRankingView;

  private View ivAuthenticationView;

  private View ivSearchView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing under source.
    // The AsType form also throws when the view's class does not match.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListview.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrillview, "field 'scrollview'", PullToRefreshScrollView.class);
    target.cycleViewPager = Utils.findRequiredViewAsType(source, R.id.cycleviewpager, "field 'cycleViewPager'", CycleViewPager.class);
    View view;
    // A view needed both as a field and as a click target is fetched once and then cast, so the
    // field and the listener refer to one instance.
    view = Utils.findRequiredView(source, R.id.ll_broadcast, "field 'll_broadcast' and method 'onclick'");
    target.ll_broadcast = Utils.castView(view, R.id.ll_broadcast, "field 'll_broadcast'", LinearLayout.class);
    llBroadcastView = view;
    // The debouncing listener ignores clicks that land before the main thread re-enables clicks
    // after the last one, so a rapid double tap calls onclick once.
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
    // Unlike HomeFragment3's binding, the ranking icon here is also stored on the target as an
    // ImageView, and an authentication icon is bound the same way.
    view = Utils.findRequiredView(source, R.id.iv_ranking, "field 'iv_ranking' and method 'onclick'");
    target.iv_ranking = Utils.castView(view, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
    ivRankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_authentication, "field 'iv_authentication' and method 'onclick'");
    target.iv_authentication = Utils.castView(view, R.id.iv_authentication, "field 'iv_authentication'", ImageView.class);
    ivAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The search icon is only a click source and is never stored on the target.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onclick'");
    ivSearchView = view;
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
    // Throws on a second call, since the final step clears this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.listview = null;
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
    target.iv_ranking = null;
    target.iv_authentication = null;

    // The listeners capture the target, so each must be detached here, or a view that outlives the
    // fragment would keep the fragment alive.
    llBroadcastView.setOnClickListener(null);
    llBroadcastView = null;
    llHotView.setOnClickListener(null);
    llHotView = null;
    llNewView.setOnClickListener(null);
    llNewView = null;
    llExclusiveView.setOnClickListener(null);
    llExclusiveView = null;
    ivRankingView.setOnClickListener(null);
    ivRankingView = null;
    ivAuthenticationView.setOnClickListener(null);
    ivAuthenticationView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;

    // Clearing the target last is what lets the check at the top of unbind reject a second call.
    this.target = null;
  }
}
