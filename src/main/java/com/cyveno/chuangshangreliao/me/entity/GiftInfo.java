/*
 * Holds a gift kind and its count; the two-argument constructor sets both at once, while the empty
 * one leaves both 0 for the setters to fill.
 */
package com.cyveno.chuangshangreliao.me.entity;

/**
 * A gift kind (1-8) and how many of it.
 */
public class GiftInfo {
    private int gift;
    private int number;

    public GiftInfo() {
    }

    public GiftInfo(int gift, int number) {
        this.gift = gift;
        this.number = number;
    }

    public int getGift() {
        return gift;
    }

    public void setGift(int gift) {
        this.gift = gift;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
