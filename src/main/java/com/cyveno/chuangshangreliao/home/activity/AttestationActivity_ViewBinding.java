/*
 * Connects AttestationActivity's annotated fields and click handler to views found in a source
 * view, and undoes this on unbind. The constructor looks up each required view by id and casts it
 * to the field's type. For each of the five clickable ids, it keeps the view and attaches a
 * DebouncingOnClickListener that forwards to onclick. unbind nulls the fields, removes each
 * listener and drops the kept views. A second call throws because target is already null.
 */
package com.cyveno.chuangshangreliao.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveno.chuangshangreliao.R;

public class AttestationActivity_ViewBinding<T extends AttestationActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; null here marks the binding as
   * released.
   */
  protected T target;

  /**
   * Each of these five fields keeps one clickable view so that unbind can remove its listener.
   */
  private View view2131689614;

  private View view2131689633;

  private View view2131689636;

  private View view2131689637;

  private View view2131689638;

  @UiThread
  public AttestationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_photo = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tv_photo'", TextView.class);
    target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
    // tv_next is both a field and a click target, so the view is found once, cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onclick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view2131689637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_photobackground, "field 'iv_photobackground' and method 'onclick'");
    target.iv_photobackground = Utils.castView(view, R.id.iv_photobackground, "field 'iv_photobackground'", ImageView.class);
    view2131689633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_videobackground, "field 'iv_videobackground' and method 'onclick'");
    target.iv_videobackground = Utils.castView(view, R.id.iv_videobackground, "field 'iv_videobackground'", ImageView.class);
    view2131689636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // back and ll_protocol have no field in the activity; they are found only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    view2131689614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_protocol, "method 'onclick'");
    view2131689638 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_photo = null;
    target.tv_video = null;
    target.tv_next = null;
    target.iv_photo = null;
    target.iv_photobackground = null;
    target.iv_video = null;
    target.iv_videobackground = null;

    // Each listener is removed before its reference is dropped, so these views no longer forward
    // clicks to the activity's onclick.
    view2131689637.setOnClickListener(null);
    view2131689637 = null;
    view2131689633.setOnClickListener(null);
    view2131689633 = null;
    view2131689636.setOnClickListener(null);
    view2131689636 = null;
    view2131689614.setOnClickListener(null);
    view2131689614 = null;
    view2131689638.setOnClickListener(null);
    view2131689638 = null;

    this.target = null;
  }
}
