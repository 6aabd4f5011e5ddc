// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.me.activity;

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
import com.cyveno.chuangshangreliao.common.view.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds MeActivity: twelve views become fields, and nineteen views forward taps to the shared
 * onclick, with iv_message, tv_attention, tv_fans and ll_describe in both groups. Because all
 * nineteen listeners call one method with the tapped view, onclick alone decides what each tap
 * does, including taps on tv_logout and back. Construction stops at the first missing or mistyped
 * id with IllegalStateException naming the field or method; unbind undoes every binding and can
 * run only once.
 */
public class MeActivity_ViewBinding<T extends MeActivity> implements Unbinder {
  protected T target;

  /**
   * The nineteen View fields exist only for unbind, which needs them to remove each listener;
   * nothing else reads them.
   */
  private View view2131689619;

  private View view2131689716;

  private View view2131690050;

  private View view2131690242;

  private View view2131690059;

  private View view2131690052;

  private View view2131689795;

  private View view2131689702;

  private View view2131690338;

  private View view2131690272;

  private View view2131689901;

  private View view2131689712;

  private View view2131689900;

  private View view2131689902;

  private View view2131689903;

  private View view2131689905;

  private View view2131689904;

  private View view2131690271;

  private View view2131690053;

  @UiThread
  public MeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Display-only views use findRequiredViewAsType, which finds the view and checks its type in
    // one call; views that also take taps use findRequiredView followed by castView.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    // iv_message is an ImageView that the activity both updates and receives taps on, so one
    // lookup serves both roles.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'iv_message' and method 'onclick'");
    target.iv_message = Utils.castView(view, R.id.iv_message, "field 'iv_message'", ImageView.class);
    view2131689619 = view;
    // DebouncingOnClickListener lets one tap through and drops further taps until the main thread
    // re-enables clicks, so a quick double tap on iv_message reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    // tv_attention and tv_fans are TextViews that also act as buttons; the field lets the activity
    // set their text, while onclick receives the same view object.
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tv_attention' and method 'onclick'");
    target.tv_attention = Utils.castView(view, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    view2131689716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans, "field 'tv_fans' and method 'onclick'");
    target.tv_fans = Utils.castView(view, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    view2131690050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Six display-only labels follow; they get no listeners and are cleared in unbind with the
    // other fields.
    target.tv_ran = Utils.findRequiredViewAsType(source, R.id.tv_ran, "field 'tv_ran'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_integrity = Utils.findRequiredViewAsType(source, R.id.tv_integrity, "field 'tv_integrity'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    target.tv_versions = Utils.findRequiredViewAsType(source, R.id.tv_versions, "field 'tv_versions'", TextView.class);
    // ll_describe is kept as a field and also tapped; castView throws if the layout declares it as
    // anything other than a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_describe, "field 'll_describe' and method 'onclick'");
    target.ll_describe = Utils.castView(view, R.id.ll_describe, "field 'll_describe'", LinearLayout.class);
    view2131690242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // From here on the views are click-only: back, tv_logout and the ll_ rows reach the activity
    // only as the onclick argument.
    view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    view2131690059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_medata, "method 'onclick'");
    view2131690052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Every click-only lookup takes three steps: find the view, keep it for unbind, and attach a
    // debounced listener; without the middle step, unbind could not detach that listener.
    view = Utils.findRequiredView(source, R.id.ll_issue, "method 'onclick'");
    view2131689795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // tv_logout has no field, so its text cannot be changed through this binding; only its taps
    // reach the activity.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onclick'");
    view2131689702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_earnings, "method 'onclick'");
    view2131690338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cover, "method 'onclick'");
    view2131690272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_family, "method 'onclick'");
    view2131689901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_suggest, "method 'onclick'");
    view2131689712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bill, "method 'onclick'");
    view2131689900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite, "method 'onclick'");
    view2131689902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dynamic, "method 'onclick'");
    view2131689903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // ll_photos and ll_photograph are separate views with separate listeners, and both end in
    // onclick.
    view = Utils.findRequiredView(source, R.id.ll_photos, "method 'onclick'");
    view2131689905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photograph, "method 'onclick'");
    view2131689904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // ll_price is click-only here, while tv_price above holds the value, so the activity updates
    // the label and handles taps through the row.
    view = Utils.findRequiredView(source, R.id.ll_price, "method 'onclick'");
    view2131690271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // This is the last lookup; a missing ll_service throws after all earlier fields and listeners
    // are already in place.
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'onclick'");
    view2131690053 = view;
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
    // A second unbind throws, because this.target is nulled only as the final step of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All twelve fields are nulled, so activity code that runs after unbind and touches
    // tv_nickname, for example, gets a NullPointerException.
    target.iv_head = null;
    target.iv_message = null;
    target.tv_nickname = null;
    target.tv_attention = null;
    target.tv_fans = null;
    target.tv_ran = null;
    target.tv_id = null;
    target.tv_integrity = null;
    target.tv_price = null;
    target.tv_integral = null;
    target.tv_versions = null;
    target.ll_describe = null;

    // Listeners are removed from all nineteen views; each listener captured target, so one left
    // attached would keep the activity reachable from its view.
    view2131689619.setOnClickListener(null);
    view2131689619 = null;
    view2131689716.setOnClickListener(null);
    view2131689716 = null;
    view2131690050.setOnClickListener(null);
    view2131690050 = null;
    view2131690242.setOnClickListener(null);
    view2131690242 = null;
    view2131690059.setOnClickListener(null);
    view2131690059 = null;
    view2131690052.setOnClickListener(null);
    view2131690052 = null;
    view2131689795.setOnClickListener(null);
    view2131689795 = null;
    view2131689702.setOnClickListener(null);
    view2131689702 = null;
    view2131690338.setOnClickListener(null);
    view2131690338 = null;
    view2131690272.setOnClickListener(null);
    view2131690272 = null;
    view2131689901.setOnClickListener(null);
    view2131689901 = null;
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131689900.setOnClickListener(null);
    view2131689900 = null;
    view2131689902.setOnClickListener(null);
    view2131689902 = null;
    view2131689903.setOnClickListener(null);
    view2131689903 = null;
    view2131689905.setOnClickListener(null);
    view2131689905 = null;
    view2131689904.setOnClickListener(null);
    view2131689904 = null;
    view2131690271.setOnClickListener(null);
    view2131690271 = null;
    view2131690053.setOnClickListener(null);
    view2131690053 = null;

    // Done last; this is the state that the null check at the top tests.
    this.target = null;
  }
}
