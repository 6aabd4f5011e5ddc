// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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
 * Binds the anchor home's eight clickable views and its header text views to LiveUserActivity.
 * Every click goes to the single onclick, which switches on view id. The constructor needs the
 * inflated layout, because each required lookup throws if its id is absent from source. Each
 * clickable view is kept in a private field only so unbind can take its listener off. unbind nulls
 * the eight activity fields, the eight listeners and then the target, so a second call throws.
 */
public class LiveUserActivity_ViewBinding<T extends LiveUserActivity> implements Unbinder {
  protected T target;

  private View view2131690056;

  private View view2131690240;

  private View view2131690244;

  private View view2131690245;

  private View view2131690241;

  private View view2131689903;

  private View view2131690242;

  private View view2131690246;

  @UiThread
  public LiveUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // iv_head is both a field (showData loads the photo into it) and a click source that opens the
    // anchor's audience page.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onclick'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    view2131690056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The name, id and price views are display-only, so they are bound without listeners.
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // tv_work's selected state is read by onclick to choose the next duty request, so the field
    // and the listener must both point to this same view.
    view = Utils.findRequiredView(source, R.id.tv_work, "field 'tv_work' and method 'onclick'");
    target.tv_work = Utils.castView(view, R.id.tv_work, "field 'tv_work'", TextView.class);
    view2131690240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ll_homepage = Utils.findRequiredViewAsType(source, R.id.ll_homepage, "field 'll_homepage'", LinearLayout.class);
    // The two tab layouts are fields because onclick reads and sets their selected state, as well
    // as being click sources.
    view = Utils.findRequiredView(source, R.id.home_linearlayout, "field 'home_linearlayout' and method 'onclick'");
    target.home_linearlayout = Utils.castView(view, R.id.home_linearlayout, "field 'home_linearlayout'", LinearLayout.class);
    view2131690244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_linearlayout, "field 'message_linearlayout' and method 'onclick'");
    target.message_linearlayout = Utils.castView(view, R.id.message_linearlayout, "field 'message_linearlayout'", LinearLayout.class);
    view2131690245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // ll_anchor, ll_dynamic, ll_describe and me_linearlayout only open other screens. They get
    // listeners but no fields on the activity.
    view = Utils.findRequiredView(source, R.id.ll_anchor, "method 'onclick'");
    view2131690241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Like the other listeners, this one drops a click that arrives while an earlier one is still
    // pending, so a double tap opens one screen.
    view = Utils.findRequiredView(source, R.id.ll_dynamic, "method 'onclick'");
    view2131689903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_describe, "method 'onclick'");
    view2131690242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_linearlayout, "method 'onclick'");
    view2131690246 = view;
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
    // The target being null means unbind has already run, so repeating it is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_head = null;
    target.tv_nickname = null;
    target.tv_id = null;
    target.tv_price = null;
    target.tv_work = null;
    target.ll_homepage = null;
    target.home_linearlayout = null;
    target.message_linearlayout = null;

    // Every listener captures target, so each is removed before the target reference is dropped.
    view2131690056.setOnClickListener(null);
    view2131690056 = null;
    view2131690240.setOnClickListener(null);
    view2131690240 = null;
    view2131690244.setOnClickListener(null);
    view2131690244 = null;
    view2131690245.setOnClickListener(null);
    view2131690245 = null;
    view2131690241.setOnClickListener(null);
    view2131690241 = null;
    view2131689903.setOnClickListener(null);
    view2131689903 = null;
    view2131690242.setOnClickListener(null);
    view2131690242 = null;
    view2131690246.setOnClickListener(null);
    view2131690246 = null;

    // Clearing the target last is what makes a second unbind fail the null check above.
    this.target = null;
  }
}
