/*
 * Stand-in for Tencent IM's TIMManager (com.tencent): a small working IM inside the process.
 * One in-memory store for the whole process keeps, per identifier, its conversations and their
 * messages, the messages waiting for that identifier's next login, its profile and its groups.
 * login() makes an identifier the one logged in (iLive login does it too) and then hands the
 * messages sent to it meanwhile to the message listeners, as offline messages are delivered.
 * A message sent to the identifier logged in now reaches the listeners at once.
 * Every callback and listener call runs on the main thread.
 */
package com.tencent;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    static final int ERR_NOT_LOGGED_IN = 6014;

    private static final TIMManager instance = new TIMManager();

    /** Guards the whole store. */
    static final Object lock = new Object();
    static String loginUser;
    /** identifier -> (type + peer -> conversation), in order of creation. */
    private static final Map<String, LinkedHashMap<String, TIMConversation>> conversations = new HashMap<>();
    /** identifier -> messages sent to it while another identifier was logged in. */
    private static final Map<String, List<TIMMessage>> pending = new HashMap<>();
    private static final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private static long lastMsgId;

    public static TIMManager getInstance() {
        return instance;
    }

    /** Logs identifier in (the sig is not checked) and then delivers its waiting messages. */
    public void login(String identifier, String userSig, TIMCallBack cb) {
        if (identifier == null || identifier.length() == 0) {
            fail(cb, 6017, "invalid identifier");
            return;
        }
        final List<TIMMessage> waiting;
        synchronized (lock) {
            loginUser = identifier;
            waiting = pending.remove(identifier);
        }
        succeed(cb);
        if (waiting != null) {
            dispatch(waiting);
        }
    }

    public void logout(TIMCallBack cb) {
        synchronized (lock) {
            loginUser = null;
        }
        succeed(cb);
    }

    /** The identifier logged in, or "" when none is. */
    public String getLoginUser() {
        synchronized (lock) {
            return loginUser == null ? "" : loginUser;
        }
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * The conversation of the identifier logged in with peer (a user identifier for C2C, a group id
     * for Group), created when new. With no one logged in it is an empty one that cannot send.
     */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        synchronized (lock) {
            if (loginUser == null) {
                return new TIMConversation(null, type, peer);
            }
            return conversation(loginUser, type, peer);
        }
    }

    /**
     * The conversations of the identifier logged in that hold a message or a draft, the latest
     * activity first.
     */
    public List<TIMConversation> getConversionList() {
        List<TIMConversation> list = new ArrayList<>();
        synchronized (lock) {
            Map<String, TIMConversation> own = loginUser == null ? null : conversations.get(loginUser);
            if (own != null) {
                for (TIMConversation c : own.values()) {
                    if (c.lastActivity() >= 0) {
                        list.add(c);
                    }
                }
            }
            // Stable sort: equal times keep the order of creation.
            for (int i = 1; i < list.size(); i++) {
                TIMConversation c = list.get(i);
                int j = i - 1;
                while (j >= 0 && list.get(j).lastActivity() < c.lastActivity()) {
                    list.set(j + 1, list.get(j));
                    j--;
                }
                list.set(j + 1, c);
            }
        }
        return list;
    }

    /** Deletes the conversation (and so its messages and draft) of the identifier logged in. */
    public boolean deleteConversation(TIMConversationType type, String peer) {
        synchronized (lock) {
            Map<String, TIMConversation> own = loginUser == null ? null : conversations.get(loginUser);
            return own != null && own.remove(key(type, peer)) != null;
        }
    }

    public boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        return deleteConversation(type, peer);
    }

    // ---- store, used by the other TIM classes (call with lock held) ----

    static TIMConversation conversation(String owner, TIMConversationType type, String peer) {
        LinkedHashMap<String, TIMConversation> own = conversations.get(owner);
        if (own == null) {
            own = new LinkedHashMap<>();
            conversations.put(owner, own);
        }
        String k = key(type, peer);
        TIMConversation c = own.get(k);
        if (c == null) {
            c = new TIMConversation(owner, type, peer);
            own.put(k, c);
        }
        return c;
    }

    private static String key(TIMConversationType type, String peer) {
        return type + "/" + peer;
    }

    static String newMsgId() {
        return String.valueOf(++lastMsgId);
    }

    /** Hands msg to the listeners now when recipient is logged in, else at its next login. */
    static void deliver(String recipient, TIMMessage msg) {
        if (recipient.equals(loginUser)) {
            List<TIMMessage> one = new ArrayList<>();
            one.add(msg);
            dispatch(one);
        } else {
            List<TIMMessage> list = pending.get(recipient);
            if (list == null) {
                list = new ArrayList<>();
                pending.put(recipient, list);
            }
            list.add(msg);
        }
    }

    private static void dispatch(final List<TIMMessage> msgs) {
        post(new Runnable() {
            @Override
            public void run() {
                for (TIMMessageListener l : listeners) {
                    if (l.onNewMessages(new ArrayList<>(msgs))) {
                        break;
                    }
                }
            }
        });
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void fail(final TIMCallBack cb, final int code, final String desc) {
        if (cb != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onError(code, desc);
                }
            });
        }
    }

    static <T> void fail(final TIMValueCallBack<T> cb, final int code, final String desc) {
        if (cb != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onError(code, desc);
                }
            });
        }
    }

    static void succeed(final TIMCallBack cb) {
        if (cb != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess();
                }
            });
        }
    }

    static <T> void succeed(final TIMValueCallBack<T> cb, final T value) {
        if (cb != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess(value);
                }
            });
        }
    }
}
