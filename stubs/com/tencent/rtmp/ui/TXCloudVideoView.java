package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.rtmp.video.BeautyRenderer;

/**
 * Stands in for the RTMP SDK's preview view (a GL surface that shows the camera). Here it is a
 * plain FrameLayout that owns the beauty renderer and shows it while the beauty view is in use.
 */
public class TXCloudVideoView extends FrameLayout {
    private BeautyRenderer beautyRenderer;
    private int renderRotation;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        beautyRenderer = new BeautyRenderer(context);
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    public void clearLog() {
    }

    public BeautyRenderer getBeautySurfaceView() {
        return beautyRenderer;
    }

    public void setUseBeautyView(boolean use) {
        if (use && beautyRenderer.getParent() == null) {
            addView(beautyRenderer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else if (!use && beautyRenderer.getParent() == this) {
            removeView(beautyRenderer);
        }
    }
}
