/*
 * Connects TaskActivity's twelve view fields and five click targets to a view tree, and later
 * undoes that connection. The constructor looks up each view by id, assigns it to the target's
 * field, and routes clicks on back and the four task rows to target.onclick. unbind may be called
 * once after that; it clears the fields, detaches the listeners and drops the target reference.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveno.chuangshangreliao.R;

public class TaskActivity_ViewBinding<T extends TaskActivity> implements Unbinder {
  /**
   * Held until unbind so it can null the target's fields. A null value afterwards marks the
   * binding as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the back view. The other four view
   * fields do the same for the task rows.
   */
  private View view2131689614;

  private View view2131689968;

  private View view2131689972;

  private View view2131689976;

  private View view2131689980;

  @UiThread
  public TaskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from
    // source or the view is not of the stated class. A layout change therefore surfaces here, not
    // as a null later.
    target.tv_get1 = Utils.findRequiredViewAsType(source, R.id.tv_get1, "field 'tv_get1'", TextView.class);
    target.tv_noget1 = Utils.findRequiredViewAsType(source, R.id.tv_noget1, "field 'tv_noget1'", TextView.class);
    target.iv_task1 = Utils.findRequiredViewAsType(source, R.id.iv_task1, "field 'iv_task1'", ImageView.class);
    target.tv_get2 = Utils.findRequiredViewAsType(source, R.id.tv_get2, "field 'tv_get2'", TextView.class);
    target.tv_noget2 = Utils.findRequiredViewAsType(source, R.id.tv_noget2, "field 'tv_noget2'", TextView.class);
    target.iv_task2 = Utils.findRequiredViewAsType(source, R.id.iv_task2, "field 'iv_task2'", ImageView.class);
    target.tv_get3 = Utils.findRequiredViewAsType(source, R.id.tv_get3, "field 'tv_get3'", TextView.class);
    target.tv_noget3 = Utils.findRequiredViewAsType(source, R.id.tv_noget3, "field 'tv_noget3'", TextView.class);
    target.iv_task3 = Utils.findRequiredViewAsType(source, R.id.iv_task3, "field 'iv_task3'", ImageView.class);
    target.tv_get4 = Utils.findRequiredViewAsType(source, R.id.tv_get4, "field 'tv_get4'", TextView.class);
    target.tv_noget4 = Utils.findRequiredViewAsType(source, R.id.tv_noget4, "field 'tv_noget4'", TextView.class);
    target.iv_task4 = Utils.findRequiredViewAsType(source, R.id.iv_task4, "field 'iv_task4'", ImageView.class);
    // The description string names the handler method, so a missing view is reported against
    // onclick.
    view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    view2131689614 = view;
    // DebouncingOnClickListener drops a click that follows too closely after another, so a quick
    // double tap on back reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task1, "method 'onclick'");
    view2131689968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task2, "method 'onclick'");
    view2131689972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task3, "method 'onclick'");
    view2131689976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task4, "method 'onclick'");
    view2131689980 = view;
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
    // A second call throws here instead of dereferencing the view fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_get1 = null;
    target.tv_noget1 = null;
    target.iv_task1 = null;
    target.tv_get2 = null;
    target.tv_noget2 = null;
    target.iv_task2 = null;
    target.tv_get3 = null;
    target.tv_noget3 = null;
    target.iv_task3 = null;
    target.tv_get4 = null;
    target.tv_noget4 = null;
    target.iv_task4 = null;

    view2131689614.setOnClickListener(null);
    view2131689614 = null;
    view2131689968.setOnClickListener(null);
    view2131689968 = null;
    view2131689972.setOnClickListener(null);
    view2131689972 = null;
    view2131689976.setOnClickListener(null);
    view2131689976 = null;
    view2131689980.setOnClickListener(null);
    view2131689980 = null;

    this.target = null;
  }
}
