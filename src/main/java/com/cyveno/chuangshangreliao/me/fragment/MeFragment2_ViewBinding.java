// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.view.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds MeFragment2's profile views: twelve are written into target fields, and three views send
 * debounced clicks to target.onclick, two of which the fragment holds no field for.
 */
public class MeFragment2_ViewBinding<T extends MeFragment2> implements Unbinder {
  protected T target;

  /**
   * Sole references to the clickable views; ll_compile and ll_gold exist nowhere else here, so
   * these are what unbind uses to detach them.
   */
  private View view2131690342;

  private View view2131690460;

  private View view2131689896;

  @UiThread
  public MeFragment2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    // iv_head must be a CircleImageView; the type check rejects any other view class with that id.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    // Kept both in iv_compile1 and in view2131690342, so the click can be removed even after the
    // field is nulled.
    view = Utils.findRequiredView(source, R.id.iv_compile1, "field 'iv_compile1' and method 'onclick'");
    target.iv_compile1 = Utils.castView(view, R.id.iv_compile1, "field 'iv_compile1'", ImageView.class);
    view2131690342 = view;
    // One debounced click passes; further clicks on any debounced view wait for the main looper's
    // re-enable post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_high = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tv_high'", TextView.class);
    target.tv_hometown = Utils.findRequiredViewAsType(source, R.id.tv_hometown, "field 'tv_hometown'", TextView.class);
    target.tv_character = Utils.findRequiredViewAsType(source, R.id.tv_character, "field 'tv_character'", TextView.class);
    target.tv_gold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tv_gold'", TextView.class);
    target.tv_constellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tv_constellation'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
    // The description names only the method, as no field is filled; the reference survives solely
    // in view2131690460.
    view = Utils.findRequiredView(source, R.id.ll_compile, "method 'onclick'");
    view2131690460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gold, "method 'onclick'");
    view2131689896 = view;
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
    // Null target means bindings were cleared before; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_nickname = null;
    target.tv_id = null;
    target.iv_head = null;
    target.tv_sex = null;
    target.iv_compile1 = null;
    target.tv_high = null;
    target.tv_hometown = null;
    target.tv_character = null;
    target.tv_gold = null;
    target.tv_constellation = null;
    target.tv_age = null;
    target.tv_signature = null;

    // Listeners hold target, so clearing them stops the views from keeping the fragment alive
    // after unbinding.
    view2131690342.setOnClickListener(null);
    view2131690342 = null;
    view2131690460.setOnClickListener(null);
    view2131690460 = null;
    view2131689896.setOnClickListener(null);
    view2131689896 = null;

    // Cleared last so the guard above catches later calls.
    this.target = null;
  }
}
