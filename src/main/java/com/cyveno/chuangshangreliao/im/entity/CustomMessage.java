package com.cyveno.chuangshangreliao.im.entity;

import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;

/**
 * A message of custom data. The app sends none; "TYPING" (the peer is typing) is the only kind
 * it knows, any other is INVALID. The chat shows neither.
 */
public class CustomMessage extends Message {

    public enum Type {
        TYPING,
        INVALID,
    }

    private final Type type;

    CustomMessage(TIMMessage message) {
        this.message = message;
        String desc = ((TIMCustomElem) message.getElement(0)).getDesc();
        type = Type.TYPING.name().equals(desc) ? Type.TYPING : Type.INVALID;
    }

    public Type getType() {
        return type;
    }

    @Override
    public String getSummary() {
        return "";
    }
}
