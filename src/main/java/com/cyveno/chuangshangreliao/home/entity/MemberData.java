package com.cyveno.chuangshangreliao.home.entity;

/**
 * A login reply's payload: the member, the session token and the iLive user sig.
 */
public class MemberData {
    private MemberInfo memberInfo;
    private String token;
    private String sig;

    public MemberInfo getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }
}
