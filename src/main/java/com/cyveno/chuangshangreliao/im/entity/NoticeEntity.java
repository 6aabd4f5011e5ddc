package com.cyveno.chuangshangreliao.im.entity;

/**
 * A system notice (from sender 1): its text.
 */
public class NoticeEntity {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
