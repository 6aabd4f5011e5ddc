/*
 * Eight int counters, gift1 to gift8, each with its own getter and setter, reading 0 when unset.
 * UserInfo carries one instance as its gift field.
 */
package com.cyveno.chuangshangreliao.home.entity;

public class UseGiftInfo {

    /**
     * The eight fields are independent, and no array or total is kept, so code that needs all of
     * them must call each getter.
     */
    private int gift1;
    private int gift2;
    private int gift3;
    private int gift4;
    private int gift5;
    private int gift6;
    private int gift7;
    private int gift8;

    public int getGift1() {
        return gift1;
    }

    public void setGift1(int gift1) {
        this.gift1 = gift1;
    }

    public int getGift2() {
        return gift2;
    }

    public void setGift2(int gift2) {
        this.gift2 = gift2;
    }

    public int getGift3() {
        return gift3;
    }

    public void setGift3(int gift3) {
        this.gift3 = gift3;
    }

    public int getGift4() {
        return gift4;
    }

    public void setGift4(int gift4) {
        this.gift4 = gift4;
    }

    public int getGift5() {
        return gift5;
    }

    public void setGift5(int gift5) {
        this.gift5 = gift5;
    }

    public int getGift6() {
        return gift6;
    }

    public void setGift6(int gift6) {
        this.gift6 = gift6;
    }

    public int getGift7() {
        return gift7;
    }

    public void setGift7(int gift7) {
        this.gift7 = gift7;
    }

    public int getGift8() {
        return gift8;
    }

    public void setGift8(int gift8) {
        this.gift8 = gift8;
    }
}
