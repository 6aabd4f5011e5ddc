// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.im.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binder for a SelectorGiftNumberPopupwindow. It stores nothing on the target; it
 * only sends taps on ll_1 to ll_7 to the target's onclick and removes them again on unbind.
 */
public class SelectorGiftNumberPopupwindow_ViewBinding<T extends SelectorGiftNumberPopupwindow> implements Unbinder {
  /**
   * The popup being bound. Null after unbind, which is what marks the binder as used.
   */
  protected T target;

  /**
   * The seven view fields each hold one listened view, ll_1 through ll_7 in order, so unbind can
   * detach its listener.
   */
  private View view2131690116;

  private View view2131690117;

  private View view2131690118;

  private View view2131690119;

  private View view2131690120;

  private View view2131690121;

  private View view2131690122;

  /**
   * Must run on the UI thread. findRequiredView throws IllegalStateException if any of ll_1 to
   * ll_7 is missing from source, so all seven ids have to be in the layout.
   */
  @UiThread
  public SelectorGiftNumberPopupwindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The text is used only in the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.ll_1, "method 'onclick'");
    view2131690116 = view;
    // The debouncing listener drops a tap that arrives while an earlier debounced tap is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view. All seven rows call the same onclick, so it has to pick the row
        // by id.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "method 'onclick'");
    view2131690117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_3, "method 'onclick'");
    view2131690118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_4, "method 'onclick'");
    view2131690119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_5, "method 'onclick'");
    view2131690120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_6, "method 'onclick'");
    view2131690121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_7, "method 'onclick'");
    view2131690122 = view;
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
    // There are no target fields to clear here, so the field is only checked. A second call fails
    // before touching view fields that are already null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing each listener also drops that listener's reference to the target.
    view2131690116.setOnClickListener(null);
    view2131690116 = null;
    view2131690117.setOnClickListener(null);
    view2131690117 = null;
    view2131690118.setOnClickListener(null);
    view2131690118 = null;
    view2131690119.setOnClickListener(null);
    view2131690119 = null;
    view2131690120.setOnClickListener(null);
    view2131690120 = null;
    view2131690121.setOnClickListener(null);
    view2131690121 = null;
    view2131690122.setOnClickListener(null);
    view2131690122 = null;

    // Marks the binder as used, so a later unbind throws.
    this.target = null;
  }
}
