/*
 * Stand-in for Tencent IM's TIMGroupManager (com.tencent): groups of the in-process IM, kept for
 * the whole process. createAVChatroomGroup makes a group whose id is the name given, with the
 * identifier logged in as member; applyJoinGroup and quitGroup add and remove the identifier
 * logged in. A message sent to the group (TIMConversation of type Group) reaches every member.
 * Callbacks (null allowed) run on the main thread.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();
    /** group id -> member identifiers. */
    private static final Map<String, Set<String>> groups = new HashMap<>();

    public static TIMGroupManager getInstance() {
        return instance;
    }

    /** Creates (or, when it exists, enters) the group with id == name; answers the id. */
    public void createAVChatroomGroup(String name, TIMValueCallBack<String> cb) {
        synchronized (TIMManager.lock) {
            if (TIMManager.loginUser == null) {
                TIMManager.fail(cb, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (name == null || name.length() == 0) {
                TIMManager.fail(cb, 10004, "invalid group name");
                return;
            }
            Set<String> members = groups.get(name);
            if (members == null) {
                members = new LinkedHashSet<>();
                groups.put(name, members);
            }
            members.add(TIMManager.loginUser);
        }
        TIMManager.succeed(cb, name);
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        synchronized (TIMManager.lock) {
            if (TIMManager.loginUser == null) {
                TIMManager.fail(cb, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            Set<String> members = groups.get(groupId);
            if (members == null) {
                TIMManager.fail(cb, 10010, "group not found");
                return;
            }
            members.add(TIMManager.loginUser);
        }
        TIMManager.succeed(cb);
    }

    public void quitGroup(String groupId, TIMCallBack cb) {
        synchronized (TIMManager.lock) {
            if (TIMManager.loginUser == null) {
                TIMManager.fail(cb, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            Set<String> members = groups.get(groupId);
            if (members == null || !members.remove(TIMManager.loginUser)) {
                TIMManager.fail(cb, 10007, "not a member");
                return;
            }
            if (members.isEmpty()) {
                groups.remove(groupId);
            }
        }
        TIMManager.succeed(cb);
    }

    /** The members of a group (empty when there is none); call with TIMManager.lock held. */
    static List<String> members(String groupId) {
        Set<String> members = groups.get(groupId);
        return members == null ? new ArrayList<String>() : new ArrayList<>(members);
    }
}
