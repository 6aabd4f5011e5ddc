// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.view.ClipImageLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds clipImageLayout on an ImageTailorActivity and sends clicks on back and tv_confirm to its
 * onclick method. That method finishes on back; on tv_confirm it clips the image, saves it under
 * external storage and returns RESULT_OK with the path.
 */
public class ImageTailorActivity_ViewBinding<T extends ImageTailorActivity> implements Unbinder {
  protected T target;

  /**
   * Both click sources are method-only, so these holders are how unbind reaches their listeners.
   */
  private View view2131690059;

  private View view2131690204;

  /**
   * Must run after setContentView in onCreate, because onCreate calls
   * clipImageLayout.setImageBitmap immediately after ButterKnife.bind; a missing view throws here
   * first.
   */
  @UiThread
  public ImageTailorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.clipImageLayout = Utils.findRequiredViewAsType(source, R.id.clipImageLayout, "field 'clipImageLayout'", ClipImageLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    view2131690059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onclick'");
    view2131690204 = view;
    // The debounce also protects tv_confirm, so a fast double tap does not run clip, save and
    // finish twice.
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
    // Throws on a second call because target was nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clipImageLayout = null;

    // Detaching the listeners means a click after unbind no longer reaches onclick, which would
    // otherwise call finish again.
    view2131690059.setOnClickListener(null);
    view2131690059 = null;
    view2131690204.setOnClickListener(null);
    view2131690204 = null;

    this.target = null;
  }
}
