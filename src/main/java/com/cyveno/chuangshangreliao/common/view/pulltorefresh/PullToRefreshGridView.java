/*
 * Puts a GridView, built from the outer view's XML attributes, inside the pull-to-refresh frame.
 * setEmptyView calls on the inner grid are routed to the outer view, which places the empty view
 * in its wrapper. The outer view then registers it with GridView through setEmptyViewInternal.
 */
package com.cyveno.chuangshangreliao.common.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.cyveno.chuangshangreliao.common.view.pulltorefresh.internal.EmptyViewMethodAccessor;

/**
 * A GridView that can be pulled to refresh (down) and to load more (up).
 */
public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        return new InternalGridView(context, attrs);
    }

    /**
     * Implements the accessor so the outer view can reach GridView's own setEmptyView.
     */
    class InternalGridView extends GridView implements EmptyViewMethodAccessor {

        public InternalGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setEmptyView(View emptyView) {
            // Routing through the outer view keeps the empty view inside the wrapper frame,
            // wherever the call starts.
            PullToRefreshGridView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            // Called from PullToRefreshAdapterViewBase.setEmptyView; calling the outer method here
            // instead would loop between the two.
            super.setEmptyView(emptyView);
        }
    }
}
