// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.view.MyListview;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Created for the fragment's view. The constructor binds the one list field, and unbind() clears
 * both that field and the target; a second unbind() throws.
 */
public class PersonalDynamicFragmeng_ViewBinding<T extends PersonalDynamicFragmeng> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalDynamicFragmeng_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookup: a layout without R.id.listview makes the constructor throw.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;

    this.target = null;
  }
}
