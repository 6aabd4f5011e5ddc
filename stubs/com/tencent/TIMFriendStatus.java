/*
 * Stand-in for Tencent IM's TIMFriendStatus (com.tencent): the result of a friendship change. The
 * tree names it only as a parameter type (FriendshipManageView), so it holds the identifier only.
 */
package com.tencent;

public class TIMFriendStatus {
    private final String identifier;

    TIMFriendStatus(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
