/*
 * Draws its text as a marquee that enters at the right edge, moves left by speed pixels each frame
 * until it has fully left, then starts again. Until init() has run it draws like a plain TextView.
 * init() captures the text and widths, and startScroll() begins a redraw loop that onDraw keeps
 * going every 16 ms. Text set after init() is not shown until init() runs again.
 */
package com.cyveno.chuangshangreliao.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * A one-line text that runs from right to left over and over (a live room's warning): init()
 * measures it, startScroll() sets it going, speed is the pixels it moves per frame.
 */
public class MyTextView extends TextView {
    /**
     * Delay between frames, about sixty a second.
     */
    private static final int FRAME_MS = 16;
    private String text = "";
    private float textWidth;
    private float viewWidth;
    private float step;
    private double speed = 1;
    private boolean scrolling;
    private boolean measured;

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColors(int color) {
        setTextColor(color);
    }

    public void init(WindowManager windowManager) {
        text = getText().toString();
        textWidth = getPaint().measureText(text);
        viewWidth = getWidth();
        // Before layout getWidth() is 0, so the display's full width is used instead.
        if (viewWidth == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            viewWidth = metrics.widthPixels;
        }
        step = 0;
        measured = true;
    }

    public void startScroll() {
        scrolling = true;
        invalidate();
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!measured) {
            super.onDraw(canvas);
            return;
        }
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        // Centres the glyphs vertically: with height 40, ascent -30 and descent 8, y = 20 + 11 =
        // 31.
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        // x starts at the right edge when step is 0 and moves left as step grows.
        canvas.drawText(text, viewWidth - step, y, paint);
        if (scrolling) {
            step += speed;
            // Restarts once the text's right end has passed the left edge: with a 1080 view and
            // 300-wide text, after 1380 pixels of travel.
            if (step > viewWidth + textWidth) {
                step = 0;
            }
            // Each draw schedules the next, so the loop needs no separate timer.
            postInvalidateDelayed(FRAME_MS);
        }
    }
}
