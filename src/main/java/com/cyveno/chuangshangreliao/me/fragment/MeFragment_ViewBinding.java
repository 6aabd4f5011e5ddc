// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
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
 * Binds MeFragment's views: seventeen are written into target fields, and nineteen clickable
 * views, six of them also target fields, send debounced clicks to the single target.onclick;
 * unbind nulls the fields and detaches every listener. Typed on T so a subclass of the fragment
 * can reuse it.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what rejects a second unbind.
   */
  protected T target;

  /**
   * Nineteen fields, one per clickable view; thirteen of those views have no field on the
   * fragment, so these are the only handles unbind has for them.
   */
  private View view2131689903;

  private View view2131690052;

  private View view2131689619;

  private View view2131689716;

  private View view2131690050;

  private View view2131689904;

  private View view2131689896;

  private View view2131689795;

  private View view2131689702;

  private View view2131689900;

  private View view2131689901;

  private View view2131689902;

  private View view2131689905;

  private View view2131690053;

  private View view2131689712;

  private View view2131689907;

  private View view2131689908;

  private View view2131690048;

  private View view2131689711;

  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable lookup; its current value is copied into a view field before the
    // next lookup overwrites it.
    View view;
    // The fragment's root layout, stored for the fragment's use but given no click handling.
    target.fragment_me = Utils.findRequiredViewAsType(source, R.id.fragment_me, "field 'fragment_me'", LinearLayout.class);
    // Fetched untyped so the same reference fills target.ll_dynamic after the LinearLayout cast
    // and is kept for detaching.
    view = Utils.findRequiredView(source, R.id.ll_dynamic, "field 'll_dynamic' and method 'onclick'");
    target.ll_dynamic = Utils.castView(view, R.id.ll_dynamic, "field 'll_dynamic'", LinearLayout.class);
    view2131689903 = view;
    // Butter Knife's debounce: the first click disables clicks on all debounced views, posts a
    // re-enable to the main looper, then calls doClick; clicks before that post runs are dropped.
    // Nineteen views share target.onclick, so it can only tell them apart through p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_medata, "field 'll_medata' and method 'onclick'");
    target.ll_medata = Utils.castView(view, R.id.ll_medata, "field 'll_medata'", LinearLayout.class);
    view2131690052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'iv_message' and method 'onclick'");
    target.iv_message = Utils.castView(view, R.id.iv_message, "field 'iv_message'", ImageView.class);
    view2131689619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Display-only views from iv_vip through tv_integrity are type-checked and stored; a
    // mismatched class throws from findRequiredViewAsType.
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_gold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tv_gold'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_integrity = Utils.findRequiredViewAsType(source, R.id.tv_integrity, "field 'tv_integrity'", TextView.class);
    // tv_attention and tv_fans both show data and take clicks, so each needs a target field and a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tv_attention' and method 'onclick'");
    target.tv_attention = Utils.castView(view, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    view2131689716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans, "field 'tv_fans' and method 'onclick'");
    target.tv_fans = Utils.castView(view, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    view2131690050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Four more display-only labels with no listeners.
    target.tv_ran = Utils.findRequiredViewAsType(source, R.id.tv_ran, "field 'tv_ran'", TextView.class);
    target.tv_privilege = Utils.findRequiredViewAsType(source, R.id.tv_privilege, "field 'tv_privilege'", TextView.class);
    target.tv_versions = Utils.findRequiredViewAsType(source, R.id.tv_versions, "field 'tv_versions'", TextView.class);
    target.tv_topbar = Utils.findRequiredViewAsType(source, R.id.tv_topbar, "field 'tv_topbar'", TextView.class);
    // The last clickable view that also gets a target field; the rest are method-only.
    view = Utils.findRequiredView(source, R.id.ll_photograph, "field 'll_photograph' and method 'onclick'");
    target.ll_photograph = Utils.castView(view, R.id.ll_photograph, "field 'll_photograph'", LinearLayout.class);
    view2131689904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // From here each view is bound with the description "method 'onclick'" only, so the fragment
    // receives clicks from it but cannot reach the view itself.
    view = Utils.findRequiredView(source, R.id.ll_gold, "method 'onclick'");
    view2131689896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Method-only bindings still go through findRequiredView, so a missing ll_issue fails
    // construction just as a missing field view would.
    view = Utils.findRequiredView(source, R.id.ll_issue, "method 'onclick'");
    view2131689795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Logout takes the same debounced path; a second tap before the re-enable post runs is
    // dropped, but a later tap calls onclick again.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onclick'");
    view2131689702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // ll_bill through ll_task follow the identical method-only pattern.
    view = Utils.findRequiredView(source, R.id.ll_bill, "method 'onclick'");
    view2131689900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_family, "method 'onclick'");
    view2131689901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite, "method 'onclick'");
    view2131689902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photos, "method 'onclick'");
    view2131689905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'onclick'");
    view2131690053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_suggest, "method 'onclick'");
    view2131689712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal, "method 'onclick'");
    view2131689907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privilege, "method 'onclick'");
    view2131689908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_authentication, "method 'onclick'");
    view2131690048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Last lookup; reaching the end of the constructor means every view field is set, which unbind
    // relies on when it calls setOnClickListener on them.
    view = Utils.findRequiredView(source, R.id.ll_task, "method 'onclick'");
    view2131689711 = view;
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
    // Reads this.target once into a local, which the guard checks and the nulling below writes
    // through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls all seventeen view fields so the fragment holds no references into a view tree that is
    // being torn down.
    target.fragment_me = null;
    target.ll_dynamic = null;
    target.ll_medata = null;
    target.iv_message = null;
    target.iv_vip = null;
    target.iv_head = null;
    target.tv_nickname = null;
    target.tv_gold = null;
    target.tv_id = null;
    target.tv_integrity = null;
    target.tv_attention = null;
    target.tv_fans = null;
    target.tv_ran = null;
    target.tv_privilege = null;
    target.tv_versions = null;
    target.tv_topbar = null;
    target.ll_photograph = null;

    // Each listener captures target; removing it stops a lingering view from keeping the fragment
    // reachable through its click listener.
    view2131689903.setOnClickListener(null);
    view2131689903 = null;
    view2131690052.setOnClickListener(null);
    view2131690052 = null;
    view2131689619.setOnClickListener(null);
    view2131689619 = null;
    view2131689716.setOnClickListener(null);
    view2131689716 = null;
    view2131690050.setOnClickListener(null);
    view2131690050 = null;
    view2131689904.setOnClickListener(null);
    view2131689904 = null;
    // ll_gold's listener is reachable only through this field, since the fragment has no field for
    // it.
    view2131689896.setOnClickListener(null);
    view2131689896 = null;
    view2131689795.setOnClickListener(null);
    view2131689795 = null;
    view2131689702.setOnClickListener(null);
    view2131689702 = null;
    view2131689900.setOnClickListener(null);
    view2131689900 = null;
    view2131689901.setOnClickListener(null);
    view2131689901 = null;
    view2131689902.setOnClickListener(null);
    view2131689902 = null;
    view2131689905.setOnClickListener(null);
    view2131689905 = null;
    view2131690053.setOnClickListener(null);
    view2131690053 = null;
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131689907.setOnClickListener(null);
    view2131689907 = null;
    view2131689908.setOnClickListener(null);
    view2131689908 = null;
    view2131690048.setOnClickListener(null);
    view2131690048 = null;
    view2131689711.setOnClickListener(null);
    view2131689711 = null;

    // Cleared last, after every use, so any later unbind call fails at the guard.
    this.target = null;
  }
}
