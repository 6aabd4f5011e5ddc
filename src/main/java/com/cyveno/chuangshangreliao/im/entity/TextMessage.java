package com.cyveno.chuangshangreliao.im.entity;

import com.cyveno.chuangshangreliao.home.entity.PushMessageRecerverEntity;
import com.cyveno.chuangshangreliao.im.util.MessageString;
import com.google.gson.Gson;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

/**
 * A text message. Gifts and call signals travel as text too: JSON with a "type" (a
 * PushMessageRecerverEntity).
 */
public class TextMessage extends Message {

    public TextMessage(CharSequence s) {
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(s.toString());
        message.addElement(elem);
    }

    TextMessage(TIMMessage message) {
        this.message = message;
    }

    @Override
    public String getSummary() {
        return ((TIMTextElem) message.getElement(0)).getText();
    }

    /** The JSON signal this text carries (gift, call...), or null for plain text. */
    public PushMessageRecerverEntity getSignal() {
        String text = getSummary();
        if (text == null || !text.contains("type")) {
            return null;
        }
        try {
            return new Gson().fromJson(text, PushMessageRecerverEntity.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** What a reader sees: the text, or for a signal its preset words. */
    public String getShowText() {
        PushMessageRecerverEntity signal = getSignal();
        if (signal == null) {
            return getSummary();
        }
        if (signal.getType() == 0) {
            return signal.issend() ? "[礼物]" : "[接收了礼物]";
        }
        return MessageString.getTypeString(signal.getType());
    }
}
