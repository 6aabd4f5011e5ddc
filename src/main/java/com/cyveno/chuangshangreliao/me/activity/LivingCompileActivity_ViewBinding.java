// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.view.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds LivingCompileActivity: sixteen views go into target fields, and twelve views forward taps
 * to onclick, with ll_account, ll_cover and ll_price in both groups. Most tv_ labels pair with an
 * ll_ row that gets a listener but no field, for example tv_nickname and ll_nickname. Lookups run
 * in a fixed order, and the first missing or mistyped view aborts the constructor with
 * IllegalStateException, leaving the fields before it already set.
 */
public class LivingCompileActivity_ViewBinding<T extends LivingCompileActivity> implements Unbinder {
  protected T target;

  /**
   * There is one field for each of the twelve clickable views; only unbind reads them, to detach
   * the listeners.
   */
  private View view2131690274;

  private View view2131690272;

  private View view2131690271;

  private View view2131690163;

  private View view2131690165;

  private View view2131690059;

  private View view2131690164;

  private View view2131690269;

  private View view2131690170;

  private View view2131690166;

  private View view2131690169;

  private View view2131690267;

  @UiThread
  public LivingCompileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType checks the found view against CircleImageView and throws if the
    // layout holds another type.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_character = Utils.findRequiredViewAsType(source, R.id.tv_character, "field 'tv_character'", TextView.class);
    target.tv_hometown = Utils.findRequiredViewAsType(source, R.id.tv_hometown, "field 'tv_hometown'", TextView.class);
    // tv_price is the label; its row ll_price is bound just below as a stored, clickable
    // LinearLayout.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_part = Utils.findRequiredViewAsType(source, R.id.tv_part, "field 'tv_part'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    // ll_account is both a field and a click source, so it is looked up once and cast, and one
    // view object serves both roles.
    view = Utils.findRequiredView(source, R.id.ll_account, "field 'll_account' and method 'onclick'");
    target.ll_account = Utils.castView(view, R.id.ll_account, "field 'll_account'", LinearLayout.class);
    view2131690274 = view;
    // Debounced: a tap that arrives before the main thread re-enables clicks is ignored, so two
    // quick taps on ll_account call onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cover, "field 'll_cover' and method 'onclick'");
    target.ll_cover = Utils.castView(view, R.id.ll_cover, "field 'll_cover'", LinearLayout.class);
    view2131690272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'll_price' and method 'onclick'");
    target.ll_price = Utils.castView(view, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    view2131690271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // view1 and view2 are kept as plain View, so any View subclass in the layout is accepted and
    // no type is checked.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    // From here on the rows are click-only; the activity receives them only as the argument to
    // onclick.
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'onclick'");
    view2131690163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_signature, "method 'onclick'");
    view2131690165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // back shares onclick with the rows, so closing the screen depends on onclick recognising this
    // view.
    view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    view2131690059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nickname, "method 'onclick'");
    view2131690164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_part, "method 'onclick'");
    view2131690269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_height, "method 'onclick'");
    view2131690170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_character, "method 'onclick'");
    view2131690166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hometown, "method 'onclick'");
    view2131690169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // This is the last lookup; if ll_birthday is missing, every earlier field and listener is
    // already set when the exception is thrown.
    view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'onclick'");
    view2131690267 = view;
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
    // Fails on a second call, since this.target is set to null only at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The sixteen fields are nulled so the activity no longer references the views after unbind;
    // using tv_price afterwards, for example, throws NullPointerException.
    target.iv_head = null;
    target.tv_signature = null;
    target.tv_sex = null;
    target.tv_birthday = null;
    target.tv_nickname = null;
    target.tv_height = null;
    target.tv_character = null;
    target.tv_hometown = null;
    target.tv_price = null;
    target.tv_part = null;
    target.tv_account = null;
    target.ll_account = null;
    target.ll_cover = null;
    target.ll_price = null;
    target.view1 = null;
    target.view2 = null;

    // Each clickable view loses its listener, which held the final target captured in the
    // constructor; a listener left attached would keep the activity reachable from its view.
    view2131690274.setOnClickListener(null);
    view2131690274 = null;
    view2131690272.setOnClickListener(null);
    view2131690272 = null;
    view2131690271.setOnClickListener(null);
    view2131690271 = null;
    view2131690163.setOnClickListener(null);
    view2131690163 = null;
    view2131690165.setOnClickListener(null);
    view2131690165 = null;
    view2131690059.setOnClickListener(null);
    view2131690059 = null;
    view2131690164.setOnClickListener(null);
    view2131690164 = null;
    view2131690269.setOnClickListener(null);
    view2131690269 = null;
    view2131690170.setOnClickListener(null);
    view2131690170 = null;
    view2131690166.setOnClickListener(null);
    view2131690166 = null;
    view2131690169.setOnClickListener(null);
    view2131690169 = null;
    view2131690267.setOnClickListener(null);
    view2131690267 = null;

    // Marks the binding as spent; this is the state the null check above detects.
    this.target = null;
  }
}
