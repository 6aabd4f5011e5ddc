/*
 * Stand-in for Tencent iLive SDK's AVVideoView (com.tencent.ilivesdk.view): one video surface of
 * an AVRootView. There is no renderer: it is a plain black View that hands its touches to the
 * gesture listener set.
 */
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class AVVideoView extends View {
    private GestureDetector detector;
    private boolean rotate = true;

    public AVVideoView(Context context) {
        this(context, null);
    }

    public AVVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
    }

    public void setRotate(boolean rotate) {
        this.rotate = rotate;
    }

    public void setGestureListener(GestureDetector.SimpleOnGestureListener listener) {
        detector = listener == null ? null : new GestureDetector(getContext(), listener);
        setClickable(listener != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (detector != null) {
            detector.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
