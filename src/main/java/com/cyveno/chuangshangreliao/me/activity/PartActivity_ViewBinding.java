// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds PartActivity's edit field, its twelve tv text views and two click-only views, and routes
 * every click to a single onclick method. unbind undoes each of these bindings.
 */
public class PartActivity_ViewBinding<T extends PartActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind reads a null value as proof of an earlier
   * call.
   */
  protected T target;

  /**
   * view2131690194 through view2131690205 keep the tv1 to tv12 views, in that order, so that
   * unbind can clear their listeners.
   */
  private View view2131690194;

  private View view2131690195;

  private View view2131690196;

  private View view2131690197;

  private View view2131690198;

  private View view2131690199;

  private View view2131690200;

  private View view2131690201;

  private View view2131690202;

  private View view2131690203;

  private View view2131690204;

  private View view2131690205;

  /**
   * Holds the back view, which is bound only as a click source and gets no target field.
   */
  private View view2131690055;

  /**
   * Holds the tv_save view, which is likewise click-only; the activity never receives it as a
   * field.
   */
  private View view2131690192;

  @UiThread
  public PartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // edittext is bound as a field only and gets no click listener.
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    // The view is looked up once and reused for both the field cast and the listener, so the tv1
    // field and the clickable view are always the same object; tv2 to tv12 below repeat this
    // pattern.
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onclick'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    view2131690194 = view;
    // Every listener forwards the clicked view to target.onclick. The twelve tv views, back and
    // tv_save all reach the same method, distinguished only by that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onclick'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    view2131690195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onclick'");
    target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", TextView.class);
    view2131690196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv4, "field 'tv4' and method 'onclick'");
    target.tv4 = Utils.castView(view, R.id.tv4, "field 'tv4'", TextView.class);
    view2131690197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv5, "field 'tv5' and method 'onclick'");
    target.tv5 = Utils.castView(view, R.id.tv5, "field 'tv5'", TextView.class);
    view2131690198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv6, "field 'tv6' and method 'onclick'");
    target.tv6 = Utils.castView(view, R.id.tv6, "field 'tv6'", TextView.class);
    view2131690199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv7, "field 'tv7' and method 'onclick'");
    target.tv7 = Utils.castView(view, R.id.tv7, "field 'tv7'", TextView.class);
    view2131690200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv8, "field 'tv8' and method 'onclick'");
    target.tv8 = Utils.castView(view, R.id.tv8, "field 'tv8'", TextView.class);
    view2131690201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv9, "field 'tv9' and method 'onclick'");
    target.tv9 = Utils.castView(view, R.id.tv9, "field 'tv9'", TextView.class);
    view2131690202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv10, "field 'tv10' and method 'onclick'");
    target.tv10 = Utils.castView(view, R.id.tv10, "field 'tv10'", TextView.class);
    view2131690203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv11, "field 'tv11' and method 'onclick'");
    target.tv11 = Utils.castView(view, R.id.tv11, "field 'tv11'", TextView.class);
    view2131690204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv12, "field 'tv12' and method 'onclick'");
    target.tv12 = Utils.castView(view, R.id.tv12, "field 'tv12'", TextView.class);
    view2131690205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // back and tv_save receive listeners but no target field, so the activity reacts to their
    // clicks without holding references to them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    view2131690055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onclick'");
    view2131690192 = view;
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
    // On a repeated call, this.target was already nulled by the previous one, so this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Removing each listener drops the anonymous listener, which captured target, so the fourteen
    // views stop referencing the activity.
    view2131690194.setOnClickListener(null);
    view2131690194 = null;
    view2131690195.setOnClickListener(null);
    view2131690195 = null;
    view2131690196.setOnClickListener(null);
    view2131690196 = null;
    view2131690197.setOnClickListener(null);
    view2131690197 = null;
    view2131690198.setOnClickListener(null);
    view2131690198 = null;
    view2131690199.setOnClickListener(null);
    view2131690199 = null;
    view2131690200.setOnClickListener(null);
    view2131690200 = null;
    view2131690201.setOnClickListener(null);
    view2131690201 = null;
    view2131690202.setOnClickListener(null);
    view2131690202 = null;
    view2131690203.setOnClickListener(null);
    view2131690203 = null;
    view2131690204.setOnClickListener(null);
    view2131690204 = null;
    view2131690205.setOnClickListener(null);
    view2131690205 = null;
    view2131690055.setOnClickListener(null);
    view2131690055 = null;
    view2131690192.setOnClickListener(null);
    view2131690192 = null;

    // After this step the binding holds neither views nor the target.
    this.target = null;
  }
}
