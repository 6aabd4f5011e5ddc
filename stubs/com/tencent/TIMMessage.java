/*
 * Stand-in for Tencent IM's TIMMessage (com.tencent): a message of the in-process IM, a list of
 * elements (TIMTextElem, TIMImageElem, TIMSoundElem, TIMCustomElem, TIMFileElem). Once sent, each
 * party has its own copy: the sender's isSelf(), the recipient's not; getConversation() is the
 * conversation of the copy's owner (peer = the other party, or the group id).
 */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    private TIMConversation conversation;
    private String sender;
    private boolean self;
    private long timestamp = System.currentTimeMillis() / 1000;
    private String msgId = "";
    TIMMessageStatus status = TIMMessageStatus.Sending;
    boolean read;

    public TIMMessage() {
    }

    /** Adds an element; 0 when added, 1 for null. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elements.size();
    }

    /** The element at i, or null out of range. */
    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    /** The conversation this copy belongs to; null before it is sent. */
    public TIMConversation getConversation() {
        return conversation;
    }

    public boolean isSelf() {
        return self;
    }

    /** The sender's identifier; before sending, the identifier logged in. */
    public String getSender() {
        if (sender != null) {
            return sender;
        }
        return TIMManager.getInstance().getLoginUser();
    }

    public TIMGroupReceiveMessageOpt getRecvFlag() {
        return TIMGroupReceiveMessageOpt.ReceiveAndNotify;
    }

    /** Seconds since 1970 when it was sent (made, before sending). */
    public long timestamp() {
        return timestamp;
    }

    /** The same on every party's copy; "" before sending. */
    public String getMsgId() {
        return msgId;
    }

    public TIMMessageStatus status() {
        return status;
    }

    public boolean isRead() {
        return self || read;
    }

    /** Deletes this copy from its owner's history: status() becomes HasDeleted. */
    public boolean remove() {
        synchronized (TIMManager.lock) {
            status = TIMMessageStatus.HasDeleted;
        }
        return true;
    }

    TIMMessage copy() {
        TIMMessage m = new TIMMessage();
        m.elements.addAll(elements);
        return m;
    }

    void sent(TIMConversation conversation, String sender, boolean self, long timestamp, String msgId) {
        this.conversation = conversation;
        this.sender = sender;
        this.self = self;
        this.timestamp = timestamp;
        this.msgId = msgId;
        this.status = TIMMessageStatus.SendSucc;
        this.read = self;
    }

    @Override
    public String toString() {
        return "TIMMessage{id=" + msgId + ", sender=" + getSender() + ", elements=" + elements.size() + "}";
    }
}
