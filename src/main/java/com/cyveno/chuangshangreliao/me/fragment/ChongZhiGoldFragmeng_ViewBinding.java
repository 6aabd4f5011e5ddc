// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ChongZhiGoldFragmeng's views: the constructor looks each one up in source, writes it into
 * the target's field and wires five rows to target.onclick; unbind undoes this. Typed on T so a
 * subclass of the fragment can reuse it.
 */
public class ChongZhiGoldFragmeng_ViewBinding<T extends ChongZhiGoldFragmeng> implements Unbinder {
  protected T target;

  /**
   * These five View fields keep the clickable rows so unbind can still detach their listeners
   * after the target's fields are nulled.
   */
  private View view2131690245;

  private View view2131690105;

  private View view2131690107;

  private View view2131690109;

  private View view2131690250;

  @UiThread
  public ChongZhiGoldFragmeng_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fetched untyped into the shared view local so one reference can be cast into target.ll_30
    // and also kept for the listener.
    view = Utils.findRequiredView(source, R.id.ll_30, "field 'll_30' and method 'onclick'");
    target.ll_30 = Utils.castView(view, R.id.ll_30, "field 'll_30'", LinearLayout.class);
    view2131690245 = view;
    // The debouncing listener passes one click and then ignores clicks on any debounced view until
    // a post to the main looper re-enables them, so a quick double tap reaches onclick once. All
    // five rows call the same target.onclick, which has to tell them apart by p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Bound between the rows but given no listener, so unbind only nulls it.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_100, "field 'll_100' and method 'onclick'");
    target.ll_100 = Utils.castView(view, R.id.ll_100, "field 'll_100'", LinearLayout.class);
    view2131690105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_200, "field 'll_200' and method 'onclick'");
    target.ll_200 = Utils.castView(view, R.id.ll_200, "field 'll_200'", LinearLayout.class);
    view2131690107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_500, "field 'll_500' and method 'onclick'");
    target.ll_500 = Utils.castView(view, R.id.ll_500, "field 'll_500'", LinearLayout.class);
    view2131690109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_1000, "field 'll_1000' and method 'onclick'");
    target.ll_1000 = Utils.castView(view, R.id.ll_1000, "field 'll_1000'", LinearLayout.class);
    view2131690250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_donate30 = Utils.findRequiredViewAsType(source, R.id.tv_donate30, "field 'tv_donate30'", TextView.class);
    target.tv_donate100 = Utils.findRequiredViewAsType(source, R.id.tv_donate100, "field 'tv_donate100'", TextView.class);
    target.tv_donate200 = Utils.findRequiredViewAsType(source, R.id.tv_donate200, "field 'tv_donate200'", TextView.class);
    target.tv_donate500 = Utils.findRequiredViewAsType(source, R.id.tv_donate500, "field 'tv_donate500'", TextView.class);
    target.tv_donate1000 = Utils.findRequiredViewAsType(source, R.id.tv_donate1000, "field 'tv_donate1000'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_30 = null;
    target.tv_money = null;
    target.ll_100 = null;
    target.ll_200 = null;
    target.ll_500 = null;
    target.ll_1000 = null;
    target.tv_donate30 = null;
    target.tv_donate100 = null;
    target.tv_donate200 = null;
    target.tv_donate500 = null;
    target.tv_donate1000 = null;

    // Each anonymous listener captures target, so removing them stops the views from keeping the
    // fragment reachable.
    view2131690245.setOnClickListener(null);
    view2131690245 = null;
    view2131690105.setOnClickListener(null);
    view2131690105 = null;
    view2131690107.setOnClickListener(null);
    view2131690107 = null;
    view2131690109.setOnClickListener(null);
    view2131690109 = null;
    view2131690250.setOnClickListener(null);
    view2131690250 = null;

    this.target = null;
  }
}
