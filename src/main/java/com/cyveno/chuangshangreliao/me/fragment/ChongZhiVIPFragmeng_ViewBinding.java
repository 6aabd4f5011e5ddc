// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ChongZhiVIPFragmeng's views: three rows get debounced clicks into target.onclick, the rest
 * are only stored in the target's fields; unbind clears both the fields and the listeners.
 */
public class ChongZhiVIPFragmeng_ViewBinding<T extends ChongZhiVIPFragmeng> implements Unbinder {
  protected T target;

  /**
   * Kept only for the three clickable rows; the other views need no listener removal.
   */
  private View view2131690116;

  private View view2131690117;

  private View view2131690118;

  @UiThread
  public ChongZhiVIPFragmeng_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_1, "field 'll_1' and method 'onclick'");
    target.ll_1 = Utils.castView(view, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    view2131690116 = view;
    // Same listener pattern for ll_1 to ll_3: one shared onclick that distinguishes rows by p0,
    // with clicks debounced across all debounced views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_2, "field 'll_2' and method 'onclick'");
    target.ll_2 = Utils.castView(view, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    view2131690117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_3, "field 'll_3' and method 'onclick'");
    target.ll_3 = Utils.castView(view, R.id.ll_3, "field 'll_3'", LinearLayout.class);
    view2131690118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // ll_4 to ll_6 are fetched with a type check but get no listener.
    target.ll_4 = Utils.findRequiredViewAsType(source, R.id.ll_4, "field 'll_4'", LinearLayout.class);
    target.ll_5 = Utils.findRequiredViewAsType(source, R.id.ll_5, "field 'll_5'", LinearLayout.class);
    target.ll_6 = Utils.findRequiredViewAsType(source, R.id.ll_6, "field 'll_6'", LinearLayout.class);
    // line_6 and line4 are taken as plain View with no cast, so any view class with these ids is
    // accepted.
    target.line_6 = Utils.findRequiredView(source, R.id.line_6, "field 'line_6'");
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_1 = null;
    target.tv_vip = null;
    target.ll_2 = null;
    target.ll_3 = null;
    target.ll_4 = null;
    target.ll_5 = null;
    target.ll_6 = null;
    target.line_6 = null;
    target.line4 = null;

    // Detaching the listeners drops their captured target, so the views no longer keep the
    // fragment reachable.
    view2131690116.setOnClickListener(null);
    view2131690116 = null;
    view2131690117.setOnClickListener(null);
    view2131690117 = null;
    view2131690118.setOnClickListener(null);
    view2131690118 = null;

    this.target = null;
  }
}
