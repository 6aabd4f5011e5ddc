/*
 * Works out each label from its index rather than storing a list, so the memory used is the same
 * for any range.
 */
package com.cyveno.chuangshangreliao.me.view.wheelview;

/**
 * The whole numbers min..max as wheel items: item 0 is min.
 */
public class NumericWheelAdapter implements WheelAdapter {

    private int minValue;
    private int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        // The range is inclusive: (1, 31) gives 31 items.
        return maxValue - minValue + 1;
    }

    @Override
    public String getItem(int index) {
        // An index out of range gives null, and WheelView skips null items when it draws.
        if (index >= 0 && index < getItemsCount()) {
            return "" + (minValue + index);
        }
        return null;
    }

    @Override
    public int getMaximumLength() {
        // A minus sign counts as well: (-10, 5) gives 3.
        return Math.max(("" + maxValue).length(), ("" + minValue).length());
    }
}
