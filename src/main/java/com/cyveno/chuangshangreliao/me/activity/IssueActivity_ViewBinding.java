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
 * Connects IssueActivity to its layout: five views are stored in its fields, and eight views
 * forward taps to the single onclick method; ll_1, ll_3, ll_5 and ll_6 are in both groups. Every
 * lookup throws IllegalStateException naming the field or method when the view is absent or of the
 * wrong class, so source must contain all nine ids.
 */
public class IssueActivity_ViewBinding<T extends IssueActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these eight View fields keeps one clickable view so that unbind can remove its
   * listener; ll_2, ll_4, ll_7 and back have no other reference anywhere in the binding.
   */
  private View view2131690116;

  private View view2131690118;

  private View view2131690120;

  private View view2131690121;

  private View view2131690117;

  private View view2131690119;

  private View view2131690122;

  private View view2131690055;

  @UiThread
  public IssueActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView is followed by castView, not findRequiredViewAsType, because the same view
    // object is needed both as a typed field and as an untyped click source.
    view = Utils.findRequiredView(source, R.id.ll_1, "field 'll_1' and method 'onclick'");
    target.ll_1 = Utils.castView(view, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    view2131690116 = view;
    // Every listener calls the same onclick with the tapped view, so whether a tap on ll_1 acts
    // differently from a tap on back depends only on what onclick does with that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_3, "field 'll_3' and method 'onclick'");
    target.ll_3 = Utils.castView(view, R.id.ll_3, "field 'll_3'", LinearLayout.class);
    view2131690118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_5, "field 'll_5' and method 'onclick'");
    target.ll_5 = Utils.castView(view, R.id.ll_5, "field 'll_5'", LinearLayout.class);
    view2131690120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_6, "field 'll_6' and method 'onclick'");
    target.ll_6 = Utils.castView(view, R.id.ll_6, "field 'll_6'", LinearLayout.class);
    view2131690121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    // ll_2, ll_4, ll_7 and back are looked up only for clicks; the activity gets no field for
    // them.
    view = Utils.findRequiredView(source, R.id.ll_2, "method 'onclick'");
    view2131690117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_4, "method 'onclick'");
    view2131690119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_7, "method 'onclick'");
    view2131690122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    view2131690055 = view;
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
    // Stops a second unbind, because the first one ends by clearing this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_1 = null;
    target.ll_3 = null;
    target.ll_5 = null;
    target.ll_6 = null;
    target.rl_top = null;

    // Removing each listener drops the anonymous listener objects, which hold the final target, so
    // the views no longer reference the activity.
    view2131690116.setOnClickListener(null);
    view2131690116 = null;
    view2131690118.setOnClickListener(null);
    view2131690118 = null;
    view2131690120.setOnClickListener(null);
    view2131690120 = null;
    view2131690121.setOnClickListener(null);
    view2131690121 = null;
    view2131690117.setOnClickListener(null);
    view2131690117 = null;
    view2131690119.setOnClickListener(null);
    view2131690119 = null;
    view2131690122.setOnClickListener(null);
    view2131690122 = null;
    view2131690055.setOnClickListener(null);
    view2131690055 = null;

    this.target = null;
  }
}
