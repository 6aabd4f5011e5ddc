// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds SearchActivity's clear icon, search box and result list, and sends clicks on both the
 * clear icon and tv_cancel to onclick.
 */
public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  private View view2131690387;

  private View view2131690193;

  /**
   * Main thread only; a missing or wrongly typed view throws during construction, and earlier
   * fields stay set.
   */
  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'iv_search_clear' and method 'onclick'");
    target.iv_search_clear = Utils.castView(view, R.id.iv_search_clear, "field 'iv_search_clear'", ImageView.class);
    view2131690387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // et_search and listview are lookups only; nothing here attaches text or item listeners to
    // them.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // tv_cancel has no target field, so view2131690193 is the only handle unbind has on its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onclick'");
    view2131690193 = view;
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
    // Throws on a second call before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_search_clear = null;
    target.et_search = null;
    target.listview = null;

    // Detaching both listeners releases the target that each of them captured, so neither view
    // keeps the activity reachable.
    view2131690387.setOnClickListener(null);
    view2131690387 = null;
    view2131690193.setOnClickListener(null);
    view2131690193 = null;

    // Marks the binder as cleared.
    this.target = null;
  }
}
