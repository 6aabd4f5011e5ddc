// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.im.view;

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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binder for a ChatMoreView: the constructor looks up each view in the source
 * hierarchy, stores some on public fields of the target and attaches click listeners, and unbind
 * undoes both. A binder serves one bind and one unbind.
 */
public class ChatMoreView_ViewBinding<T extends ChatMoreView> implements Unbinder {
  /**
   * The ChatMoreView being bound. Null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each of these view fields holds one view that got a click listener, so unbind can detach the
   * listener again. The view is kept here whether or not it is also stored on the target.
   */
  private View view2131690330;

  private View view2131690331;

  private View view2131690332;

  private View view2131690334;

  private View view2131690355;

  private View view2131690228;

  private View view2131690356;

  private View view2131690336;

  private View view2131690338;

  private View view2131690340;

  private View view2131690342;

  private View view2131690344;

  private View view2131690346;

  private View view2131690348;

  private View view2131690350;

  private View view2131690333;

  private View view2131690335;

  /**
   * Must run on the UI thread. Utils.findRequiredView throws IllegalStateException when an id is
   * absent from source, and castView throws when the view has another type. A layout without any
   * of these ids fails here, not later at first use.
   */
  @UiThread
  public ChatMoreView_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every lookup. Each value is copied to its own field before the next
    // lookup replaces it.
    View view;
    // The text only goes into the error message when the view is missing. It names the field and
    // the method so the failure can be traced.
    view = Utils.findRequiredView(source, R.id.ll_immediately_chat, "field 'll_immediately_chat' and method 'OnClick'");
    // ll_immediately_chat is both stored on the target and made clickable. It is looked up once
    // and cast, rather than looked up twice.
    target.ll_immediately_chat = Utils.castView(view, R.id.ll_immediately_chat, "field 'll_immediately_chat'", LinearLayout.class);
    view2131690330 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one from a debounced
    // view is still being handled. A quick double tap therefore calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view. Every bound click in this class goes to the same OnClick, which
        // has to tell the views apart by their id.
        target.OnClick(p0);
      }
    });
    // Field-only views such as ll_chatmore get no listener and no view field. Only the target
    // keeps them.
    target.ll_chatmore = Utils.findRequiredViewAsType(source, R.id.ll_chatmore, "field 'll_chatmore'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_invite_chat, "field 'll_invite_chat' and method 'OnClick'");
    target.ll_invite_chat = Utils.castView(view, R.id.ll_invite_chat, "field 'll_invite_chat'", LinearLayout.class);
    view2131690331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sendgift, "field 'll_sendgift' and method 'OnClick'");
    target.ll_sendgift = Utils.castView(view, R.id.ll_sendgift, "field 'll_sendgift'", LinearLayout.class);
    view2131690332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // ll_gift and the eight gift images below are stored for the target to fill or show. The
    // images themselves are not clickable here.
    target.ll_gift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'll_gift'", LinearLayout.class);
    target.iv_gift1 = Utils.findRequiredViewAsType(source, R.id.iv_gift1, "field 'iv_gift1'", ImageView.class);
    target.iv_gift2 = Utils.findRequiredViewAsType(source, R.id.iv_gift2, "field 'iv_gift2'", ImageView.class);
    target.iv_gift3 = Utils.findRequiredViewAsType(source, R.id.iv_gift3, "field 'iv_gift3'", ImageView.class);
    target.iv_gift4 = Utils.findRequiredViewAsType(source, R.id.iv_gift4, "field 'iv_gift4'", ImageView.class);
    target.iv_gift5 = Utils.findRequiredViewAsType(source, R.id.iv_gift5, "field 'iv_gift5'", ImageView.class);
    target.iv_gift6 = Utils.findRequiredViewAsType(source, R.id.iv_gift6, "field 'iv_gift6'", ImageView.class);
    target.iv_gift7 = Utils.findRequiredViewAsType(source, R.id.iv_gift7, "field 'iv_gift7'", ImageView.class);
    target.iv_gift8 = Utils.findRequiredViewAsType(source, R.id.iv_gift8, "field 'iv_gift8'", ImageView.class);
    // ll_gift_price is stored and clickable, like ll_immediately_chat.
    view = Utils.findRequiredView(source, R.id.ll_gift_price, "field 'll_gift_price' and method 'OnClick'");
    target.ll_gift_price = Utils.castView(view, R.id.ll_gift_price, "field 'll_gift_price'", LinearLayout.class);
    view2131690334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // ll_chongzhi, rl_giftnumber, tv_price and tv_gold are stored only.
    target.ll_chongzhi = Utils.findRequiredViewAsType(source, R.id.ll_chongzhi, "field 'll_chongzhi'", LinearLayout.class);
    target.rl_giftnumber = Utils.findRequiredViewAsType(source, R.id.rl_giftnumber, "field 'rl_giftnumber'", RelativeLayout.class);
    // tv_gift_number is a TextView that is also clickable. Its taps reach OnClick like the layout
    // taps do.
    view = Utils.findRequiredView(source, R.id.tv_gift_number, "field 'tv_gift_number' and method 'OnClick'");
    target.tv_gift_number = Utils.castView(view, R.id.tv_gift_number, "field 'tv_gift_number'", TextView.class);
    view2131690355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_gold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tv_gold'", TextView.class);
    // Method-only bindings such as tv_chongzhi and tv_presenter are kept only in this binder's
    // field. The target receives their clicks but holds no reference to the view.
    view = Utils.findRequiredView(source, R.id.tv_chongzhi, "method 'OnClick'");
    view2131690228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_presenter, "method 'OnClick'");
    view2131690356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // ll_gift1 to ll_gift8 are eight separate clickable containers, bound one by one in order.
    // They are distinct from the iv_gift1 to iv_gift8 images stored above.
    view = Utils.findRequiredView(source, R.id.ll_gift1, "method 'OnClick'");
    view2131690336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gift2, "method 'OnClick'");
    view2131690338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gift3, "method 'OnClick'");
    view2131690340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gift4, "method 'OnClick'");
    view2131690342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gift5, "method 'OnClick'");
    view2131690344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gift6, "method 'OnClick'");
    view2131690346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gift7, "method 'OnClick'");
    view2131690348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gift8, "method 'OnClick'");
    view2131690350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // ll_sendpicture and ll_finger_guessing close the list: 17 views get a listener in all.
    view = Utils.findRequiredView(source, R.id.ll_sendpicture, "method 'OnClick'");
    view2131690333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_finger_guessing, "method 'OnClick'");
    view2131690335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the check and the field clearing work on the same reference.
    T target = this.target;
    // A second unbind fails here, before it would reach setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the target drop its references to the views.
    target.ll_immediately_chat = null;
    target.ll_chatmore = null;
    target.ll_invite_chat = null;
    target.ll_sendgift = null;
    target.ll_gift = null;
    target.iv_gift1 = null;
    target.iv_gift2 = null;
    target.iv_gift3 = null;
    target.iv_gift4 = null;
    target.iv_gift5 = null;
    target.iv_gift6 = null;
    target.iv_gift7 = null;
    target.iv_gift8 = null;
    target.ll_gift_price = null;
    target.ll_chongzhi = null;
    target.rl_giftnumber = null;
    target.tv_gift_number = null;
    target.tv_price = null;
    target.tv_gold = null;

    // Detaching each listener removes the anonymous listener, and with it the reference that
    // listener holds to the target.
    view2131690330.setOnClickListener(null);
    view2131690330 = null;
    view2131690331.setOnClickListener(null);
    view2131690331 = null;
    view2131690332.setOnClickListener(null);
    view2131690332 = null;
    view2131690334.setOnClickListener(null);
    view2131690334 = null;
    view2131690355.setOnClickListener(null);
    view2131690355 = null;
    view2131690228.setOnClickListener(null);
    view2131690228 = null;
    view2131690356.setOnClickListener(null);
    view2131690356 = null;
    view2131690336.setOnClickListener(null);
    view2131690336 = null;
    view2131690338.setOnClickListener(null);
    view2131690338 = null;
    view2131690340.setOnClickListener(null);
    view2131690340 = null;
    view2131690342.setOnClickListener(null);
    view2131690342 = null;
    view2131690344.setOnClickListener(null);
    view2131690344 = null;
    view2131690346.setOnClickListener(null);
    view2131690346 = null;
    view2131690348.setOnClickListener(null);
    view2131690348 = null;
    view2131690350.setOnClickListener(null);
    view2131690350 = null;
    view2131690333.setOnClickListener(null);
    view2131690333 = null;
    view2131690335.setOnClickListener(null);
    view2131690335 = null;

    // Marks this binder as used, so a later unbind throws.
    this.target = null;
  }
}
