/*
 * Stand-in for Tencent IM's TIMConversation (com.tencent): one identifier's conversation with a
 * peer (C2C) or a group, in the in-process IM of TIMManager. It holds that identifier's copies of
 * the messages, oldest first, its unread marks and its draft.
 * sendMessage stores the message here and a copy in the peer's conversation (each member's for a
 * group) and hands the copy to the recipient's listeners (see TIMManager); sendOnlineMessage
 * delivers the same way but stores nothing. Callbacks run on the main thread.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final String owner;
    private final TIMConversationType type;
    private final String peer;
    /** Oldest first. */
    private final List<TIMMessage> messages = new ArrayList<>();
    private TIMMessageDraft draft;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /** The peer's identifier (C2C) or the group id (Group). */
    public String getPeer() {
        return peer;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        send(msg, cb, true);
    }

    /** Sends without keeping the message in either party's history. */
    public void sendOnlineMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        send(msg, cb, false);
    }

    private void send(TIMMessage msg, TIMValueCallBack<TIMMessage> cb, boolean keep) {
        if (msg == null) {
            TIMManager.fail(cb, 6004, "no message");
            return;
        }
        synchronized (TIMManager.lock) {
            if (owner == null || !owner.equals(TIMManager.loginUser)) {
                msg.status = TIMMessageStatus.SendFail;
                TIMManager.fail(cb, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            long now = System.currentTimeMillis() / 1000;
            String msgId = TIMManager.newMsgId();
            msg.sent(this, owner, true, now, msgId);
            if (keep) {
                messages.add(msg);
            }
            List<String> recipients = new ArrayList<>();
            if (type == TIMConversationType.C2C) {
                recipients.add(peer);
            } else {
                recipients.addAll(TIMGroupManager.members(peer));
            }
            for (String recipient : recipients) {
                if (recipient.equals(owner)) {
                    continue;
                }
                TIMConversation theirs = TIMManager.conversation(recipient, type,
                        type == TIMConversationType.C2C ? owner : peer);
                TIMMessage copy = msg.copy();
                copy.sent(theirs, owner, false, now, msgId);
                if (keep) {
                    theirs.messages.add(copy);
                }
                TIMManager.deliver(recipient, copy);
            }
        }
        TIMManager.succeed(cb, msg);
    }

    /** Up to count messages older than last (the newest when last is null), newest first. */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
        TIMManager.succeed(cb, page(count, last));
    }

    public void getLocalMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
        TIMManager.succeed(cb, page(count, last));
    }

    private List<TIMMessage> page(int count, TIMMessage last) {
        List<TIMMessage> out = new ArrayList<>();
        synchronized (TIMManager.lock) {
            int end = last == null ? messages.size() : indexOf(last);
            for (int i = end - 1; i >= 0 && out.size() < count; i--) {
                out.add(messages.get(i));
            }
        }
        return out;
    }

    private int indexOf(TIMMessage m) {
        for (int i = 0; i < messages.size(); i++) {
            TIMMessage x = messages.get(i);
            if (x == m || (m.getMsgId().length() > 0 && x.getMsgId().equals(m.getMsgId()))) {
                return i;
            }
        }
        return 0;
    }

    /** Up to count of the latest messages that are not deleted, newest first. */
    public List<TIMMessage> getLastMsgs(long count) {
        List<TIMMessage> out = new ArrayList<>();
        synchronized (TIMManager.lock) {
            for (int i = messages.size() - 1; i >= 0 && out.size() < count; i--) {
                if (messages.get(i).status() != TIMMessageStatus.HasDeleted) {
                    out.add(messages.get(i));
                }
            }
        }
        return out;
    }

    /** Received messages not yet marked read (deleted ones not counted). */
    public long getUnreadMessageNum() {
        long n = 0;
        synchronized (TIMManager.lock) {
            for (TIMMessage m : messages) {
                if (!m.isSelf() && !m.isRead() && m.status() != TIMMessageStatus.HasDeleted) {
                    n++;
                }
            }
        }
        return n;
    }

    /** Marks every message read. */
    public void setReadMessage() {
        setReadMessage(null);
    }

    /** Marks the messages up to and including last read (all of them when last is null). */
    public void setReadMessage(TIMMessage last) {
        synchronized (TIMManager.lock) {
            int end = last == null ? messages.size() - 1 : indexOf(last);
            for (int i = 0; i <= end && i < messages.size(); i++) {
                messages.get(i).read = true;
            }
        }
    }

    /** Saves the draft; null clears it. */
    public void setDraft(TIMMessageDraft draft) {
        synchronized (TIMManager.lock) {
            if (draft != null) {
                draft.timestamp = System.currentTimeMillis() / 1000;
            }
            this.draft = draft;
        }
    }

    public TIMMessageDraft getDraft() {
        synchronized (TIMManager.lock) {
            return draft;
        }
    }

    public boolean hasDraft() {
        synchronized (TIMManager.lock) {
            return draft != null;
        }
    }

    /** Seconds of the latest message or draft, -1 when the conversation has neither. */
    long lastActivity() {
        long t = -1;
        for (TIMMessage m : messages) {
            if (m.status() != TIMMessageStatus.HasDeleted) {
                t = Math.max(t, m.timestamp());
            }
        }
        if (draft != null) {
            t = Math.max(t, draft.timestamp);
        }
        return t;
    }
}
