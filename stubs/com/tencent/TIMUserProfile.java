/*
 * Stand-in for Tencent IM's TIMUserProfile (com.tencent): a user's profile in the in-process IM.
 * The nickname is never null: unset, it is the identifier. The face URL is "" when unset.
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
        return nickName != null ? nickName : identifier;
    }

    public String getFaceUrl() {
        return faceUrl != null ? faceUrl : "";
    }
}
