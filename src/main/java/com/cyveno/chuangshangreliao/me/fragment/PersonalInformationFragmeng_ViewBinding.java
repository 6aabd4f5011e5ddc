/*
 * Connects a PersonalInformationFragmeng to the views of its layout. The constructor looks up each
 * listed view id under the given source view and stores it in the matching target field. It also
 * attaches click handlers to three views, and all three forward to the target's Onclick. The
 * binder keeps the target and those three views so that unbind can later null every field and
 * detach the handlers. The constructor runs once, and unbind may run only once per instance,
 * because a second call throws.
 */
package com.cyveno.chuangshangreliao.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.view.MyGridView;

/**
 * The type bound lets the same binder serve subclasses of the fragment, since every field write
 * goes through T.
 */
public class PersonalInformationFragmeng_ViewBinding<T extends PersonalInformationFragmeng> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how unbind detects a repeated call.
   */
  protected T target;

  /**
   * The click-bound ll_privacyphoto view, kept only so unbind can remove its listener.
   */
  private View view2131690068;

  /**
   * The click-bound ll_describe view, kept for the same reason.
   */
  private View view2131689906;

  /**
   * The click-bound ll_photo view, which has no field on the target, so this reference is the only
   * one the binder holds.
   */
  private View view2131689726;

  @UiThread
  public PersonalInformationFragmeng_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, with the quoted field text in its message, if the id is not found under
    // source or the view is not of the requested class. A layout change that drops or retypes a
    // view therefore fails here at bind time rather than later.
    target.ll_photo1 = Utils.findRequiredViewAsType(source, R.id.ll_photo1, "field 'll_photo1'", LinearLayout.class);
    target.ll_photo2 = Utils.findRequiredViewAsType(source, R.id.ll_photo2, "field 'll_photo2'", LinearLayout.class);
    target.ll_photo3 = Utils.findRequiredViewAsType(source, R.id.ll_photo3, "field 'll_photo3'", LinearLayout.class);
    target.ll_photo4 = Utils.findRequiredViewAsType(source, R.id.ll_photo4, "field 'll_photo4'", LinearLayout.class);
    // Views that take both a field and a click are found first as a plain View and then cast, so
    // one lookup serves both purposes; the description also names the method, so a missing view's
    // error mentions the click binding.
    view = Utils.findRequiredView(source, R.id.ll_privacyphoto, "field 'll_privacyphoto' and method 'Onclick'");
    target.ll_privacyphoto = Utils.castView(view, R.id.ll_privacyphoto, "field 'll_privacyphoto'", LinearLayout.class);
    view2131690068 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still pending, so quick double taps reach Onclick once. Onclick receives the
    // tapped view, which is its only clue to which of the three was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.ll_privacyphoto1 = Utils.findRequiredViewAsType(source, R.id.ll_privacyphoto1, "field 'll_privacyphoto1'", LinearLayout.class);
    target.ll_privacyphoto2 = Utils.findRequiredViewAsType(source, R.id.ll_privacyphoto2, "field 'll_privacyphoto2'", LinearLayout.class);
    target.ll_privacyphoto3 = Utils.findRequiredViewAsType(source, R.id.ll_privacyphoto3, "field 'll_privacyphoto3'", LinearLayout.class);
    target.ll_privacyphoto4 = Utils.findRequiredViewAsType(source, R.id.ll_privacyphoto4, "field 'll_privacyphoto4'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_describe, "field 'll_describe' and method 'Onclick'");
    target.ll_describe = Utils.castView(view, R.id.ll_describe, "field 'll_describe'", LinearLayout.class);
    view2131689906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.ll_describe1 = Utils.findRequiredViewAsType(source, R.id.ll_describe1, "field 'll_describe1'", LinearLayout.class);
    target.ll_describe2 = Utils.findRequiredViewAsType(source, R.id.ll_describe2, "field 'll_describe2'", LinearLayout.class);
    target.ll_describe3 = Utils.findRequiredViewAsType(source, R.id.ll_describe3, "field 'll_describe3'", LinearLayout.class);
    target.iv_photo1 = Utils.findRequiredViewAsType(source, R.id.iv_photo1, "field 'iv_photo1'", ImageView.class);
    target.iv_photo2 = Utils.findRequiredViewAsType(source, R.id.iv_photo2, "field 'iv_photo2'", ImageView.class);
    target.iv_photo3 = Utils.findRequiredViewAsType(source, R.id.iv_photo3, "field 'iv_photo3'", ImageView.class);
    target.iv_photo4 = Utils.findRequiredViewAsType(source, R.id.iv_photo4, "field 'iv_photo4'", ImageView.class);
    target.rl_privacyphoto1 = Utils.findRequiredViewAsType(source, R.id.rl_privacyphoto1, "field 'rl_privacyphoto1'", RelativeLayout.class);
    target.rl_privacyphoto2 = Utils.findRequiredViewAsType(source, R.id.rl_privacyphoto2, "field 'rl_privacyphoto2'", RelativeLayout.class);
    target.rl_privacyphoto3 = Utils.findRequiredViewAsType(source, R.id.rl_privacyphoto3, "field 'rl_privacyphoto3'", RelativeLayout.class);
    target.rl_privacyphoto4 = Utils.findRequiredViewAsType(source, R.id.rl_privacyphoto4, "field 'rl_privacyphoto4'", RelativeLayout.class);
    target.iv_privacyphoto1 = Utils.findRequiredViewAsType(source, R.id.iv_privacyphoto1, "field 'iv_privacyphoto1'", ImageView.class);
    target.iv_privacyphoto2 = Utils.findRequiredViewAsType(source, R.id.iv_privacyphoto2, "field 'iv_privacyphoto2'", ImageView.class);
    target.iv_privacyphoto3 = Utils.findRequiredViewAsType(source, R.id.iv_privacyphoto3, "field 'iv_privacyphoto3'", ImageView.class);
    target.iv_privacyphoto4 = Utils.findRequiredViewAsType(source, R.id.iv_privacyphoto4, "field 'iv_privacyphoto4'", ImageView.class);
    target.iv_lock_image1 = Utils.findRequiredViewAsType(source, R.id.iv_lock_image1, "field 'iv_lock_image1'", ImageView.class);
    target.iv_lock_image2 = Utils.findRequiredViewAsType(source, R.id.iv_lock_image2, "field 'iv_lock_image2'", ImageView.class);
    target.iv_lock_image3 = Utils.findRequiredViewAsType(source, R.id.iv_lock_image3, "field 'iv_lock_image3'", ImageView.class);
    target.iv_lock_image4 = Utils.findRequiredViewAsType(source, R.id.iv_lock_image4, "field 'iv_lock_image4'", ImageView.class);
    target.iv_describe1 = Utils.findRequiredViewAsType(source, R.id.iv_describe1, "field 'iv_describe1'", ImageView.class);
    target.iv_describe2 = Utils.findRequiredViewAsType(source, R.id.iv_describe2, "field 'iv_describe2'", ImageView.class);
    target.iv_describe3 = Utils.findRequiredViewAsType(source, R.id.iv_describe3, "field 'iv_describe3'", ImageView.class);
    target.iv_describe4 = Utils.findRequiredViewAsType(source, R.id.iv_describe4, "field 'iv_describe4'", ImageView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
    target.tv_character = Utils.findRequiredViewAsType(source, R.id.tv_character, "field 'tv_character'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_constellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tv_constellation'", TextView.class);
    target.tv_hometown = Utils.findRequiredViewAsType(source, R.id.tv_hometown, "field 'tv_hometown'", TextView.class);
    target.tv_high = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tv_high'", TextView.class);
    target.tv_part = Utils.findRequiredViewAsType(source, R.id.tv_part, "field 'tv_part'", TextView.class);
    target.tv_gift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tv_gift'", TextView.class);
    target.ll_gift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'll_gift'", LinearLayout.class);
    target.mygridview = Utils.findRequiredViewAsType(source, R.id.mygridview, "field 'mygridview'", MyGridView.class);
    // ll_photo is bound only for its click, so no target field receives it.
    view = Utils.findRequiredView(source, R.id.ll_photo, "method 'Onclick'");
    view2131689726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and the field clearing work on one reference.
    T target = this.target;
    // A second unbind lands here, because the first one set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the fragment drop its references to the view tree, so old views are
    // not kept alive through it.
    target.ll_photo1 = null;
    target.ll_photo2 = null;
    target.ll_photo3 = null;
    target.ll_photo4 = null;
    target.ll_privacyphoto = null;
    target.ll_privacyphoto1 = null;
    target.ll_privacyphoto2 = null;
    target.ll_privacyphoto3 = null;
    target.ll_privacyphoto4 = null;
    target.ll_describe = null;
    target.ll_describe1 = null;
    target.ll_describe2 = null;
    target.ll_describe3 = null;
    target.iv_photo1 = null;
    target.iv_photo2 = null;
    target.iv_photo3 = null;
    target.iv_photo4 = null;
    target.rl_privacyphoto1 = null;
    target.rl_privacyphoto2 = null;
    target.rl_privacyphoto3 = null;
    target.rl_privacyphoto4 = null;
    target.iv_privacyphoto1 = null;
    target.iv_privacyphoto2 = null;
    target.iv_privacyphoto3 = null;
    target.iv_privacyphoto4 = null;
    target.iv_lock_image1 = null;
    target.iv_lock_image2 = null;
    target.iv_lock_image3 = null;
    target.iv_lock_image4 = null;
    target.iv_describe1 = null;
    target.iv_describe2 = null;
    target.iv_describe3 = null;
    target.iv_describe4 = null;
    target.tv_id = null;
    target.tv_sex = null;
    target.tv_signature = null;
    target.tv_character = null;
    target.tv_age = null;
    target.tv_constellation = null;
    target.tv_hometown = null;
    target.tv_high = null;
    target.tv_part = null;
    target.tv_gift = null;
    target.ll_gift = null;
    target.mygridview = null;

    // Listeners are detached here as well, since each anonymous listener captures target and would
    // otherwise keep the fragment reachable from the views.
    view2131690068.setOnClickListener(null);
    view2131690068 = null;
    view2131689906.setOnClickListener(null);
    view2131689906 = null;
    view2131689726.setOnClickListener(null);
    view2131689726 = null;

    // From here on a further unbind call throws.
    this.target = null;
  }
}
