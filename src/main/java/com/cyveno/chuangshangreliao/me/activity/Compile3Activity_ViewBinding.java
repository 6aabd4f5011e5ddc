// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.view.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a Compile3Activity. Nine display views (a head image and eight text views) become fields
 * on target. Nine views are bound only for clicks: back and eight rows, ll_head through ll_height.
 * Each row shares its suffix with a display field, except that no row is bound for tv_sex. All
 * clicks go to target.onclick, and unbind nulls the nine fields, detaches the nine listeners and
 * drops target.
 */
public class Compile3Activity_ViewBinding<T extends Compile3Activity> implements Unbinder {
  protected T target;

  /**
   * Holds back. The eight fields after it hold ll_head, ll_nickname, ll_signature, ll_character,
   * ll_age, ll_constellation, ll_hometown and ll_height in that order.
   */
  private View view2131690059;

  private View view2131690163;

  private View view2131690164;

  private View view2131690165;

  private View view2131690166;

  private View view2131690167;

  private View view2131690168;

  private View view2131690169;

  private View view2131690170;

  @UiThread
  public Compile3Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // iv_head is typed as CircleImageView. If the view under this id has a different class,
    // binding throws instead of storing it.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    // These text views are fields only and receive no listener.
    target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
    target.tv_character = Utils.findRequiredViewAsType(source, R.id.tv_character, "field 'tv_character'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_constellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tv_constellation'", TextView.class);
    target.tv_hometown = Utils.findRequiredViewAsType(source, R.id.tv_hometown, "field 'tv_hometown'", TextView.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    // The click-only views are found without a cast. They are kept only so that unbind can reach
    // them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    view2131690059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Each row gets its own debouncing listener, but every one forwards to the same
    // target.onclick. The handler must identify the row from the View passed in.
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'onclick'");
    view2131690163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nickname, "method 'onclick'");
    view2131690164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_signature, "method 'onclick'");
    view2131690165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_character, "method 'onclick'");
    view2131690166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_age, "method 'onclick'");
    view2131690167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_constellation, "method 'onclick'");
    view2131690168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hometown, "method 'onclick'");
    view2131690169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_height, "method 'onclick'");
    view2131690170 = view;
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
    // A repeated unbind throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All nine display fields are nulled, including tv_sex, which has no clickable counterpart.
    target.iv_head = null;
    target.tv_nickname = null;
    target.tv_signature = null;
    target.tv_character = null;
    target.tv_sex = null;
    target.tv_age = null;
    target.tv_constellation = null;
    target.tv_hometown = null;
    target.tv_height = null;

    // The nine listeners are removed through the saved views, starting with back, in the order
    // they were set.
    view2131690059.setOnClickListener(null);
    view2131690059 = null;
    view2131690163.setOnClickListener(null);
    view2131690163 = null;
    view2131690164.setOnClickListener(null);
    view2131690164 = null;
    view2131690165.setOnClickListener(null);
    view2131690165 = null;
    view2131690166.setOnClickListener(null);
    view2131690166 = null;
    view2131690167.setOnClickListener(null);
    view2131690167 = null;
    view2131690168.setOnClickListener(null);
    view2131690168 = null;
    view2131690169.setOnClickListener(null);
    view2131690169 = null;
    view2131690170.setOnClickListener(null);
    view2131690170 = null;

    // Dropping target last means the guard fires on any later call.
    this.target = null;
  }
}
