package com.cyveno.chuangshangreliao.im.util;

import com.tencent.TIMMessage;

import java.util.Observable;

/**
 * Hands every new IM message (fed by App from the IM message listener) to its observers.
 */
public class MessageEvent extends Observable {
    private static MessageEvent instance = new MessageEvent();

    private MessageEvent() {
    }

    public static MessageEvent getInstance() {
        return instance;
    }

    public void onNewMessage(TIMMessage message) {
        setChanged();
        notifyObservers(message);
    }
}
