// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.view.CircleImageView;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.PullToRefreshListView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Constructing this fills the fragment's view fields from the inflated layout and wires its
 * clicks; unbind() undoes both, and only once.
 */
public class MyfimilySubordinateFragmeng_ViewBinding<T extends MyfimilySubordinateFragmeng> implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() is detected.
   */
  protected T target;

  /**
   * The invite-anchor view, kept so unbind() can take back the click listener set on it.
   */
  private View view2131690274;

  private View view2131690275;

  @UiThread
  public MyfimilySubordinateFragmeng_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a layout without the id makes the constructor throw instead of
    // leaving the field null.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.tv_inviteanchor, "field 'tv_inviteanchor' and method 'onclick'");
    target.tv_inviteanchor = Utils.castView(view, R.id.tv_inviteanchor, "field 'tv_inviteanchor'", TextView.class);
    view2131690274 = view;
    // Both invite views call the fragment's single onclick(View), which has to tell them apart by
    // the view it is given. The debouncing listener drops repeated clicks that come in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inviteuser, "field 'tv_inviteuser' and method 'onclick'");
    target.tv_inviteuser = Utils.castView(view, R.id.tv_inviteuser, "field 'tv_inviteuser'", TextView.class);
    view2131690275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing twice is an error, so the owner must call unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment no longer holds any of the bound views.
    target.listview = null;
    target.tv_inviteanchor = null;
    target.tv_inviteuser = null;
    target.circleImageView = null;
    target.tv_nickname = null;
    target.tv_code = null;

    // Each anonymous listener captured the fragment, so removing them also ends the views' hold on
    // it.
    view2131690274.setOnClickListener(null);
    view2131690274 = null;
    view2131690275.setOnClickListener(null);
    view2131690275 = null;

    this.target = null;
  }
}
