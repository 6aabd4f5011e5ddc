/*
 * Plain data holder for one family member's profile and earnings, filled and read through
 * unchecked getters and setters; unset strings stay null and integral stays 0.
 */
package com.cyveno.chuangshangreliao.me.entity;

/**
 * A family member (the head first); commission is the head's share of an anchor's points.
 */
public class FamilyInfo {
    private String nickname;
    private String photo;
    private String mobile;
    /**
     * Kept as a String rather than a number, so it is neither parsed nor range-checked here; a
     * reader needs to convert it before any arithmetic.
     */
    private String commission;
    private int integral;
    private String signature;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
