/*
 * Gives a wheel its item count, the item text at each index, and a maximum length.
 */
package com.cyveno.chuangshangreliao.me.view.wheelview;

public interface WheelAdapter {

    int getItemsCount();

    String getItem(int index);

    int getMaximumLength();
}
