// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.view.CircleImageView;
import com.cyveno.chuangshangreliao.common.view.MyTextView;
import com.cyveno.chuangshangreliao.im.view.ChatMoreView;
import com.tencent.ilivesdk.view.AVRootView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binder for a LivingActivity. It fills 16 target fields, 15 of them with field-only
 * lookups, and sends taps on five views to the target's onclick. unbind reverses both.
 */
public class LivingActivity_ViewBinding<T extends LivingActivity> implements Unbinder {
  /**
   * The activity being bound. Null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each view field holds one listened view, so unbind can detach it.
   */
  private View view2131689716;

  private View view2131690085;

  private View view2131690088;

  private View view2131690086;

  private View view2131689773;

  /**
   * Must run on the UI thread. Any missing id, or a view of the wrong class, throws
   * IllegalStateException here.
   */
  @UiThread
  public LivingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // avRootView must be an AVRootView, and iv_head a CircleImageView. In WatchingActivity,
    // iv_head is only an ImageView.
    target.avRootView = Utils.findRequiredViewAsType(source, R.id.av_rootview, "field 'avRootView'", AVRootView.class);
    target.ll_gift_con = Utils.findRequiredViewAsType(source, R.id.ll_gift_con, "field 'll_gift_con'", LinearLayout.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    // tv_attention is the only view here that is both stored and clickable.
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tv_attention' and method 'onclick'");
    target.tv_attention = Utils.castView(view, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    view2131689716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_usercp = Utils.findRequiredViewAsType(source, R.id.tv_usercp, "field 'tv_usercp'", TextView.class);
    target.tv_registertime = Utils.findRequiredViewAsType(source, R.id.tv_registertime, "field 'tv_registertime'", TextView.class);
    target.rl_gift = Utils.findRequiredViewAsType(source, R.id.rl_gift, "field 'rl_gift'", RelativeLayout.class);
    // chatmoreview is only stored here. None of its inner views are looked up by this binder.
    target.chatmoreview = Utils.findRequiredViewAsType(source, R.id.chatmoreview, "field 'chatmoreview'", ChatMoreView.class);
    target.ll_deficiencybalance = Utils.findRequiredViewAsType(source, R.id.ll_deficiencybalance, "field 'll_deficiencybalance'", LinearLayout.class);
    target.rl_warning = Utils.findRequiredViewAsType(source, R.id.rl_warning, "field 'rl_warning'", RelativeLayout.class);
    target.tv_warning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tv_warning'", MyTextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    // iv_gift, iv_giftclose, iv_beauty and iv_close are clickable only. They all reach the same
    // onclick, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.iv_gift, "method 'onclick'");
    view2131690085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_giftclose, "method 'onclick'");
    view2131690088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_beauty, "method 'onclick'");
    view2131690086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onclick'");
    view2131689773 = view;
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
    // Checked first, so a repeated unbind fails before calling setOnClickListener on view fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avRootView = null;
    target.ll_gift_con = null;
    target.iv_head = null;
    target.tv_nickname = null;
    target.tv_attention = null;
    target.tv_id = null;
    target.tv_usercp = null;
    target.tv_registertime = null;
    target.rl_gift = null;
    target.chatmoreview = null;
    target.ll_deficiencybalance = null;
    target.rl_warning = null;
    target.tv_warning = null;
    target.tv_time = null;
    target.tv_notice = null;
    target.iv_vip = null;

    // Removing each listener drops the anonymous listener's reference to the target.
    view2131689716.setOnClickListener(null);
    view2131689716 = null;
    view2131690085.setOnClickListener(null);
    view2131690085 = null;
    view2131690088.setOnClickListener(null);
    view2131690088 = null;
    view2131690086.setOnClickListener(null);
    view2131690086 = null;
    view2131689773.setOnClickListener(null);
    view2131689773 = null;

    // Marks the binder as used, so a later unbind throws.
    this.target = null;
  }
}
