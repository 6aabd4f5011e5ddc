/*
 * Binds the price-selection screen's views to fields of the activity and sends every click to its
 * single onclick method, then undoes both on unbind. The constructor looks up eight image-and-row
 * pairs by resource id, stores them on the target, and attaches a click listener to each row and
 * to the cancel and save views. Each listener forwards the clicked view to target.onclick, so the
 * activity tells the options apart by id. The clickable views are also kept in private fields so
 * unbind can detach their listeners. After unbind the target reference is null, and a second call
 * throws.
 */
package com.cyveno.chuangshangreliao.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyveno.chuangshangreliao.R;

public class PriceSelectorActivity_ViewBinding<T extends PriceSelectorActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared at the end of unbind; a null value is what marks the
     * bindings as already cleared.
     */
    protected T target;

    /**
     * These references exist so unbind can remove listeners even from views that have no field on
     * the target, such as cancel and save.
     */
    private View ll6View;

    private View ll10View;

    private View ll13View;

    private View ll16View;

    private View ll20View;

    private View ll23View;

    private View ll26View;

    private View ll30View;

    private View tvCancelView;

    private View tvSaveView;

    @UiThread
    public PriceSelectorActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws if the id is absent from the layout or the view is not an ImageView; the quoted
        // description goes into that error message.
        target.iv_6 = Utils.findRequiredViewAsType(source, R.id.iv_6, "field 'iv_6'", ImageView.class);
        // One lookup serves both the field and the click listener: the view is found once, cast
        // for the field, then reused.
        View view = Utils.findRequiredView(source, R.id.ll_6, "field 'll_6' and method 'onclick'");
        target.ll_6 = Utils.castView(view, R.id.ll_6, "field 'll_6'", LinearLayout.class);
        ll6View = view;
        // Debouncing swallows rapid repeat clicks, so a double tap on one row does not call
        // onclick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through unchanged, so onclick can branch on its id to
                // decide which price was chosen.
                target.onclick(p0);
            }
        });
        // Repeats the row pattern for the next price option; every option row is wired the same
        // way.
        target.iv_10 = Utils.findRequiredViewAsType(source, R.id.iv_10, "field 'iv_10'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_10, "field 'll_10' and method 'onclick'");
        target.ll_10 = Utils.castView(view, R.id.ll_10, "field 'll_10'", LinearLayout.class);
        ll10View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.iv_13 = Utils.findRequiredViewAsType(source, R.id.iv_13, "field 'iv_13'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_13, "field 'll_13' and method 'onclick'");
        target.ll_13 = Utils.castView(view, R.id.ll_13, "field 'll_13'", LinearLayout.class);
        ll13View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.iv_16 = Utils.findRequiredViewAsType(source, R.id.iv_16, "field 'iv_16'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_16, "field 'll_16' and method 'onclick'");
        target.ll_16 = Utils.castView(view, R.id.ll_16, "field 'll_16'", LinearLayout.class);
        ll16View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.iv_20 = Utils.findRequiredViewAsType(source, R.id.iv_20, "field 'iv_20'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_20, "field 'll_20' and method 'onclick'");
        target.ll_20 = Utils.castView(view, R.id.ll_20, "field 'll_20'", LinearLayout.class);
        ll20View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.iv_23 = Utils.findRequiredViewAsType(source, R.id.iv_23, "field 'iv_23'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_23, "field 'll_23' and method 'onclick'");
        target.ll_23 = Utils.castView(view, R.id.ll_23, "field 'll_23'", LinearLayout.class);
        ll23View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.iv_26 = Utils.findRequiredViewAsType(source, R.id.iv_26, "field 'iv_26'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_26, "field 'll_26' and method 'onclick'");
        target.ll_26 = Utils.castView(view, R.id.ll_26, "field 'll_26'", LinearLayout.class);
        ll26View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.iv_30 = Utils.findRequiredViewAsType(source, R.id.iv_30, "field 'iv_30'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_30, "field 'll_30' and method 'onclick'");
        target.ll_30 = Utils.castView(view, R.id.ll_30, "field 'll_30'", LinearLayout.class);
        ll30View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // Cancel has no field on the target, so only the listener is bound; the description
        // therefore names the method alone.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onclick'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // Save follows the same listener-only binding as cancel and also routes to onclick.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onclick'");
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    /**
     * Subclasses that override this must call it so these bindings are cleared too.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since every field below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the target's view fields lets the activity drop its references to the layout's
        // views.
        target.iv_6 = null;
        target.ll_6 = null;
        target.iv_10 = null;
        target.ll_10 = null;
        target.iv_13 = null;
        target.ll_13 = null;
        target.iv_16 = null;
        target.ll_16 = null;
        target.iv_20 = null;
        target.ll_20 = null;
        target.iv_23 = null;
        target.ll_23 = null;
        target.iv_26 = null;
        target.ll_26 = null;
        target.iv_30 = null;
        target.ll_30 = null;

        // Each anonymous listener captures the target, so removing it stops the views from keeping
        // the activity reachable.
        ll6View.setOnClickListener(null);
        ll6View = null;
        ll10View.setOnClickListener(null);
        ll10View = null;
        ll13View.setOnClickListener(null);
        ll13View = null;
        ll16View.setOnClickListener(null);
        ll16View = null;
        ll20View.setOnClickListener(null);
        ll20View = null;
        ll23View.setOnClickListener(null);
        ll23View = null;
        ll26View.setOnClickListener(null);
        ll26View = null;
        ll30View.setOnClickListener(null);
        ll30View = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;

        // Cleared last so the guard above sees the bindings as released only after all steps
        // succeed.
        this.target = null;
    }
}
