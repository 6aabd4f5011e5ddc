/*
 * Binds PersonalActivity's nineteen view fields to views found under a source view. It routes
 * seven clickable views to the activity's onclick method through debouncing listeners. Four of the
 * clickable views are also fields: iv_compile1, ll_attention, ll_information and ll_dynamic. back,
 * ll_video and ll_message are bound only for their click handlers. Each clickable view is kept in
 * a private field so that unbind can remove its listener. After that, unbind nulls every reference
 * and throws if it is called again.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.PullToRefreshScrollView;

public class PersonalActivity_ViewBinding<T extends PersonalActivity> implements Unbinder {
  protected T target;

  /**
   * Holds iv_compile1 for listener removal in unbind.
   */
  private View view2131689915;

  /**
   * Holds ll_attention for listener removal in unbind.
   */
  private View view2131689618;

  /**
   * Holds ll_information for listener removal in unbind.
   */
  private View view2131689920;

  /**
   * Holds ll_dynamic for listener removal in unbind.
   */
  private View view2131689903;

  /**
   * Holds back; the target has no field for it, so this is its only reference.
   */
  private View view2131689614;

  /**
   * Holds ll_video; the target has no field for it, so this is its only reference.
   */
  private View view2131689727;

  /**
   * Holds ll_message; the target has no field for it, so this is its only reference.
   */
  private View view2131689710;

  @UiThread
  public PersonalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the view under this id is not a PullToRefreshScrollView.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", PullToRefreshScrollView.class);
    // One lookup serves both the field and the click listener, and the error text names both uses.
    view = Utils.findRequiredView(source, R.id.iv_compile1, "field 'iv_compile1' and method 'onclick'");
    target.iv_compile1 = Utils.castView(view, R.id.iv_compile1, "field 'iv_compile1'", ImageView.class);
    view2131689915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Here iv_head is bound as a plain ImageView, unlike the CircleImageView in
    // Personal2Activity_ViewBinding.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.iv_class = Utils.findRequiredViewAsType(source, R.id.iv_class, "field 'iv_class'", ImageView.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_charm = Utils.findRequiredViewAsType(source, R.id.tv_charm, "field 'tv_charm'", TextView.class);
    target.rl_operation = Utils.findRequiredViewAsType(source, R.id.rl_operation, "field 'rl_operation'", RelativeLayout.class);
    // ll_attention is the clickable container. The separate attention TextView bound below is only
    // a field.
    view = Utils.findRequiredView(source, R.id.ll_attention, "field 'll_attention' and method 'onclick'");
    target.ll_attention = Utils.castView(view, R.id.ll_attention, "field 'll_attention'", LinearLayout.class);
    view2131689618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.attention = Utils.findRequiredViewAsType(source, R.id.attention, "field 'attention'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_information, "field 'll_information' and method 'onclick'");
    // Although its name starts with ll_, this view is cast to RelativeLayout, and castView throws
    // if the layout gives it another type.
    target.ll_information = Utils.castView(view, R.id.ll_information, "field 'll_information'", RelativeLayout.class);
    view2131689920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.view_information = Utils.findRequiredView(source, R.id.view_information, "field 'view_information'");
    view = Utils.findRequiredView(source, R.id.ll_dynamic, "field 'll_dynamic' and method 'onclick'");
    target.ll_dynamic = Utils.castView(view, R.id.ll_dynamic, "field 'll_dynamic'", RelativeLayout.class);
    view2131689903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Like view_information, this is a plain View with no type check.
    target.view_dynamic = Utils.findRequiredView(source, R.id.view_dynamic, "field 'view_dynamic'");
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    // back, ll_video and ll_message are bound only for clicks, so they are stored in this
    // binding's private fields and not on target.
    view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    view2131689614 = view;
    // Every listener forwards the clicked view to the same onclick, which tells the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video, "method 'onclick'");
    view2131689727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'onclick'");
    view2131689710 = view;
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
    // Guards against a second call; target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field on target so the activity no longer refers to the views.
    target.scrollview = null;
    target.iv_compile1 = null;
    target.iv_head = null;
    target.iv_vip = null;
    target.tv_nickname = null;
    target.iv_class = null;
    target.tv_attention = null;
    target.tv_fans = null;
    target.tv_price = null;
    target.tv_money = null;
    target.tv_charm = null;
    target.rl_operation = null;
    target.ll_attention = null;
    target.attention = null;
    target.ll_information = null;
    target.view_information = null;
    target.ll_dynamic = null;
    target.view_dynamic = null;
    target.ll_1 = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target.
    view2131689915.setOnClickListener(null);
    view2131689915 = null;
    view2131689618.setOnClickListener(null);
    view2131689618 = null;
    view2131689920.setOnClickListener(null);
    view2131689920 = null;
    view2131689903.setOnClickListener(null);
    view2131689903 = null;
    view2131689614.setOnClickListener(null);
    view2131689614 = null;
    view2131689727.setOnClickListener(null);
    view2131689727 = null;
    view2131689710.setOnClickListener(null);
    view2131689710 = null;

    // Clearing target last makes any later unbind call fail at the guard above.
    this.target = null;
  }
}
