/*
 * Fits PullToRefreshBase to list and grid views. It passes the adapter and click listener through
 * to the wrapped view and keeps one empty view inside the wrapper frame. It also decides when the
 * view is at its top or bottom, so a pull may begin. A missing or empty adapter counts as ready at
 * both ends, so an empty screen can still be pulled.
 */
package com.cyveno.chuangshangreliao.common.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.cyveno.chuangshangreliao.common.view.pulltorefresh.internal.EmptyViewMethodAccessor;

/**
 * A PullToRefreshBase around a list or grid: the adapter, item clicks and an empty view shown in
 * the list's place while it has no items.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {
    /**
     * The empty view now in the wrapper, kept so the next call can remove it.
     */
    private View emptyView;

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /**
     * Shows newEmptyView over the list whenever the adapter is empty.
     */
    public final void setEmptyView(View newEmptyView) {
        // The wrapper frame holds the list, so an empty view added to it fills the list's area;
        // the list itself shows or hides it as the adapter empties or fills.
        FrameLayout wrapper = getRefreshableViewWrapper();
        if (emptyView != null) {
            wrapper.removeView(emptyView);
        }
        if (newEmptyView != null) {
            newEmptyView.setClickable(true);
            ViewParent parent = newEmptyView.getParent();
            // A view can have only one parent, and addView throws IllegalStateException if it
            // still has one, so it is detached first.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(newEmptyView);
            }
            wrapper.addView(newEmptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        ((EmptyViewMethodAccessor) getRefreshableView()).setEmptyViewInternal(newEmptyView);
        // Remembered even when null, so a later call removes only what is really there.
        emptyView = newEmptyView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        T view = getRefreshableView();
        // With nothing to scroll, a pull can start from any position.
        if (view.getAdapter() == null || view.getAdapter().isEmpty()) {
            return true;
        }
        // Otherwise the first item must be visible, with its top not scrolled above the top
        // padding.
        if (view.getFirstVisiblePosition() > 0) {
            return false;
        }
        View first = view.getChildAt(0);
        // A missing first child, as before layout, counts as ready.
        return first == null || first.getTop() >= view.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        T view = getRefreshableView();
        if (view.getAdapter() == null || view.getAdapter().isEmpty()) {
            return true;
        }
        // The mirror test: for 20 items, position 19 must be visible, with its bottom not below
        // the bottom padding.
        int last = view.getCount() - 1;
        if (view.getLastVisiblePosition() < last) {
            return false;
        }
        View lastChild = view.getChildAt(view.getChildCount() - 1);
        return lastChild == null || lastChild.getBottom() <= view.getHeight() - view.getPaddingBottom();
    }
}
