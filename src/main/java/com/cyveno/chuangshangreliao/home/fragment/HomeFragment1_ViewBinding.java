/*
 * Binds a HomeFragment1's view fields and click handling to views found inside a root view, then
 * undoes that binding. The constructor looks up each view by id in source, stores the typed ones
 * on the target's fields and attaches click listeners that all forward to target.onclick. It also
 * keeps the six clicked views in this object's own fields. unbind is meant to follow once: it
 * nulls the target's fields, removes every listener and clears target, so a second call throws
 * IllegalStateException.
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

public class HomeFragment1_ViewBinding<T extends HomeFragment1> implements Unbinder {
  /**
   * Held until unbind; null here means the bindings were already cleared.
   */
  protected T target;

  /**
   * The click-bound views are kept here so unbind can remove their listeners, including iv_search
   * and iv_ranking, which have no field on the target.
   */
  private View broadcastClickView;

  private View hotClickView;

  private View newClickView;

  private View exclusiveClickView;

  private View searchClickView;

  private View rankingClickView;

  /**
   * Must run on the main thread because it touches views and sets listeners.
   */
  @UiThread
  public HomeFragment1_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted string names the field in that error.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
    // The field scrollview is bound to the id scrillview, as that id is spelled in the resources.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrillview, "field 'scrollview'", PullToRefreshScrollView.class);
    target.cycleViewPager = Utils.findRequiredViewAsType(source, R.id.cycleviewpager, "field 'cycleViewPager'", CycleViewPager.class);
    View view;
    // One lookup serves both the field and the click handler; castView then checks the type, and
    // the message names both uses for errors.
    view = Utils.findRequiredView(source, R.id.ll_broadcast, "field 'll_broadcast' and method 'onclick'");
    target.ll_broadcast = Utils.castView(view, R.id.ll_broadcast, "field 'll_broadcast'", LinearLayout.class);
    broadcastClickView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable post runs on the main
    // thread, so a fast double tap reaches onclick once; all six handlers call the same onclick,
    // which must tell buttons apart by the view it gets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_broadcast = Utils.findRequiredViewAsType(source, R.id.tv_broadcast, "field 'tv_broadcast'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hot, "field 'll_hot' and method 'onclick'");
    target.ll_hot = Utils.castView(view, R.id.ll_hot, "field 'll_hot'", LinearLayout.class);
    hotClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.view_hot = Utils.findRequiredView(source, R.id.view_hot, "field 'view_hot'");
    view = Utils.findRequiredView(source, R.id.ll_new, "field 'll_new' and method 'onclick'");
    target.ll_new = Utils.castView(view, R.id.ll_new, "field 'll_new'", LinearLayout.class);
    newClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.view_new = Utils.findRequiredView(source, R.id.view_new, "field 'view_new'");
    view = Utils.findRequiredView(source, R.id.ll_exclusive, "field 'll_exclusive' and method 'onclick'");
    target.ll_exclusive = Utils.castView(view, R.id.ll_exclusive, "field 'll_exclusive'", LinearLayout.class);
    exclusiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.view_exclusive = Utils.findRequiredView(source, R.id.view_exclusive, "field 'view_exclusive'");
    // Only a click handler is bound for this id, so no field on the target is set.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onclick'");
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ranking, "method 'onclick'");
    rankingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, since the click-view fields below would already be null.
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

    // Removing the listeners drops the anonymous classes that capture target, so views that
    // outlive this binding no longer reach the fragment.
    broadcastClickView.setOnClickListener(null);
    broadcastClickView = null;
    hotClickView.setOnClickListener(null);
    hotClickView = null;
    newClickView.setOnClickListener(null);
    newClickView = null;
    exclusiveClickView.setOnClickListener(null);
    exclusiveClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    rankingClickView.setOnClickListener(null);
    rankingClickView = null;

    // Cleared last so the guard above trips on any later call.
    this.target = null;
  }
}
