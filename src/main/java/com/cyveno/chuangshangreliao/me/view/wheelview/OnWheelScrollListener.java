/*
 * Callbacks for when a wheel starts and stops scrolling.
 */
package com.cyveno.chuangshangreliao.me.view.wheelview;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
