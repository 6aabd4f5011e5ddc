// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a ChongZhiActivity. The views are a top bar, two rows ll_gold and ll_vip with two plain
 * views view_gold and view_vip, two rows rl_weixin and rl_zhifubao, a back view and tv_payment.
 * Six views are clickable (the four rows, back and tv_payment), and all send clicks to
 * target.onclick. unbind nulls the seven fields on target, detaches the six listeners and drops
 * target.
 */
public class ChongZhiActivity_ViewBinding<T extends ChongZhiActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the five after it hold ll_gold, ll_vip, rl_weixin, rl_zhifubao, back and
   * tv_payment in that order. They exist so that unbind can remove each listener.
   */
  private View view2131689896;

  private View view2131690084;

  private View view2131690088;

  private View view2131690087;

  private View view2131690055;

  private View view2131690089;

  @UiThread
  public ChongZhiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    // ll_gold is found once and cast to LinearLayout. The same view is then kept for unbind and
    // given a listener, and ll_vip follows the same steps.
    view = Utils.findRequiredView(source, R.id.ll_gold, "field 'll_gold' and method 'onclick'");
    target.ll_gold = Utils.castView(view, R.id.ll_gold, "field 'll_gold'", LinearLayout.class);
    view2131689896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip, "field 'll_vip' and method 'onclick'");
    target.ll_vip = Utils.castView(view, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
    view2131690084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // view_gold and view_vip are found without a cast, so they are typed as plain View, and they
    // get no listener.
    target.view_gold = Utils.findRequiredView(source, R.id.view_gold, "field 'view_gold'");
    target.view_vip = Utils.findRequiredView(source, R.id.view_vip, "field 'view_vip'");
    // rl_weixin and rl_zhifubao are cast to RelativeLayout. Like the two rows above, they are both
    // fields and click sources.
    view = Utils.findRequiredView(source, R.id.rl_weixin, "field 'rl_weixin' and method 'onclick'");
    target.rl_weixin = Utils.castView(view, R.id.rl_weixin, "field 'rl_weixin'", RelativeLayout.class);
    view2131690088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhifubao, "field 'rl_zhifubao' and method 'onclick'");
    target.rl_zhifubao = Utils.castView(view, R.id.rl_zhifubao, "field 'rl_zhifubao'", RelativeLayout.class);
    view2131690087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // back and tv_payment have no field on target. onclick is their only link to the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    view2131690055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_payment, "method 'onclick'");
    view2131690089 = view;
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
    // A repeated unbind throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // These seven fields include view_gold and view_vip, even though those two have no listener to
    // remove.
    target.rl_top = null;
    target.ll_gold = null;
    target.ll_vip = null;
    target.view_gold = null;
    target.view_vip = null;
    target.rl_weixin = null;
    target.rl_zhifubao = null;

    // The six listeners are removed through the saved views in the order they were set.
    view2131689896.setOnClickListener(null);
    view2131689896 = null;
    view2131690084.setOnClickListener(null);
    view2131690084 = null;
    view2131690088.setOnClickListener(null);
    view2131690088 = null;
    view2131690087.setOnClickListener(null);
    view2131690087 = null;
    view2131690055.setOnClickListener(null);
    view2131690055 = null;
    view2131690089.setOnClickListener(null);
    view2131690089 = null;

    this.target = null;
  }
}
