/*
 * Assigns ShowLivingMovieActivity's view fields from a root view and routes clicks on the root
 * layout to its onclick method; unbind reverses both steps. The click view is kept in a field so
 * that unbind can detach its listener.
 */
package com.cyveno.chuangshangreliao.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveno.chuangshangreliao.R;

public class ShowLivingMovieActivity_ViewBinding<T extends ShowLivingMovieActivity> implements Unbinder {
  protected T target;

  private View clickView;

  @UiThread
  public ShowLivingMovieActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The findRequired helpers throw when an id is missing or the view has another type, and the
    // message names the field.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoView'", VideoView.class);
    target.iv_upload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'iv_upload'", ImageView.class);
    clickView = Utils.findRequiredView(source, R.id.activity_showlivingmovie, "field 'activity_showlivingmovie' and method 'onclick'");
    target.activity_showlivingmovie = Utils.castView(clickView, R.id.activity_showlivingmovie, "field 'activity_showlivingmovie'", RelativeLayout.class);
    // DebouncingOnClickListener ignores further clicks that arrive before the first one has been
    // handled, so a rapid double tap calls onclick once.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoView = null;
    target.iv_upload = null;
    target.activity_showlivingmovie = null;

    // Detaching the listener removes the click view's reference to the activity.
    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
