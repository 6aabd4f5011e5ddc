/*
 * Stand-in for Tencent iLive SDK's AVRootView (com.tencent.ilivesdk.view): the layout of a room's
 * video views, view 0 filling it and views 1 to 9 small sub views in a column (on the right for
 * gravity 2, else on the left) placed by the sub margins, padding and size set. There is no
 * renderer: the views are plain AVVideoViews; the sub views stay hidden, as no remote video comes.
 * The sub-view-created listener is called on the main thread once it is set (the ten views exist
 * from the start). swapVideoView exchanges the places of two views.
 */
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class AVRootView extends FrameLayout {
    public interface onSubViewCreatedListener {
        void onSubViewCreated();
    }

    private static final int VIEWS = 10;
    private final AVVideoView[] views = new AVVideoView[VIEWS];
    private int gravity;
    private int subMarginX;
    private int subMarginY;
    private int subPadding;
    private int subWidth = 120;
    private int subHeight = 160;

    public AVRootView(Context context) {
        this(context, null);
    }

    public AVRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < VIEWS; i++) {
            views[i] = new AVVideoView(context);
            views[i].setVisibility(i == 0 ? View.VISIBLE : View.GONE);
            addView(views[i]);
        }
        place();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        place();
    }

    public void setSubMarginX(int px) {
        subMarginX = px;
        place();
    }

    public void setSubMarginY(int px) {
        subMarginY = px;
        place();
    }

    public void setSubPadding(int px) {
        subPadding = px;
        place();
    }

    public void setSubWidth(int px) {
        subWidth = px;
        place();
    }

    public void setSubHeight(int px) {
        subHeight = px;
        place();
    }

    public void setSubCreatedListener(final onSubViewCreatedListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSubViewCreated();
            }
        });
    }

    /** The view at place index (0 = the main view), or null out of range. */
    public AVVideoView getViewByIndex(int index) {
        return index >= 0 && index < VIEWS ? views[index] : null;
    }

    public void swapVideoView(int a, int b) {
        if (a < 0 || b < 0 || a >= VIEWS || b >= VIEWS || a == b) {
            return;
        }
        AVVideoView v = views[a];
        views[a] = views[b];
        views[b] = v;
        int visA = views[a].getVisibility();
        views[a].setVisibility(views[b].getVisibility());
        views[b].setVisibility(visA);
        place();
    }

    private void place() {
        for (int i = 0; i < VIEWS; i++) {
            LayoutParams lp;
            if (i == 0) {
                lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            } else {
                lp = new LayoutParams(subWidth, subHeight,
                        Gravity.TOP | (gravity == 2 ? Gravity.RIGHT : Gravity.LEFT));
                lp.topMargin = subMarginY + (i - 1) * (subHeight + subPadding);
                if (gravity == 2) {
                    lp.rightMargin = subMarginX;
                } else {
                    lp.leftMargin = subMarginX;
                }
            }
            views[i].setLayoutParams(lp);
        }
        // The main view is drawn first, under the sub views.
        if (indexOfChild(views[0]) != 0) {
            removeView(views[0]);
            addView(views[0], 0);
        }
    }
}
