// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.view.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Sets seventeen AnchorActivity fields from views in source: eleven TextViews plus civ_head,
 * videoview, iv_head, iv_upload, iv_play and ll_attention. It also sends clicks on iv_head,
 * ll_attention, iv_chat, iv_sendletter and back to target.onclick. unbind nulls the same seventeen
 * fields and removes the five listeners.
 */
public class AnchorActivity_ViewBinding<T extends AnchorActivity> implements Unbinder {
  protected T target;

  /**
   * view2131690056 holds iv_head, view2131690071 ll_attention, view2131690073 iv_chat,
   * view2131690072 iv_sendletter and view2131690059 back; they are kept only so unbind can clear
   * the listeners.
   */
  private View view2131690056;

  private View view2131690071;

  private View view2131690073;

  private View view2131690072;

  private View view2131690059;

  @UiThread
  public AnchorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws if the id is absent from source or the view has a different type,
    // so the layout must carry all these ids with these classes.
    target.tv_character = Utils.findRequiredViewAsType(source, R.id.tv_character, "field 'tv_character'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_constellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tv_constellation'", TextView.class);
    target.tv_hometown = Utils.findRequiredViewAsType(source, R.id.tv_hometown, "field 'tv_hometown'", TextView.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_part = Utils.findRequiredViewAsType(source, R.id.tv_part, "field 'tv_part'", TextView.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    // civ_head must be the app's CircleImageView, not a plain ImageView, or this lookup throws.
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", VideoView.class);
    // iv_head is both a field and a click source: it is found once, then castView checks that it
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onclick'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    view2131690056 = view;
    // The debouncing listener ignores a click that comes too soon after an accepted one, so one
    // quick double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // iv_upload and iv_play are looked up but get no listener here.
    target.iv_upload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'iv_upload'", ImageView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_attention, "field 'll_attention' and method 'onclick'");
    target.ll_attention = Utils.castView(view, R.id.ll_attention, "field 'll_attention'", LinearLayout.class);
    view2131690071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // iv_chat, iv_sendletter and back have no target field; only their listener is set.
    view = Utils.findRequiredView(source, R.id.iv_chat, "method 'onclick'");
    view2131690073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sendletter, "method 'onclick'");
    view2131690072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    view2131690059 = view;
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
    // target is nulled as unbind's last step, so a second call throws here rather than touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_character = null;
    target.tv_sex = null;
    target.tv_age = null;
    target.tv_constellation = null;
    target.tv_hometown = null;
    target.tv_height = null;
    target.tv_part = null;
    target.tv_attention = null;
    target.civ_head = null;
    target.tv_signature = null;
    target.tv_price = null;
    target.tv_nickname = null;
    target.videoview = null;
    target.iv_head = null;
    target.iv_upload = null;
    target.iv_play = null;
    target.ll_attention = null;

    // Removing the listeners means the views no longer keep the anonymous listeners, and through
    // them target, alive.
    view2131690056.setOnClickListener(null);
    view2131690056 = null;
    view2131690071.setOnClickListener(null);
    view2131690071 = null;
    view2131690073.setOnClickListener(null);
    view2131690073 = null;
    view2131690072.setOnClickListener(null);
    view2131690072 = null;
    view2131690059.setOnClickListener(null);
    view2131690059 = null;

    this.target = null;
  }
}
