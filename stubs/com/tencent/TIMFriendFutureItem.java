/*
 * Stand-in for Tencent IM's TIMFriendFutureItem (com.tencent): a pending friendship request. The
 * tree names it only as a parameter type (FriendshipMessageView), so it holds the identifier only.
 */
package com.tencent;

public class TIMFriendFutureItem {
    private final String identifier;

    TIMFriendFutureItem(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
