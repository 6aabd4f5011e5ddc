package com.cyveno.chuangshangreliao.me.entity;

/**
 * The gold coins given with a recharge option.
 */
public class DonateGoldInfo {
    private int donate;

    public int getDonate() {
        return donate;
    }

    public void setDonate(int donate) {
        this.donate = donate;
    }
}
