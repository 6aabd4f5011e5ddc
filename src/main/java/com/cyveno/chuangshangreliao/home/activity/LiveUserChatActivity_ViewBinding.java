// Generated code from Butter Knife. Do not modify!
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
import com.cyveno.chuangshangreliao.common.view.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds LiveUserChatActivity's member photo, ring image and caption into its fields, and routes
 * the tv_hangup and tv_accept clicks to its onclick. The constructor needs the inflated layout,
 * because each required lookup throws when its id is missing. The two button views are kept
 * privately only so unbind can remove their listeners. unbind nulls the fields, then the
 * listeners, then the target, so a second call throws IllegalStateException.
 */
public class LiveUserChatActivity_ViewBinding<T extends LiveUserChatActivity> implements Unbinder {
  protected T target;

  private View view2131690237;

  private View view2131690251;

  @UiThread
  public LiveUserChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ci_look = Utils.findRequiredViewAsType(source, R.id.ci_look, "field 'ci_look'", CircleImageView.class);
    target.iv_living = Utils.findRequiredViewAsType(source, R.id.iv_living, "field 'iv_living'", ImageView.class);
    target.tv_lookname = Utils.findRequiredViewAsType(source, R.id.tv_lookname, "field 'tv_lookname'", TextView.class);
    // The buttons have no fields on the activity, so the plain lookup without a cast is enough.
    view = Utils.findRequiredView(source, R.id.tv_hangup, "method 'onclick'");
    view2131690237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_accept, "method 'onclick'");
    view2131690251 = view;
    // The debouncing listener keeps a quick double tap on accept from reaching onclick twice.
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

    target.ci_look = null;
    target.iv_living = null;
    target.tv_lookname = null;

    // Removing the listeners drops the target each one captured, so the finished call screen is
    // not held by its views.
    view2131690237.setOnClickListener(null);
    view2131690237 = null;
    view2131690251.setOnClickListener(null);
    view2131690251 = null;

    this.target = null;
  }
}
