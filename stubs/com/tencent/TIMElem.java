/*
 * Stand-in for Tencent IM's TIMElem (com.tencent): one element of a message (text, image, sound,
 * custom data or file; see the TIM*Elem subclasses).
 */
package com.tencent;

public class TIMElem {
    private final TIMElemType type;

    TIMElem(TIMElemType type) {
        this.type = type;
    }

    public TIMElemType getType() {
        return type;
    }
}
