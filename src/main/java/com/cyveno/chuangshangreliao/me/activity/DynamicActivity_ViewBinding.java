// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.view.MyGridView;
import com.cyveno.chuangshangreliao.common.view.MyListview;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.PullToRefreshScrollView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds twenty views of a DynamicActivity to its fields and sends clicks on five of them (iv_head,
 * iv_photo, ll_like, back, tv_send) to its onclick method; unbind undoes both. Because fields are
 * written through the type bound T, the same binder can fill a subclass of DynamicActivity.
 */
public class DynamicActivity_ViewBinding<T extends DynamicActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled only at the end of unbind; unbind reads null here as a sign
   * that it has already run.
   */
  protected T target;

  /**
   * Each view field below holds one click source so that unbind can detach its listener. The
   * anonymous listener captures the constructor's target rather than this field, so clearing
   * target alone would not stop clicks from reaching the activity.
   */
  private View view2131690056;

  private View view2131690078;

  private View view2131690185;

  private View view2131690059;

  private View view2131690144;

  /**
   * Must run on the UI thread once source's layout is in place. Every findRequired call throws
   * IllegalStateException, with the quoted description in its message, when the id is absent or
   * the view is not of the requested class. A layout change that drops or retypes one of these
   * views therefore fails here instead of leaving a null field to fail later.
   */
  @UiThread
  public DynamicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", PullToRefreshScrollView.class);
    // iv_head is both a field and a click source, so it is looked up once, cast for the field, and
    // then kept in view2131690056 for the listener; iv_photo and ll_like follow the same three
    // steps.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onclick'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    view2131690056 = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable it posts to the
    // main thread has run, so a fast double tap calls onclick once. Every listener passes the
    // clicked view, so onclick has to tell its five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ll_private = Utils.findRequiredViewAsType(source, R.id.ll_private, "field 'll_private'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'iv_photo' and method 'onclick'");
    target.iv_photo = Utils.castView(view, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    view2131690078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.iv_lock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'iv_lock'", ImageView.class);
    target.ll_location = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'll_location'", LinearLayout.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_private = Utils.findRequiredViewAsType(source, R.id.tv_private, "field 'tv_private'", TextView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'll_like' and method 'onclick'");
    target.ll_like = Utils.castView(view, R.id.ll_like, "field 'll_like'", LinearLayout.class);
    view2131690185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    // The field is named gridView but the id is gridview; the description string uses the field
    // name, so an error message names the field rather than the id.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", MyGridView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListview.class);
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    // back and tv_send only trigger the method: no field on target is written for them, and the
    // holder field is their only reference.
    view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    view2131690059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onclick'");
    view2131690144 = view;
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
    // A second call finds null and throws, so each binder unbinds at most once.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field written by the constructor, so the activity stops referencing its views;
    // code that reads these fields after unbind gets null.
    target.scrollview = null;
    target.iv_head = null;
    target.iv_vip = null;
    target.tv_nickname = null;
    target.tv_time = null;
    target.iv_more = null;
    target.tv_content = null;
    target.ll_private = null;
    target.iv_photo = null;
    target.iv_lock = null;
    target.ll_location = null;
    target.tv_location = null;
    target.tv_private = null;
    target.iv_play = null;
    target.ll_like = null;
    target.tv_like = null;
    target.tv_comment = null;
    target.gridView = null;
    target.listview = null;
    target.edittext = null;

    // Removing each listener drops the last link from the view to the activity through the
    // captured target; without this step a click queued after unbind could still reach onclick.
    view2131690056.setOnClickListener(null);
    view2131690056 = null;
    view2131690078.setOnClickListener(null);
    view2131690078 = null;
    view2131690185.setOnClickListener(null);
    view2131690185 = null;
    view2131690059.setOnClickListener(null);
    view2131690059 = null;
    view2131690144.setOnClickListener(null);
    view2131690144 = null;

    // Cleared last so that the guard at the top trips on any later call.
    this.target = null;
  }
}
