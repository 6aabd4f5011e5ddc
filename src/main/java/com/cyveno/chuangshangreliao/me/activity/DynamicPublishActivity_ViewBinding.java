// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds seven views of a DynamicPublishActivity and sends clicks on six sources (iv_image,
 * ll_location, iv_delete, ll_private, tv_cancel, tv_submit) to its single onclick method. Four of
 * the sources are also fields. unbind nulls the fields, detaches all six listeners and throws on a
 * second call.
 */
public class DynamicPublishActivity_ViewBinding<T extends DynamicPublishActivity> implements Unbinder {
  protected T target;

  /**
   * One holder per click source. The constructor fills them in the order it attaches listeners,
   * and unbind clears them in that same order; each must be non-null when unbind runs.
   */
  private View view2131690195;

  private View view2131690183;

  private View view2131690196;

  private View view2131690181;

  private View view2131690193;

  private View view2131690194;

  /**
   * Runs on the UI thread. A missing id or a view of the wrong class throws IllegalStateException
   * at its own lookup, so the fields bound before that lookup stay set on target while the later
   * ones are never bound.
   */
  @UiThread
  public DynamicPublishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    // Look up once, cast for the field, keep the view for its listener: the same pattern repeats
    // for ll_location, iv_delete and ll_private.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'iv_image' and method 'onclick'");
    target.iv_image = Utils.castView(view, R.id.iv_image, "field 'iv_image'", ImageView.class);
    view2131690195 = view;
    // The debouncing listener ignores a click that comes before the main thread has re-enabled
    // clicks, so a double tap on submit or cancel reaches onclick once. onclick receives the view
    // itself and must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'll_location' and method 'onclick'");
    target.ll_location = Utils.castView(view, R.id.ll_location, "field 'll_location'", LinearLayout.class);
    view2131690183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onclick'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    view2131690196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // tv_location and iv_play are display-only fields without listeners, so they need no holder.
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_private, "field 'll_private' and method 'onclick'");
    target.ll_private = Utils.castView(view, R.id.ll_private, "field 'll_private'", LinearLayout.class);
    view2131690181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    // tv_cancel and tv_submit only trigger the method, so no target field is written for them.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onclick'");
    view2131690193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onclick'");
    view2131690194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this version to release the bindings.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Throws on a repeated call because target was nulled at the end of the first one.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edittext = null;
    target.iv_image = null;
    target.ll_location = null;
    target.iv_delete = null;
    target.tv_location = null;
    target.ll_private = null;
    target.iv_play = null;

    // Detaching each listener releases the target captured inside it; nulling only the fields
    // would leave the activity reachable from these views.
    view2131690195.setOnClickListener(null);
    view2131690195 = null;
    view2131690183.setOnClickListener(null);
    view2131690183 = null;
    view2131690196.setOnClickListener(null);
    view2131690196 = null;
    view2131690181.setOnClickListener(null);
    view2131690181 = null;
    view2131690193.setOnClickListener(null);
    view2131690193 = null;
    view2131690194.setOnClickListener(null);
    view2131690194 = null;

    // Cleared last so that the guard at the top trips on the next call.
    this.target = null;
  }
}
