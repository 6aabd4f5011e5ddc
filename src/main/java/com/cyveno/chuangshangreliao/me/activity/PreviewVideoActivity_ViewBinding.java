// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.VideoView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds PreviewVideoActivity's VideoView and forwards clicks from the back and iv_confirm views to
 * its onclick method.
 */
public class PreviewVideoActivity_ViewBinding<T extends PreviewVideoActivity> implements Unbinder {
  protected T target;

  /**
   * The back and iv_confirm views are stored only so that unbind can detach their listeners; the
   * activity gets no field for either.
   */
  private View view2131690059;

  private View view2131690359;

  @UiThread
  public PreviewVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view under R.id.videoview must be a VideoView, or binding stops here with
    // IllegalStateException.
    target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    view2131690059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The confirm view shares onclick with back, and the handler receives whichever view was
    // clicked.
    view = Utils.findRequiredView(source, R.id.iv_confirm, "method 'onclick'");
    view2131690359 = view;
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
    // Throws if unbind already ran, since this.target is set to null as the final step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoview = null;

    view2131690059.setOnClickListener(null);
    view2131690059 = null;
    view2131690359.setOnClickListener(null);
    view2131690359 = null;

    this.target = null;
  }
}
