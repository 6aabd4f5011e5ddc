/*
 * Stacks a header, the wrapped view T inside a frame, and a footer in a vertical LinearLayout
 * whose negative padding hides the header above and the footer below. Touches pass through to T
 * until it is at an end that mode allows and a mostly vertical move past the touch slop begins.
 * Then this layout takes the gesture and scrolls itself by half the finger travel, switching that
 * end's label between pull and release as the scroll crosses loadingHeight. A release past that
 * height sets REFRESHING, settles the scroll at one header height and calls the listener;
 * onRefreshComplete() resets and scrolls back to 0.
 */
package com.cyveno.chuangshangreliao.common.view.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.internal.LoadingLayout;

/**
 * A view T that can be pulled down at its start (refresh) and up at its end (load more). Pulled
 * past the height of the header (footer), it refreshes on release: the header stays shown and the
 * listener is called, until onRefreshComplete() scrolls it away again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Which ends may be pulled; the default is PULL_FROM_START.
     */
    public enum Mode {
        /** Pulling down at the start only. */
        PULL_FROM_START,
        /** Pulling up at the end only. */
        PULL_FROM_END,
        /**
         * Both ends may be pulled, and the direction of the first move decides which one.
         */
        BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * On a refreshing release, the pull-down method is called if the start was pulled and the
     * pull-up method if the end was.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Finger travel is divided by this, so the content moves half as far as the finger.
     */
    private static final float FRICTION = 2.0f;
    /**
     * Height of the header and the footer, and the scroll needed before a release refreshes.
     */
    private static final int HEADER_HEIGHT_DP = 60;

    /**
     * Pull states; setState() mirrors each onto the header's or footer's label.
     */
    private static final int RESET = 0;
    private static final int PULL_TO_REFRESH = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;

    private T refreshableView;
    private FrameLayout refreshableViewWrapper;
    private LoadingLayout header;
    private LoadingLayout footer;
    private int loadingHeight;
    private int touchSlop;

    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> onRefreshListener;
    /**
     * PULL_TO_REFRESH and RELEASE_TO_REFRESH are set only during a drag; a release always moves to
     * REFRESHING or RESET.
     */
    private int state = RESET;
    /** Which end is being pulled: true for the start (header). */
    private boolean pullingStart;
    /**
     * Set once a pull is recognised and cleared when the gesture ends; while set, the whole
     * gesture belongs to this layout.
     */
    private boolean beingDragged;
    /**
     * initialY is where the pull was recognised, so the scroll grows from zero; lastX and lastY
     * are the earlier point that moves are measured from.
     */
    private float initialY, lastX, lastY;
    /**
     * The smooth scroll in progress, if any; it is cancelled before any new scroll so two never
     * fight.
     */
    private ValueAnimator animator;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60 dp rounded to whole pixels: at density 2.75 that is 165 + 0.5, which truncates to
        // 165.
        loadingHeight = (int) (HEADER_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);

        refreshableView = createRefreshableView(context, attrs);
        // The wrapped view is built from this view's attributes and may carry its id; clearing it
        // leaves that id naming this layout alone.
        refreshableView.setId(View.NO_ID);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        header = new LoadingLayout(context, context.getString(R.string.pull_to_refresh_pull_label),
                context.getString(R.string.pull_to_refresh_release_label), context.getString(R.string.pull_to_refresh_refreshing_label));
        footer = new LoadingLayout(context, context.getString(R.string.pull_to_refresh_from_bottom_pull_label),
                context.getString(R.string.pull_to_refresh_from_bottom_release_label), context.getString(R.string.pull_to_refresh_refreshing_label));
        // Calls super because this class's addView sends children into T.
        super.addView(header, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, loadingHeight));
        // Height 0 with weight 1 gives the wrapper all the space the header and footer leave.
        super.addView(refreshableViewWrapper, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        super.addView(footer, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, loadingHeight));
        // Header and footer sit just outside the visible area; scrolling this layout shows them.
        setPadding(0, -loadingHeight, 0, -loadingHeight);
    }

    /**
     * The wrapped view, made from this view's XML attributes.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when T shows its first item / its top, so a pull down can start.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * True when T shows its last item / its bottom, so a pull up can start.
     */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    protected FrameLayout getRefreshableViewWrapper() {
        return refreshableViewWrapper;
    }

    /**
     * Children given in XML go into the wrapped view.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // ViewGroup's shorter addView overloads end up in this one, so any child added from
        // outside goes into T or fails.
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return state == REFRESHING;
    }

    /**
     * The refresh is over: the header (footer) goes away.
     */
    public void onRefreshComplete() {
        // Nothing to undo when already reset, so the animation is not restarted.
        if (state != RESET) {
            setState(RESET);
            // At scroll 0 the negative padding hides the header and footer again.
            scrollSmoothlyTo(0);
        }
    }

    public ILoadingLayout getHeaderLayout() {
        return header;
    }

    public ILoadingLayout getFooterLayout() {
        return footer;
    }

    private boolean readyForPull() {
        // True when any end that mode allows is at its limit; which direction the finger moves is
        // checked later.
        return (mode.allowsStart() && isReadyForPullStart()) || (mode.allowsEnd() && isReadyForPullEnd());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing, every touch goes to the children, so T can still scroll.
        if (state == REFRESHING) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            // An ended gesture clears the drag so the next one starts fresh.
            beingDragged = false;
            return false;
        }
        // Keeps the gesture once a drag has been claimed.
        if (action != MotionEvent.ACTION_DOWN && beingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                lastX = event.getX();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (readyForPull()) {
                    float y = event.getY();
                    float dy = y - lastY;
                    float dx = Math.abs(event.getX() - lastX);
                    // lastY is not updated here, so dy and dx run from the down point. The move
                    // must pass the slop and be more vertical than horizontal: with slop 24, dy 30
                    // and dx 10 qualify, while dy 30 and dx 40 do not.
                    if (Math.abs(dy) > touchSlop && Math.abs(dy) > dx) {
                        // A downward move needs the start allowed and ready, an upward move the
                        // end; a move that fits neither leaves the gesture to T.
                        if (dy >= 1f && mode.allowsStart() && isReadyForPullStart()) {
                            pullingStart = true;
                            beingDragged = true;
                        } else if (dy <= -1f && mode.allowsEnd() && isReadyForPullEnd()) {
                            pullingStart = false;
                            beingDragged = true;
                        }
                        if (beingDragged) {
                            // Rebasing at the point of recognition starts the scroll from zero
                            // instead of jumping by the slop distance.
                            initialY = lastY = y;
                        }
                    }
                }
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (state == REFRESHING) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached here when no child took the touch (an empty list, its empty view).
                if (readyForPull()) {
                    // Records the start point; returning true sends the rest of the gesture here.
                    initialY = lastY = event.getY();
                    lastX = event.getX();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                // The same recognition as in onInterceptTouchEvent, without the horizontal test.
                if (!beingDragged) {
                    float dy = event.getY() - lastY;
                    if (Math.abs(dy) > touchSlop) {
                        if (dy > 0 && mode.allowsStart() && isReadyForPullStart()) {
                            pullingStart = true;
                            beingDragged = true;
                        } else if (dy < 0 && mode.allowsEnd() && isReadyForPullEnd()) {
                            pullingStart = false;
                            beingDragged = true;
                        }
                        if (beingDragged) {
                            // lastY is set just below for every drag move.
                            initialY = event.getY();
                        }
                    }
                }
                if (beingDragged) {
                    lastY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // Only a release past loadingHeight refreshes; a shorter pull springs back.
                    if (state == RELEASE_TO_REFRESH) {
                        setState(REFRESHING);
                        // The header lies above the content, so a negative scroll reveals it and a
                        // positive one the footer; the scroll settles at exactly one header
                        // height, keeping it fully shown.
                        scrollSmoothlyTo(pullingStart ? -loadingHeight : loadingHeight);
                        callRefreshListener();
                    } else {
                        setState(RESET);
                        scrollSmoothlyTo(0);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    private void pullEvent() {
        int scroll;
        if (pullingStart) {
            // Pulling down puts the finger below initialY, so the difference is negative: 300 px
            // down gives -150. Moving back above the start clamps at 0 rather than revealing the
            // footer.
            scroll = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
        } else {
            // The mirror for the footer: a positive scroll, clamped at 0.
            scroll = Math.round(Math.max(initialY - lastY, 0) / FRICTION);
        }
        if (animator != null) {
            // Stops a spring-back still running, so it does not overwrite the drag.
            animator.cancel();
        }
        scrollTo(0, scroll);
        if (scroll != 0) {
            // With loadingHeight 165, a 340 px pull gives -170 and RELEASE_TO_REFRESH, and easing
            // back to 320 px gives -160 and PULL_TO_REFRESH; at 0 the state is left as it was.
            setState(Math.abs(scroll) >= loadingHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
        }
    }

    private void setState(int newState) {
        state = newState;
        // pullingStart picks the end whose label changes; RESET clears both, since either may have
        // been changed.
        LoadingLayout layout = pullingStart ? header : footer;
        switch (newState) {
            case RESET:
                header.reset();
                footer.reset();
                break;
            case PULL_TO_REFRESH:
                layout.pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                layout.releaseToRefresh();
                break;
            case REFRESHING:
                layout.refreshing();
                break;
        }
    }

    private void callRefreshListener() {
        if (onRefreshListener != null) {
            // The direction recorded when the drag began picks the callback.
            if (pullingStart) {
                onRefreshListener.onPullDownToRefresh(this);
            } else {
                onRefreshListener.onPullUpToRefresh(this);
            }
        }
    }

    private void scrollSmoothlyTo(int y) {
        if (animator != null) {
            animator.cancel();
        }
        // Animates from the current scroll to the target over 200 ms, applying each value with
        // scrollTo.
        animator = ValueAnimator.ofInt(getScrollY(), y);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
