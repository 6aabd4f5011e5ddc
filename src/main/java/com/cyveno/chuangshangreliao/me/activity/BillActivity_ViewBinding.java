// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a BillActivity. Eight display views become plain fields on target. The ll_pull_down row is
 * both a field and a click source. The back view is bound only for clicks. Both clickable views
 * report to target.onclick, which must tell them apart by the View it receives.
 */
public class BillActivity_ViewBinding<T extends BillActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the ll_pull_down view. It is kept apart from target.ll_pull_down so that its listener
   * can still be removed after unbind nulls that field.
   */
  private View view2131690059;

  /**
   * Holds the back view, which has no field on target.
   */
  private View view2131690055;

  @UiThread
  public BillActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
    target.tv_expenditure = Utils.findRequiredViewAsType(source, R.id.tv_expenditure, "field 'tv_expenditure'", TextView.class);
    // The view is looked up once and then cast. That single lookup serves both the ll_pull_down
    // field and the click listener, and the description string names both uses for any error
    // message.
    view = Utils.findRequiredView(source, R.id.ll_pull_down, "field 'll_pull_down' and method 'onclick'");
    target.ll_pull_down = Utils.castView(view, R.id.ll_pull_down, "field 'll_pull_down'", LinearLayout.class);
    view2131690059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_withdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tv_withdraw'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.ll_nobill = Utils.findRequiredViewAsType(source, R.id.ll_nobill, "field 'll_nobill'", LinearLayout.class);
    // back and ll_pull_down share the one onclick handler.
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
    // A repeated unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_year = null;
    target.tv_time = null;
    target.tv_unit = null;
    target.tv_income = null;
    target.tv_expenditure = null;
    target.ll_pull_down = null;
    target.tv_withdraw = null;
    target.listview = null;
    target.ll_nobill = null;

    // Listeners are removed through the saved views, because target's fields are already null by
    // this point.
    view2131690059.setOnClickListener(null);
    view2131690059 = null;
    view2131690055.setOnClickListener(null);
    view2131690055 = null;

    this.target = null;
  }
}
