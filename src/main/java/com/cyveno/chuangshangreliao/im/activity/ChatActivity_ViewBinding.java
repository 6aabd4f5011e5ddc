// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.im.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.im.view.ChatMoreView;
import com.cyveno.chuangshangreliao.im.view.VoiceSendingView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for ChatActivity: the constructor assigns fourteen view fields from source
 * and routes clicks on seven views to target.onclick; unbind nulls those fields and clears the
 * listeners.
 */
public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
  protected T target;

  private View view2131690077;

  private View view2131690072;

  private View view2131690076;

  private View view2131690074;

  private View view2131690078;

  private View view2131690075;

  private View view2131690055;

  /**
   * Annotated for the main thread; source has to hold every id below, since findRequiredView and
   * findRequiredViewAsType throw when one is missing.
   */
  @UiThread
  public ChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The string names the field and method only for the error raised if iv_more is absent.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onclick'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    view2131690077 = view;
    // Debouncing: a click on any debounced view is ignored until the main looper runs the
    // re-enable posted by the previous click, so a double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click view shares this one target method, which receives the tapped view as its
        // argument.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'iv_send' and method 'onclick'");
    target.iv_send = Utils.castView(view, R.id.iv_send, "field 'iv_send'", ImageView.class);
    view2131690072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sendgift, "field 'iv_sendgift' and method 'onclick'");
    target.iv_sendgift = Utils.castView(view, R.id.iv_sendgift, "field 'iv_sendgift'", ImageView.class);
    view2131690076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Views bound with findRequiredViewAsType, such as et_text and chatmoreview, get no listener
    // and are cast to the given class.
    target.et_text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", EditText.class);
    target.chatmoreview = Utils.findRequiredViewAsType(source, R.id.chatmoreview, "field 'chatmoreview'", ChatMoreView.class);
    // The field is listview but the id looked up is R.id.list; renaming either side must keep this
    // pairing.
    target.listview = Utils.findRequiredViewAsType(source, R.id.list, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_voice, "field 'tv_voice' and method 'onclick'");
    target.tv_voice = Utils.castView(view, R.id.tv_voice, "field 'tv_voice'", TextView.class);
    view2131690074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.voice_sending = Utils.findRequiredViewAsType(source, R.id.voice_sending, "field 'voice_sending'", VoiceSendingView.class);
    target.tv_warn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tv_warn'", TextView.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onclick'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    view2131690078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ll_input = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'll_input'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_immediately_chat2, "field 'iv_immediately_chat2' and method 'onclick'");
    target.iv_immediately_chat2 = Utils.castView(view, R.id.iv_immediately_chat2, "field 'iv_immediately_chat2'", ImageView.class);
    view2131690075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_contacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tv_contacts'", TextView.class);
    // back gets a click handler but no field; its view is held only in the private field so unbind
    // can clear the listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    view2131690055 = view;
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
    // Calling unbind twice fails here, because the first call ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be collected even while the activity object lives on.
    target.iv_more = null;
    target.iv_send = null;
    target.iv_sendgift = null;
    target.et_text = null;
    target.chatmoreview = null;
    target.listview = null;
    target.tv_voice = null;
    target.voice_sending = null;
    target.tv_warn = null;
    target.rl_top = null;
    target.tv_send = null;
    target.ll_input = null;
    target.iv_immediately_chat2 = null;
    target.tv_contacts = null;

    // Each listener captured target, so clearing them breaks the reference from the views back to
    // the activity.
    view2131690077.setOnClickListener(null);
    view2131690077 = null;
    view2131690072.setOnClickListener(null);
    view2131690072 = null;
    view2131690076.setOnClickListener(null);
    view2131690076 = null;
    view2131690074.setOnClickListener(null);
    view2131690074 = null;
    view2131690078.setOnClickListener(null);
    view2131690078 = null;
    view2131690075.setOnClickListener(null);
    view2131690075 = null;
    view2131690055.setOnClickListener(null);
    view2131690055 = null;

    this.target = null;
  }
}
