package com.cyveno.chuangshangreliao.im.entity;

import com.tencent.TIMMessage;

/**
 * One IM message as the chat shows it: it wraps the TIMMessage and knows whether a time header
 * goes above it.
 */
public abstract class Message {
    /** A time header is shown when more than this many seconds lie between two messages. */
    private static final long TIME_GAP = 5 * 60;

    TIMMessage message;
    private boolean hasTime;

    public TIMMessage getMessage() {
        return message;
    }

    /**
     * Decides the time header against the message shown before this one (null: this is the
     * first one, so it gets a header).
     */
    public void setHasTime(TIMMessage previous) {
        hasTime = previous == null || message.timestamp() - previous.timestamp() > TIME_GAP;
    }

    public boolean hasTime() {
        return hasTime;
    }

    public boolean isSelf() {
        return message.isSelf();
    }

    /** The sender's identifier. */
    public String getSender() {
        return message.getSender() == null ? "" : message.getSender();
    }

    /** The content as text (a text message's own text, JSON signals included). */
    public abstract String getSummary();
}
