package com.cyveno.chuangshangreliao.live.entity;

/**
 * A gift kind (1-8) and its count in a live room.
 */
public class GiftVo {
    private int type;
    private int num;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
