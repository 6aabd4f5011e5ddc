/*
 * Plain data holder for one bill entry, read and written only through its getters and setters;
 * nothing here checks values, so unset fields stay 0 and any int or long is kept as given.
 */
package com.cyveno.chuangshangreliao.me.entity;

/**
 * One bill line: its type, gold coins or points moved, and its time (ms).
 */
public class BillInfo {
    /**
     * An unchecked code; the class defines no values for it.
     */
    private int type;
    private int goldCoin;
    private int integral;
    private long createTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGoldCoin() {
        return goldCoin;
    }

    public void setGoldCoin(int goldCoin) {
        this.goldCoin = goldCoin;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
