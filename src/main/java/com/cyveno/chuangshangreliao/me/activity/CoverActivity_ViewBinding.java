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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a CoverActivity. Four views (iv_cover, tv_next, ll_photo and ll_video) are both fields and
 * click sources. Three more (videoview, iv_play and iv_upload) are fields only. back and tv_save
 * are bound only for clicks. All six clickable views report to target.onclick. unbind nulls the
 * seven fields, detaches the six listeners and drops target.
 */
public class CoverActivity_ViewBinding<T extends CoverActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the five after it hold iv_cover, tv_next, ll_photo, ll_video, back and tv_save,
   * in the order their listeners are set.
   */
  private View view2131690174;

  private View view2131690084;

  private View view2131690172;

  private View view2131690173;

  private View view2131690059;

  private View view2131690115;

  @UiThread
  public CoverActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // iv_cover is found once and cast to ImageView. The same view is saved for unbind and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'iv_cover' and method 'onclick'");
    target.iv_cover = Utils.castView(view, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    view2131690174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // videoview, iv_play and iv_upload get no listener, so they appear only in the field-clearing
    // part of unbind.
    target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", VideoView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.iv_upload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'iv_upload'", ImageView.class);
    // tv_next and the two rows below follow the same steps: find, cast, save, then listen.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onclick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view2131690084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photo, "field 'll_photo' and method 'onclick'");
    target.ll_photo = Utils.castView(view, R.id.ll_photo, "field 'll_photo'", LinearLayout.class);
    view2131690172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'll_video' and method 'onclick'");
    target.ll_video = Utils.castView(view, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    view2131690173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // back and tv_save have no field on target and reach the activity only through onclick.
    view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    view2131690059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onclick'");
    view2131690115 = view;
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

    // Seven fields are nulled here: the four clickable ones and the three field-only views.
    target.iv_cover = null;
    target.videoview = null;
    target.iv_play = null;
    target.iv_upload = null;
    target.tv_next = null;
    target.ll_photo = null;
    target.ll_video = null;

    // The six listeners are removed through the saved views, because the matching target fields
    // are already null.
    view2131690174.setOnClickListener(null);
    view2131690174 = null;
    view2131690084.setOnClickListener(null);
    view2131690084 = null;
    view2131690172.setOnClickListener(null);
    view2131690172 = null;
    view2131690173.setOnClickListener(null);
    view2131690173 = null;
    view2131690059.setOnClickListener(null);
    view2131690059 = null;
    view2131690115.setOnClickListener(null);
    view2131690115 = null;

    // After this line the binding holds no reference to the activity.
    this.target = null;
  }
}
