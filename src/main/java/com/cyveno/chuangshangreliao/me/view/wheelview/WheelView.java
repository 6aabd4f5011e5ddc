/*
 * Each touch goes to the gesture detector. A drag moves the items directly through doScroll; a
 * fling starts the Scroller, and computeScroll feeds the Scroller's steps into the same doScroll.
 * When the finger lifts or the fling ends, settle() animates the leftover offset to a whole item,
 * and only after that does finishScrolling end the turn. After every doScroll, scrollOffset is
 * less than one item height, because each whole item moved becomes a change of currentItem.
 */
package com.cyveno.chuangshangreliao.me.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: the adapter's items in a column, the current one in the middle band. Dragging or
 * flinging turns the wheel; when it stops it settles on the nearest item. Every change of the
 * current item (0-based index) is reported to the changing listeners, the start and the end of a
 * turn to the scrolling listeners.
 */
public class WheelView extends View {
    private static final int TEXT_SIZE_SP = 18;
    private static final int SETTLE_MS = 200;

    private WheelAdapter adapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;

    /** How far the items are moved from their rest place, in pixels (down is positive). */
    private float scrollOffset;
    /**
     * True from the first drag or fling until finishScrolling, so the start and the end of a turn
     * are each reported once.
     */
    private boolean scrolling;
    /**
     * True while the Scroller is running a settle rather than a fling; computeScroll uses it to
     * tell which of the two has ended.
     */
    private boolean settling;
    /**
     * The Scroller's last Y. Each run of the Scroller starts at 0, so each run resets this to 0
     * and doScroll receives only the step since the previous frame.
     */
    private int lastScrollY;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final Scroller scroller;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xff8c64fb);
        linePaint.setStrokeWidth(2);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling or settle where it is, so the finger carries
                // on from the current offset.
                scroller.forceFinished(true);
                settling = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the previous Y minus the current one, so its sign is flipped: a
                // finger moving down gives a positive delta.
                doScroll(-distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollY = 0;
                // The fling starts at 0, and its bounds sit near the int limits, so only friction
                // ends it.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7fffffff, 0x7fffffff);
                invalidate();
                return true;
            }
        });
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // The current item must stay within the new items (a shorter month keeps its last day).
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // Example: day 31 (index 30) is selected and a 30-item adapter is set. The current item
        // becomes 29, and the changing listeners are told.
        if (count > 0 && currentItem >= count) {
            setCurrent(count - 1);
        }
        scrollOffset = 0;
        // A new layout is requested because the measured width depends on the adapter's longest
        // item.
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private void setCurrent(int index) {
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // Listeners are notified from a copy of the list, so a listener may add another listener
        // while it is being notified.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private int itemHeight() {
        return (int) (textPaint.getTextSize() * 2.2f);
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /** Moves the items by delta pixels; whole items moved past the band change the current item. */
    private void doScroll(float delta) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        int h = itemHeight();
        scrollOffset += delta;
        // The division truncates toward zero, so only a full item height in either direction moves
        // the current item. Example: h 88, item 3 of 10, offset 0, delta 100. The offset becomes
        // 100, the shift 1 and the target 2, and 12 is left over.
        int shift = (int) (scrollOffset / h);
        if (shift != 0) {
            int target = currentItem - shift;
            if (cyclic) {
                target = ((target % count) + count) % count;
            } else if (target < 0) {
                // At either end the shift is cut down to the items that are left, so the offset
                // loses only the items actually passed.
                shift = currentItem;
                target = 0;
            } else if (target >= count) {
                shift = currentItem - (count - 1);
                target = count - 1;
            }
            scrollOffset -= shift * h;
            setCurrent(target);
        }
        if (!cyclic) {
            // The first item cannot go below the band, nor the last one above it.
            if ((currentItem == 0 && scrollOffset > 0) || (currentItem == count - 1 && scrollOffset < 0)) {
                scrollOffset = 0;
            }
        }
        invalidate();
    }

    /** Settles on the item nearest to the band. */
    private void settle() {
        int h = itemHeight();
        float delta;
        // Less than half an item goes back to the current item; more goes on to the neighbour.
        // With h 88, an offset of 60 gives a delta of 28 and -60 gives -28, so doScroll then moves
        // one whole item.
        if (Math.abs(scrollOffset) < h / 2f) {
            delta = -scrollOffset;
        } else {
            delta = scrollOffset > 0 ? h - scrollOffset : -h - scrollOffset;
        }
        // Under one pixel no animation starts, which also covers a tap that moved nothing.
        if (Math.abs(delta) < 1) {
            scrollOffset = 0;
            finishScrolling();
            return;
        }
        settling = true;
        lastScrollY = 0;
        // The delta is rounded for the Scroller, and computeScroll sets the offset to 0 once the
        // settle ends.
        scroller.startScroll(0, 0, 0, Math.round(delta), SETTLE_MS);
        invalidate();
    }

    private void finishScrolling() {
        settling = false;
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // Only the step since the last frame is fed in, so drags and animation both add to the
            // same offset.
            doScroll(y - lastScrollY);
            lastScrollY = y;
            if (scroller.isFinished()) {
                if (settling) {
                    scrollOffset = 0;
                    finishScrolling();
                } else {
                    settle();
                }
            } else {
                postInvalidate();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed even when nothing can move, so they do not reach the views below.
        if (!isEnabled() || itemsCount() == 0) {
            return true;
        }
        if (getParent() != null) {
            // This stops a scrolling parent from taking over vertical drags.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // This must come before the release check. On ACTION_UP a fling starts here, the scroller
        // is then no longer finished, and settle waits for the fling to end.
        gestureDetector.onTouchEvent(event);
        // A fling settles when it ends (computeScroll); a plain release settles at once.
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxLength = adapter == null ? 4 : Math.max(adapter.getMaximumLength(), 2);
        // Example: an adapter for 1..31 has a longest length of 2, so the width is six digit
        // widths. Without an adapter, a length of 4 is assumed.
        int width = (int) (textPaint.measureText("0") * (maxLength + 4));
        int height = itemHeight() * visibleItems;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemsCount();
        int h = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The band of the current item.
        canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, linePaint);
        canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, linePaint);
        if (count == 0) {
            return;
        }
        // One row more than half is drawn on each side. With 5 visible items, rows -3..3 are
        // drawn, so items sliding in during a turn are already there.
        int half = visibleItems / 2 + 1;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2f;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * h + scrollOffset;
            // This is the fraction of the distance to the outermost row, capped at 1. Alpha runs
            // from 255 in the band down to 76 at or beyond that row.
            float distance = Math.min(1f, Math.abs(y - centerY) / (h * (half)));
            // setColor also resets alpha, so it has to come before setAlpha. The band item keeps
            // its own color only until it is half an item away.
            textPaint.setColor(i == 0 && Math.abs(scrollOffset) < h / 2f ? 0xff333333 : 0xff999999);
            textPaint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            canvas.drawText(text, centerX, y + baseline, textPaint);
        }
    }
}
