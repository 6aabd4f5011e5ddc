/*
 * Payload of UserEntity that groups a MemberInfo, a string op and a UseGiftInfo of gift counts.
 * The fields are package-private, and any of them may be null until set.
 */
package com.cyveno.chuangshangreliao.home.entity;

public class UserInfo {
    MemberInfo userInfo;
    String op;
    UseGiftInfo gift;


    public MemberInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(MemberInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public UseGiftInfo getGift() {
        return gift;
    }

    public void setGift(UseGiftInfo gift) {
        this.gift = gift;
    }
}
