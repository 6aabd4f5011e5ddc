/*
 * Stand-in for Tencent livesdk's ILVChangeRoleRes (com.tencent.livesdk): the answer of
 * ILVLiveManager.upToVideoMember, the role taken.
 */
package com.tencent.livesdk;

public class ILVChangeRoleRes {
    private final String role;

    ILVChangeRoleRes(String role) {
        this.role = role;
    }

    public String getRole() {
        return role;
    }

    @Override
    public String toString() {
        return "ILVChangeRoleRes{" + role + "}";
    }
}
