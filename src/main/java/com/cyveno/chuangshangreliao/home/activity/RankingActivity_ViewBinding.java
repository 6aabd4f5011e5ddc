// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.view.MyListview;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds RankingActivity's scroll view, ranking header, list and period tabs, and sends clicks on
 * ll_ranking, the three period tabs and back to the activity's onclick.
 */
public class RankingActivity_ViewBinding<T extends RankingActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value here makes any later unbind throw.
   */
  protected T target;

  private View view2131690379;

  private View view2131690382;

  private View view2131690383;

  private View view2131690384;

  /**
   * view2131690059 keeps the back view, which has no target field, so it is the only reference
   * through which unbind can detach that listener.
   */
  private View view2131690059;

  /**
   * Runs on the main thread. The lookups go from top to bottom, and the first missing or wrongly
   * typed view throws IllegalStateException, leaving earlier assignments in place.
   */
  @UiThread
  public RankingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.tv_ranking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    target.iv_ranking = Utils.findRequiredViewAsType(source, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_ranking, "field 'll_ranking' and method 'onclick'");
    target.ll_ranking = Utils.castView(view, R.id.ll_ranking, "field 'll_ranking'", LinearLayout.class);
    view2131690379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // listview is cast to MyListview, so the layout must use that class for this id or the type
    // check throws.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListview.class);
    // tv_day, tv_week and tv_month each become a field and get their own debounced listener, yet
    // all three end in the same onclick, which receives the tapped view.
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tv_day' and method 'onclick'");
    target.tv_day = Utils.castView(view, R.id.tv_day, "field 'tv_day'", TextView.class);
    view2131690382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'tv_week' and method 'onclick'");
    target.tv_week = Utils.castView(view, R.id.tv_week, "field 'tv_week'", TextView.class);
    view2131690383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tv_month' and method 'onclick'");
    target.tv_month = Utils.castView(view, R.id.tv_month, "field 'tv_month'", TextView.class);
    view2131690384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // rl_head, ll_background and iv_head are bound without listeners and need no private field.
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    target.ll_background = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'll_background'", LinearLayout.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    view2131690059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it; it nulls the eleven target fields, removes the
   * five listeners and drops target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard stops a second unbind from calling setOnClickListener on private fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollview = null;
    target.tv_ranking = null;
    target.iv_ranking = null;
    target.ll_ranking = null;
    target.listview = null;
    target.tv_day = null;
    target.tv_week = null;
    target.tv_month = null;
    target.rl_head = null;
    target.ll_background = null;
    target.iv_head = null;

    // Removing each listener breaks the view's link to the target captured inside it.
    view2131690379.setOnClickListener(null);
    view2131690379 = null;
    view2131690382.setOnClickListener(null);
    view2131690382 = null;
    view2131690383.setOnClickListener(null);
    view2131690383 = null;
    view2131690384.setOnClickListener(null);
    view2131690384 = null;
    view2131690059.setOnClickListener(null);
    view2131690059 = null;

    // After this the binder references neither the activity nor any view.
    this.target = null;
  }
}
