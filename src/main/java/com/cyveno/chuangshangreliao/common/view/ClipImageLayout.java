/*
 * Lets the user pan and pinch-zoom a photo beneath a centred square frame, then cut out what the
 * frame shows. The layout computes the frame from its size and shares it with two inner views.
 * ClipZoomImageView moves the photo through its image matrix and, after every gesture step, scales
 * and shifts it back so it still covers the frame. ClipBorderView darkens everything outside the
 * frame and outlines it. fit() needs both a bitmap and a size, so setImageBitmap and onSizeChanged
 * both call it; clip() renders the image view and crops it to the frame.
 */
package com.cyveno.chuangshangreliao.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * A photo under a square frame: the photo is moved with one finger and zoomed with two, always
 * covering the frame; clip() gives the part inside the frame.
 */
public class ClipImageLayout extends RelativeLayout {
    /**
     * Gap, in dp, kept between the frame and each end of the layout's shorter side.
     */
    private static final int FRAME_MARGIN_DP = 20;
    private final ClipZoomImageView imageView;
    private final ClipBorderView borderView;
    /**
     * Square crop area in this layout's coordinates, which are also the image view's because both
     * children fill the layout; it is empty until the first onSizeChanged.
     */
    private final RectF frame = new RectF();

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ClipZoomImageView(context);
        borderView = new ClipBorderView(context);
        // The image view is added first so the border view drawn after it sits on top; the border
        // view is not clickable, so it passes touches through to the image view.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(borderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, FRAME_MARGIN_DP, getResources().getDisplayMetrics());
        // With a 1080x1920 layout at density 3 the margin is 60 px and the side 960, so the frame
        // spans x 60..1020 and y 480..1440. A layout smaller than twice the margin gives a
        // negative side, which leaves the frame empty, and fit() then does nothing.
        float side = Math.min(w, h) - 2 * margin;
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        // Re-centres and re-scales the photo for the new frame, discarding any earlier pan or
        // zoom.
        imageView.fit();
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        // Before the first layout the frame is empty, so this call returns early and the fitting
        // happens in onSizeChanged.
        imageView.fit();
    }

    /**
     * The part of the photo inside the frame, as shown.
     */
    public Bitmap clip() {
        // Draws the whole image view with its current matrix, so the crop matches what is on
        // screen. Before layout the view has zero size, which createBitmap rejects with an
        // exception.
        Bitmap shown = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_8888);
        imageView.draw(new Canvas(shown));
        // The float frame edges are truncated to whole pixels, so the result can be a pixel
        // smaller than the frame on screen.
        return Bitmap.createBitmap(shown, (int) frame.left, (int) frame.top, (int) frame.width(), (int) frame.height());
    }

    /**
     * Its matrix is the only record of pan and zoom, and every change to it is followed by
     * keepFrameCovered().
     */
    private class ClipZoomImageView extends ImageView {
        private final Matrix matrix = new Matrix();
        private final ScaleGestureDetector scaleDetector;
        /**
         * Centroid of the pointers at the previous event, and how many pointers there were; a
         * change in that count rebases the centroid.
         */
        private float lastX, lastY;
        private int lastPointers;

        ClipZoomImageView(Context context) {
            super(context);
            setScaleType(ScaleType.MATRIX);
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // Zooms about the point between the fingers; any gap this opens over the frame
                    // is closed by the call that follows.
                    matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                    keepFrameCovered();
                    return true;
                }
            });
        }

        /** Centres the photo at the smallest size that covers the frame. */
        void fit() {
            if (getDrawable() == null || frame.isEmpty()) {
                return;
            }
            float dw = getDrawable().getIntrinsicWidth();
            float dh = getDrawable().getIntrinsicHeight();
            // The larger ratio makes the relatively shorter side exactly fill the frame: a
            // 2000x1000 photo in a 960 frame gives max(0.48, 0.96) = 0.96, so it shows at 1920x960
            // and overflows sideways.
            float scale = Math.max(frame.width() / dw, frame.height() / dh);
            matrix.reset();
            matrix.postScale(scale, scale);
            // Puts the scaled photo's centre on the frame's centre; for the example with frame
            // centre x 540 the x offset is 540 - 960 = -420.
            matrix.postTranslate(frame.centerX() - dw * scale / 2, frame.centerY() - dh * scale / 2);
            setImageMatrix(matrix);
        }

        private RectF shownRect() {
            // Maps the drawable's bounds through the matrix to find where the photo currently
            // lies; it needs a drawable, which onTouchEvent checks before any gesture can reach
            // here.
            RectF rect = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            matrix.mapRect(rect);
            return rect;
        }

        private void keepFrameCovered() {
            RectF rect = shownRect();
            // First restore the size: if zoomed out below the frame, scale about the frame centre
            // by the factor that makes the short side fit again, e.g. 960/900 for a photo shown
            // 900 wide over a 960 frame.
            if (rect.width() < frame.width() || rect.height() < frame.height()) {
                float scale = Math.max(frame.width() / rect.width(), frame.height() / rect.height());
                matrix.postScale(scale, scale, frame.centerX(), frame.centerY());
                rect = shownRect();
            }
            float dx = 0, dy = 0;
            // Then pull any edge lying inside the frame out to the frame edge. Because the photo
            // is now at least as large as the frame, only one of the two tests on each axis can
            // hold.
            if (rect.left > frame.left) dx = frame.left - rect.left;
            if (rect.right < frame.right) dx = frame.right - rect.right;
            if (rect.top > frame.top) dy = frame.top - rect.top;
            if (rect.bottom < frame.bottom) dy = frame.bottom - rect.bottom;
            matrix.postTranslate(dx, dy);
            setImageMatrix(matrix);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (getDrawable() == null) {
                return false;
            }
            // Every event goes to the scale detector first; a pinch changes the matrix in its
            // callback, and the centroid pan below applies as well.
            scaleDetector.onTouchEvent(event);
            float x = 0, y = 0;
            int pointers = event.getPointerCount();
            for (int i = 0; i < pointers; i++) {
                x += event.getX(i);
                y += event.getY(i);
            }
            // A pointer going up is still counted in its own event; the lower count on the next
            // event then triggers the rebase below.
            x /= pointers;
            y /= pointers;
            // When going from two fingers to one, the centroid jumps from their midpoint to the
            // remaining finger. Rebasing here keeps the photo from jumping by that distance.
            if (pointers != lastPointers) {
                lastX = x;
                lastY = y;
                lastPointers = pointers;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Pans by how far the centroid moved since the previous event.
                    matrix.postTranslate(x - lastX, y - lastY);
                    keepFrameCovered();
                    lastX = x;
                    lastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Zero makes the first event of the next gesture set a fresh centroid.
                    lastPointers = 0;
                    break;
            }
            // Claims every event, ACTION_DOWN included, so the rest of the gesture keeps coming
            // here.
            return true;
        }
    }

    /**
     * Dims the area outside the shared frame with translucent black and outlines the frame in
     * white.
     */
    private class ClipBorderView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ClipBorderView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setStyle(Paint.Style.FILL);
            // Full-width bands above and below the frame, then the pieces to its left and right,
            // so no area is darkened twice.
            paint.setColor(0xaa000000);
            canvas.drawRect(0, 0, getWidth(), frame.top, paint);
            canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
            canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            paint.setColor(Color.WHITE);
            canvas.drawRect(frame, paint);
        }
    }
}
