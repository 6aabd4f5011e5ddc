// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.im.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding: the constructor fills image and tv_ori from source and sends taps on
 * tv_ori, back and tv_send to target.onclick; unbind undoes all of it.
 */
public class ImagePreviewActivity_ViewBinding<T extends ImagePreviewActivity> implements Unbinder {
  protected T target;

  private View view2131690102;

  private View view2131690055;

  private View view2131690078;

  @UiThread
  public ImagePreviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // findRequiredView throws if the id is missing from source, so the layout must hold every id
    // used here.
    view = Utils.findRequiredView(source, R.id.tv_ori, "field 'tv_ori' and method 'onclick'");
    target.tv_ori = Utils.castView(view, R.id.tv_ori, "field 'tv_ori'", TextView.class);
    view2131690102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // back and tv_send have no field in the activity; their views are kept here only so unbind can
    // detach the listeners.
    view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    view2131690055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onclick'");
    view2131690078 = view;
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
    // A second unbind fails, since the first sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.tv_ori = null;

    // Removing the listeners drops the references they hold to target, so the activity is not
    // reachable from its views after unbind.
    view2131690102.setOnClickListener(null);
    view2131690102 = null;
    view2131690055.setOnClickListener(null);
    view2131690055 = null;
    view2131690078.setOnClickListener(null);
    view2131690078 = null;

    this.target = null;
  }
}
