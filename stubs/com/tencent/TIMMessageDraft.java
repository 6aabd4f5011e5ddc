/*
 * Stand-in for Tencent IM's TIMMessageDraft (com.tencent): the unsent draft of a conversation
 * (TIMConversation.setDraft / getDraft), a list of elements and the time it was saved.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessageDraft {
    private final List<TIMElem> elems = new ArrayList<>();
    long timestamp = System.currentTimeMillis() / 1000;

    public void addElem(TIMElem elem) {
        if (elem != null) {
            elems.add(elem);
        }
    }

    public List<TIMElem> getElems() {
        return elems;
    }

    /** Seconds since 1970 when the draft was saved. */
    public long getTimestamp() {
        return timestamp;
    }
}
