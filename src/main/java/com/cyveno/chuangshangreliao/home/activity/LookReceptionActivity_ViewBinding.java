/*
 * Fills LookReceptionActivity's view fields by looking each id up in the source view and casting
 * it to the field's type. It also routes clicks on tv_hangup and tv_accept to the activity's
 * onclick. unbind undoes all of this: it nulls the fields, removes both listeners and drops the
 * target, so a second call throws IllegalStateException.
 */
package com.cyveno.chuangshangreliao.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.view.CircleImageView;

public class LookReceptionActivity_ViewBinding<T extends LookReceptionActivity> implements Unbinder {
  /**
   * Held until unbind; unbind sets it to null to mark the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View tvHangupView;

  private View tvAcceptView;

  @UiThread
  public LookReceptionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch fails at binding time rather than later.
    target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", VideoView.class);
    target.rl_novideo = Utils.findRequiredViewAsType(source, R.id.rl_novideo, "field 'rl_novideo'", RelativeLayout.class);
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
    target.ci_livimage = Utils.findRequiredViewAsType(source, R.id.ci_livimage, "field 'ci_livimage'", CircleImageView.class);
    target.ci_livimage1 = Utils.findRequiredViewAsType(source, R.id.ci_livimage1, "field 'ci_livimage1'", CircleImageView.class);
    target.ci_look = Utils.findRequiredViewAsType(source, R.id.ci_look, "field 'ci_look'", CircleImageView.class);
    target.iv_living = Utils.findRequiredViewAsType(source, R.id.iv_living, "field 'iv_living'", ImageView.class);
    target.iv_living1 = Utils.findRequiredViewAsType(source, R.id.iv_living1, "field 'iv_living1'", ImageView.class);
    target.tv_livingname = Utils.findRequiredViewAsType(source, R.id.tv_livingname, "field 'tv_livingname'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
    // One lookup serves both as the tv_hangup field and as the click target.
    view = Utils.findRequiredView(source, R.id.tv_hangup, "field 'tv_hangup' and method 'onclick'");
    target.tv_hangup = Utils.castView(view, R.id.tv_hangup, "field 'tv_hangup'", TextView.class);
    tvHangupView = view;
    // The debouncing listener ignores a click that comes before the previous one has been handled,
    // so a double tap cannot run onclick twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ll_novideo = Utils.findRequiredViewAsType(source, R.id.ll_novideo, "field 'll_novideo'", LinearLayout.class);
    // tv_accept has no field in the activity; only its listener is attached and remembered.
    view = Utils.findRequiredView(source, R.id.tv_accept, "method 'onclick'");
    tvAcceptView = view;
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
    // Guards against unbinding twice, since the fields were already nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoview = null;
    target.rl_novideo = null;
    target.rl_video = null;
    target.ci_livimage = null;
    target.ci_livimage1 = null;
    target.ci_look = null;
    target.iv_living = null;
    target.iv_living1 = null;
    target.tv_livingname = null;
    target.tv_price = null;
    target.tv_video = null;
    target.tv_hangup = null;
    target.ll_novideo = null;

    // Removing the listeners stops the views from keeping the activity alive through these
    // anonymous callbacks.
    tvHangupView.setOnClickListener(null);
    tvHangupView = null;
    tvAcceptView.setOnClickListener(null);
    tvAcceptView = null;

    this.target = null;
  }
}
