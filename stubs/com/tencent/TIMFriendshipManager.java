/*
 * Stand-in for Tencent IM's TIMFriendshipManager (com.tencent): user profiles of the in-process
 * IM, kept per identifier for the whole process. The identifier logged in sets its own nickname
 * and face URL; anyone's profile can be read. Callbacks run on the main thread.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();
    private static final Map<String, String> nickNames = new HashMap<>();
    private static final Map<String, String> faceUrls = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    /** The profiles of the given identifiers, in the same order. */
    public void getUsersProfile(List<String> identifiers, TIMValueCallBack<List<TIMUserProfile>> cb) {
        if (identifiers == null) {
            TIMManager.fail(cb, 6017, "no identifiers");
            return;
        }
        List<TIMUserProfile> list = new ArrayList<>();
        synchronized (TIMManager.lock) {
            for (String id : identifiers) {
                list.add(profile(id));
            }
        }
        TIMManager.succeed(cb, list);
    }

    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> cb) {
        TIMUserProfile p;
        synchronized (TIMManager.lock) {
            p = TIMManager.loginUser == null ? null : profile(TIMManager.loginUser);
        }
        if (p == null) {
            TIMManager.fail(cb, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
        } else {
            TIMManager.succeed(cb, p);
        }
    }

    public void setNickName(String nickName, TIMCallBack cb) {
        set(nickNames, nickName, cb);
    }

    public void setFaceUrl(String faceUrl, TIMCallBack cb) {
        set(faceUrls, faceUrl, cb);
    }

    private void set(Map<String, String> field, String value, TIMCallBack cb) {
        synchronized (TIMManager.lock) {
            if (TIMManager.loginUser == null) {
                TIMManager.fail(cb, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            field.put(TIMManager.loginUser, value);
        }
        TIMManager.succeed(cb);
    }

    private static TIMUserProfile profile(String id) {
        return new TIMUserProfile(id, nickNames.get(id), faceUrls.get(id));
    }
}
