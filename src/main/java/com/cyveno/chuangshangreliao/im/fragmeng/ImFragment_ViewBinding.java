// Generated code from Butter Knife. Do not modify!
package com.cyveno.chuangshangreliao.im.fragmeng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cyveno.chuangshangreliao.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ImFragment's list and empty-text views from the inflated layout and clears them again on
 * unbind. ButterKnife.bind in onCreateView creates it.
 */
public class ImFragment_ViewBinding<T extends ImFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ImFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view has another type; the quoted field name is
    // used in the error message.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list = null;
    target.tv_empty = null;

    this.target = null;
  }
}
