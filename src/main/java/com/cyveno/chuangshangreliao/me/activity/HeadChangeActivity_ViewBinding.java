// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds four fields of a HeadChangeActivity (iv_head, rl_top, tv_confirm, tv_confirm2) and sends
 * clicks on tv_confirm, tv_confirm2, tv_cancel and iv_more to its onclick method. unbind clears
 * them in the same groups and throws on a second call.
 */
public class HeadChangeActivity_ViewBinding<T extends HeadChangeActivity> implements Unbinder {
  protected T target;

  /**
   * The four holders keep the click sources for unbind; tv_cancel and iv_more are reachable only
   * through them because target has no fields for them.
   */
  private View view2131690204;

  private View view2131690208;

  private View view2131690193;

  private View view2131690143;

  /**
   * Must run on the UI thread after setContentView. A missing id or wrong view class throws
   * IllegalStateException with the quoted description, so the activity never runs with a null
   * field.
   */
  @UiThread
  public HeadChangeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    // tv_confirm and tv_confirm2 are each looked up once, then used both for the field and for the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onclick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    view2131690204 = view;
    // Debounced, so a double tap on a confirm button reaches onclick once; onclick must tell its
    // four sources apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm2, "field 'tv_confirm2' and method 'onclick'");
    target.tv_confirm2 = Utils.castView(view, R.id.tv_confirm2, "field 'tv_confirm2'", TextView.class);
    view2131690208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // tv_cancel and iv_more trigger the method only, so no field on target is written for them.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onclick'");
    view2131690193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onclick'");
    view2131690143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this version to clear the bindings.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run only once per binder, because target is nulled at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_head = null;
    target.rl_top = null;
    target.tv_confirm = null;
    target.tv_confirm2 = null;

    // Removing each listener releases the activity captured from the constructor; nulling the
    // target fields alone would not.
    view2131690204.setOnClickListener(null);
    view2131690204 = null;
    view2131690208.setOnClickListener(null);
    view2131690208 = null;
    view2131690193.setOnClickListener(null);
    view2131690193 = null;
    view2131690143.setOnClickListener(null);
    view2131690143 = null;

    this.target = null;
  }
}
