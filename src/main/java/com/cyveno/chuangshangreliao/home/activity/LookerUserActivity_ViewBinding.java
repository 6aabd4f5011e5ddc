// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.home.activity;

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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a LookerUserActivity's view fields from a layout root and sends clicks on fourteen views
 * to its single onclick method; unbind must run before the activity is discarded, and after that
 * this instance cannot be used again.
 */
public class LookerUserActivity_ViewBinding<T extends LookerUserActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as its sign that clearing has
   * already happened.
   */
  protected T target;

  /**
   * Each private View field holds one clickable view so unbind can remove its listener; views that
   * only fill a target field and get no listener have no such field.
   */
  private View view2131690320;

  private View view2131690323;

  private View view2131690318;

  private View view2131690246;

  private View view2131690244;

  private View view2131690245;

  private View view2131690331;

  private View view2131690334;

  private View view2131690332;

  private View view2131690333;

  private View view2131690313;

  private View view2131690310;

  private View view2131690314;

  private View view2131690311;

  /**
   * Must run on the main thread. Views are looked up in the order below and target fields are
   * assigned as it goes, so a missing required view throws partway through, leaving the fields and
   * listeners set before that point in place.
   */
  @UiThread
  public LookerUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every clickable view, so its value is copied into the matching
    // private field before the next lookup overwrites it.
    View view;
    // findRequiredView throws IllegalStateException when source has no view with this id, and uses
    // the quoted text to name the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.describe_linearlayout, "field 'describe_linearlayout' and method 'onclick'");
    // castView throws if the view found is not a LinearLayout, so changing the widget type in the
    // layout without changing the field breaks binding here.
    target.describe_linearlayout = Utils.castView(view, R.id.describe_linearlayout, "field 'describe_linearlayout'", LinearLayout.class);
    view2131690320 = view;
    // DebouncingOnClickListener drops further clicks on any view bound this way until a runnable
    // it posts to the view has run, so a quick double tap reaches onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same onclick and passes in the clicked
        // view, which is the only way that method can tell the fourteen sources apart.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamic_linearlayout, "field 'dynamic_linearlayout' and method 'onclick'");
    target.dynamic_linearlayout = Utils.castView(view, R.id.dynamic_linearlayout, "field 'dynamic_linearlayout'", LinearLayout.class);
    view2131690323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_linearlayout, "field 'rank_linearlayout' and method 'onclick'");
    target.rank_linearlayout = Utils.castView(view, R.id.rank_linearlayout, "field 'rank_linearlayout'", LinearLayout.class);
    view2131690318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_linearlayout, "field 'me_linearlayout' and method 'onclick'");
    target.me_linearlayout = Utils.castView(view, R.id.me_linearlayout, "field 'me_linearlayout'", LinearLayout.class);
    view2131690246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // loginbottom and loginbottom2 get no listener, so they need no private field, and unbind only
    // nulls them on the target.
    target.loginbottom = Utils.findRequiredViewAsType(source, R.id.loginbottom, "field 'loginbottom'", LinearLayout.class);
    target.loginbottom2 = Utils.findRequiredViewAsType(source, R.id.loginbottom2, "field 'loginbottom2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_linearlayout, "field 'home_linearlayout' and method 'onclick'");
    target.home_linearlayout = Utils.castView(view, R.id.home_linearlayout, "field 'home_linearlayout'", LinearLayout.class);
    view2131690244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_linearlayout, "field 'message_linearlayout' and method 'onclick'");
    target.message_linearlayout = Utils.castView(view, R.id.message_linearlayout, "field 'message_linearlayout'", LinearLayout.class);
    view2131690245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // homebottom and homebottom3 are bound the same listener-free way as loginbottom.
    target.homebottom = Utils.findRequiredViewAsType(source, R.id.homebottom, "field 'homebottom'", LinearLayout.class);
    target.homebottom3 = Utils.findRequiredViewAsType(source, R.id.homebottom3, "field 'homebottom3'", LinearLayout.class);
    // home3, me3, message3 and near3 follow the same pattern as the views above: a target field, a
    // private copy and a debounced listener that calls onclick.
    view = Utils.findRequiredView(source, R.id.home3_linearlayout, "field 'home3_linearlayout' and method 'onclick'");
    target.home3_linearlayout = Utils.castView(view, R.id.home3_linearlayout, "field 'home3_linearlayout'", LinearLayout.class);
    view2131690331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me3_linearlayout, "field 'me3_linearlayout' and method 'onclick'");
    target.me3_linearlayout = Utils.castView(view, R.id.me3_linearlayout, "field 'me3_linearlayout'", LinearLayout.class);
    view2131690334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message3_linearlayout, "field 'message3_linearlayout' and method 'onclick'");
    target.message3_linearlayout = Utils.castView(view, R.id.message3_linearlayout, "field 'message3_linearlayout'", LinearLayout.class);
    view2131690332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.near3_linearlayout, "field 'near3_linearlayout' and method 'onclick'");
    target.near3_linearlayout = Utils.castView(view, R.id.near3_linearlayout, "field 'near3_linearlayout'", LinearLayout.class);
    view2131690333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The message count text and the icon and label views are lookups only; nothing here changes
    // their content.
    target.tv_messagenumber = Utils.findRequiredViewAsType(source, R.id.tv_messagenumber, "field 'tv_messagenumber'", TextView.class);
    target.iv_home = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'iv_home'", ImageView.class);
    target.iv_rank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'iv_rank'", ImageView.class);
    target.iv_describe = Utils.findRequiredViewAsType(source, R.id.iv_describe, "field 'iv_describe'", ImageView.class);
    target.iv_dynamic = Utils.findRequiredViewAsType(source, R.id.iv_dynamic, "field 'iv_dynamic'", ImageView.class);
    target.iv_message = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'iv_message'", ImageView.class);
    target.iv_me = Utils.findRequiredViewAsType(source, R.id.iv_me, "field 'iv_me'", ImageView.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    target.tv_dynamic = Utils.findRequiredViewAsType(source, R.id.tv_dynamic, "field 'tv_dynamic'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_me = Utils.findRequiredViewAsType(source, R.id.tv_me, "field 'tv_me'", TextView.class);
    // tv_login, login_linearlayout, tv_tourist and tourist_linearlayout carry only a listener and
    // have no target field, so the private fields are the only references this binder keeps to
    // them.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onclick'");
    view2131690313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_linearlayout, "method 'onclick'");
    view2131690310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tourist, "method 'onclick'");
    view2131690314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tourist_linearlayout, "method 'onclick'");
    view2131690311 = view;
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
    // Read once into a local so the null check and the nulling below act on the same object.
    T target = this.target;
    // A second call finds target already null and throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 26 bound target fields are set to null so the activity no longer holds the views once it
    // is torn down.
    target.describe_linearlayout = null;
    target.dynamic_linearlayout = null;
    target.rank_linearlayout = null;
    target.me_linearlayout = null;
    target.loginbottom = null;
    target.loginbottom2 = null;
    target.home_linearlayout = null;
    target.message_linearlayout = null;
    target.homebottom = null;
    target.homebottom3 = null;
    target.home3_linearlayout = null;
    target.me3_linearlayout = null;
    target.message3_linearlayout = null;
    target.near3_linearlayout = null;
    target.tv_messagenumber = null;
    target.iv_home = null;
    target.iv_rank = null;
    target.iv_describe = null;
    target.iv_dynamic = null;
    target.iv_message = null;
    target.iv_me = null;
    target.tv_home = null;
    target.tv_describe = null;
    target.tv_dynamic = null;
    target.tv_message = null;
    target.tv_me = null;

    // Each anonymous listener captured target, so clearing it from its view stops that view from
    // keeping the activity reachable; the private field is then nulled too.
    view2131690320.setOnClickListener(null);
    view2131690320 = null;
    view2131690323.setOnClickListener(null);
    view2131690323 = null;
    view2131690318.setOnClickListener(null);
    view2131690318 = null;
    view2131690246.setOnClickListener(null);
    view2131690246 = null;
    view2131690244.setOnClickListener(null);
    view2131690244 = null;
    view2131690245.setOnClickListener(null);
    view2131690245 = null;
    view2131690331.setOnClickListener(null);
    view2131690331 = null;
    view2131690334.setOnClickListener(null);
    view2131690334 = null;
    view2131690332.setOnClickListener(null);
    view2131690332 = null;
    view2131690333.setOnClickListener(null);
    view2131690333 = null;
    view2131690313.setOnClickListener(null);
    view2131690313 = null;
    view2131690310.setOnClickListener(null);
    view2131690310 = null;
    view2131690314.setOnClickListener(null);
    view2131690314 = null;
    view2131690311.setOnClickListener(null);
    view2131690311 = null;

    // Set last; from here on unbind throws, and the binder holds no reference to the activity.
    this.target = null;
  }
}
