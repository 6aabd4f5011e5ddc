/*
 * Stand-in for Tencent IM's TIMGroupCacheInfo (com.tencent): cached group information. The tree
 * names it only as a parameter type (ConversationView), so it holds just the group id.
 */
package com.tencent;

public class TIMGroupCacheInfo {
    private final String groupId;

    TIMGroupCacheInfo(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
