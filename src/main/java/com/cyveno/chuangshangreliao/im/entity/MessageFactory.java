package com.cyveno.chuangshangreliao.im.entity;

import com.tencent.TIMElem;
import com.tencent.TIMMessage;

/**
 * Wraps a TIMMessage in the Message of its first element's kind; null for a kind the app does
 * not show (files) or an empty message.
 */
public class MessageFactory {

    public static Message getMessage(TIMMessage message) {
        TIMElem elem = message.getElement(0);
        if (elem == null) {
            return null;
        }
        switch (elem.getType()) {
            case Text:
                return new TextMessage(message);
            case Image:
                return new ImageMessage(message);
            case Sound:
                return new VoiceMessage(message);
            case Custom:
                return new CustomMessage(message);
            default:
                return null;
        }
    }
}
