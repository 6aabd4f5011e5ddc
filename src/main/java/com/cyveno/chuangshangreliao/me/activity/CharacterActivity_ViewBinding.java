// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a CharacterActivity. The views are a top bar, an edit text, twelve text views tv1 to tv12,
 * a back view and a save view. Fourteen views are clickable (tv1 to tv12, back and tv_save), and
 * each one's clicks go to the single target.onclick with the clicked view as argument. unbind
 * nulls target's fourteen fields (rl_top, edittext and tv1 to tv12), detaches the fourteen
 * listeners and then drops target.
 */
public class CharacterActivity_ViewBinding<T extends CharacterActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the eleven after it hold tv1 to tv12 in order. The last two hold back and
   * tv_save. Each is kept so that unbind can remove the listener set on it.
   */
  private View view2131690121;

  private View view2131690122;

  private View view2131690123;

  private View view2131690124;

  private View view2131690125;

  private View view2131690126;

  private View view2131690127;

  private View view2131690128;

  private View view2131690129;

  private View view2131690130;

  private View view2131690131;

  private View view2131690132;

  /**
   * Holds the back view. Along with tv_save, it has no field on target and is reached only through
   * onclick.
   */
  private View view2131690059;

  private View view2131690115;

  @UiThread
  public CharacterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // rl_top and edittext are bound as fields only and receive no listener.
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    // The tv1 view is found once, cast to TextView for the field, saved for unbind and given a
    // listener. tv2 to tv12 below repeat this exact pattern with their own saved fields.
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onclick'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    view2131690121 = view;
    // Each view gets its own debouncing listener instance. All of them forward to the same
    // target.onclick, so onclick has to branch on the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onclick'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    view2131690122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onclick'");
    target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", TextView.class);
    view2131690123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv4, "field 'tv4' and method 'onclick'");
    target.tv4 = Utils.castView(view, R.id.tv4, "field 'tv4'", TextView.class);
    view2131690124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv5, "field 'tv5' and method 'onclick'");
    target.tv5 = Utils.castView(view, R.id.tv5, "field 'tv5'", TextView.class);
    view2131690125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv6, "field 'tv6' and method 'onclick'");
    target.tv6 = Utils.castView(view, R.id.tv6, "field 'tv6'", TextView.class);
    view2131690126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv7, "field 'tv7' and method 'onclick'");
    target.tv7 = Utils.castView(view, R.id.tv7, "field 'tv7'", TextView.class);
    view2131690127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv8, "field 'tv8' and method 'onclick'");
    target.tv8 = Utils.castView(view, R.id.tv8, "field 'tv8'", TextView.class);
    view2131690128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv9, "field 'tv9' and method 'onclick'");
    target.tv9 = Utils.castView(view, R.id.tv9, "field 'tv9'", TextView.class);
    view2131690129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv10, "field 'tv10' and method 'onclick'");
    target.tv10 = Utils.castView(view, R.id.tv10, "field 'tv10'", TextView.class);
    view2131690130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv11, "field 'tv11' and method 'onclick'");
    target.tv11 = Utils.castView(view, R.id.tv11, "field 'tv11'", TextView.class);
    view2131690131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv12, "field 'tv12' and method 'onclick'");
    target.tv12 = Utils.castView(view, R.id.tv12, "field 'tv12'", TextView.class);
    view2131690132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // back and tv_save are looked up without a cast, because only their clicks are needed.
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
    // Guards against a second unbind, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After unbind, the activity's view fields read null, so code that runs later must not assume
    // they are set.
    target.rl_top = null;
    target.edittext = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.tv10 = null;
    target.tv11 = null;
    target.tv12 = null;

    // The twelve tv listeners are removed in the order they were set, followed by back and
    // tv_save. Each saved view is nulled right after.
    view2131690121.setOnClickListener(null);
    view2131690121 = null;
    view2131690122.setOnClickListener(null);
    view2131690122 = null;
    view2131690123.setOnClickListener(null);
    view2131690123 = null;
    view2131690124.setOnClickListener(null);
    view2131690124 = null;
    view2131690125.setOnClickListener(null);
    view2131690125 = null;
    view2131690126.setOnClickListener(null);
    view2131690126 = null;
    view2131690127.setOnClickListener(null);
    view2131690127 = null;
    view2131690128.setOnClickListener(null);
    view2131690128 = null;
    view2131690129.setOnClickListener(null);
    view2131690129 = null;
    view2131690130.setOnClickListener(null);
    view2131690130 = null;
    view2131690131.setOnClickListener(null);
    view2131690131 = null;
    view2131690132.setOnClickListener(null);
    view2131690132 = null;
    view2131690059.setOnClickListener(null);
    view2131690059 = null;
    view2131690115.setOnClickListener(null);
    view2131690115 = null;

    // Clearing target last means the guard above fires on any later call.
    this.target = null;
  }
}
