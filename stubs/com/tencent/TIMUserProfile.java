/*
 * Stand-in for Tencent IM's TIMUserProfile (com.tencent): a user's profile in the in-process IM.
 * The nickname and the face URL are "" when unset, as the SDK gives them.
 */
package com.tencent;

public class TIMUserProfile {
    private final String identifier;
    private final String nickName;
    private final String faceUrl;

    TIMUserProfile(String identifier, String nickName, String faceUrl) {
        this.identifier = identifier;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName != null ? nickName : "";
    }

    public String getFaceUrl() {
        return faceUrl != null ? faceUrl : "";
    }
}
