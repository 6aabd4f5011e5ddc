/*
 * Tells a listener a wheel's old and new values when they change.
 */
package com.cyveno.chuangshangreliao.me.view.wheelview;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
