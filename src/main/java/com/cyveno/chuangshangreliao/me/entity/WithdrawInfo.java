/*
 * Holds the three withdrawal account strings, set and read through plain getters and setters;
 * nothing checks their format, so null or empty values pass through unchanged.
 */
package com.cyveno.chuangshangreliao.me.entity;

/**
 * The Alipay account last used to withdraw.
 */
public class WithdrawInfo {
    private String alipay;
    private String realName;
    private String extractMobile;

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getExtractMobile() {
        return extractMobile;
    }

    public void setExtractMobile(String extractMobile) {
        this.extractMobile = extractMobile;
    }
}
