/*
 * Wires LookerUserChatActivity's views and click handlers. The constructor looks up each view by
 * id, stores it into the matching field of the target, and gives five clickable views a listener
 * that forwards to onclick. unbind undoes this: it clears the fields, detaches the listeners and
 * drops the target, so a second call throws.
 */
package com.cyveno.chuangshangreliao.home.activity;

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
import com.cyveno.chuangshangreliao.common.view.CircleImageView;

/**
 * T lets a subclass of the activity reuse these bindings.
 */
public class LookerUserChatActivity_ViewBinding<T extends LookerUserChatActivity> implements Unbinder {
  protected T target;

  /**
   * These five references exist only so unbind can detach the listeners. tv_hangup, tv_back and
   * tv_tautology have no field in the activity.
   */
  private View tvTautology1View;

  private View ivAnchorView;

  private View tvHangupView;

  private View tvBackView;

  private View tvTautologyView;

  @UiThread
  public LookerUserChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type.
    target.rl_ligature = Utils.findRequiredViewAsType(source, R.id.rl_ligature, "field 'rl_ligature'", RelativeLayout.class);
    target.ll_overtime = Utils.findRequiredViewAsType(source, R.id.ll_overtime, "field 'll_overtime'", LinearLayout.class);
    target.ll_norecommend = Utils.findRequiredViewAsType(source, R.id.ll_norecommend, "field 'll_norecommend'", LinearLayout.class);
    target.ll_recommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'll_recommend'", LinearLayout.class);
    target.iv_care = Utils.findRequiredViewAsType(source, R.id.iv_care, "field 'iv_care'", ImageView.class);
    target.iv_living1 = Utils.findRequiredViewAsType(source, R.id.iv_living1, "field 'iv_living1'", ImageView.class);
    target.tv_anchor = Utils.findRequiredViewAsType(source, R.id.tv_anchor, "field 'tv_anchor'", TextView.class);
    // Views that are both a field and a click target are found once, then cast, so the same
    // instance gets the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_tautology1, "field 'tv_tautology1' and method 'onclick'");
    target.tv_tautology1 = Utils.castView(view, R.id.tv_tautology1, "field 'tv_tautology1'", TextView.class);
    tvTautology1View = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onclick, so a double
    // tap does not start two calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_anchor, "field 'iv_anchor' and method 'onclick'");
    target.iv_anchor = Utils.castView(view, R.id.iv_anchor, "field 'iv_anchor'", ImageView.class);
    ivAnchorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.iv_coreanima = Utils.findRequiredViewAsType(source, R.id.iv_coreanima, "field 'iv_coreanima'", ImageView.class);
    target.iv_coreanima1 = Utils.findRequiredViewAsType(source, R.id.iv_coreanima1, "field 'iv_coreanima1'", ImageView.class);
    target.iv_coreanima2 = Utils.findRequiredViewAsType(source, R.id.iv_coreanima2, "field 'iv_coreanima2'", ImageView.class);
    target.iv_living = Utils.findRequiredViewAsType(source, R.id.iv_living, "field 'iv_living'", CircleImageView.class);
    target.iv_looker = Utils.findRequiredViewAsType(source, R.id.iv_looker, "field 'iv_looker'", CircleImageView.class);
    // The description string names only the method, since this view has no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_hangup, "method 'onclick'");
    tvHangupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onclick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tautology, "method 'onclick'");
    tvTautologyView = view;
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
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to the view tree.
    target.rl_ligature = null;
    target.ll_overtime = null;
    target.ll_norecommend = null;
    target.ll_recommend = null;
    target.iv_care = null;
    target.iv_living1 = null;
    target.tv_anchor = null;
    target.tv_tautology1 = null;
    target.iv_anchor = null;
    target.iv_coreanima = null;
    target.iv_coreanima1 = null;
    target.iv_coreanima2 = null;
    target.iv_living = null;
    target.iv_looker = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds the
    // target through the anonymous listener.
    tvTautology1View.setOnClickListener(null);
    tvTautology1View = null;
    ivAnchorView.setOnClickListener(null);
    ivAnchorView = null;
    tvHangupView.setOnClickListener(null);
    tvHangupView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvTautologyView.setOnClickListener(null);
    tvTautologyView = null;

    // Marks the bindings cleared, which is what the check at the top of unbind tests.
    this.target = null;
  }
}
