/*
 * Payload carrying one LivingInfo in anchorInfo; AnchorActiveEntity holds it as datas.
 */
package com.cyveno.chuangshangreliao.home.entity;

public class AnchorActiveInfo {
    LivingInfo anchorInfo;


    public LivingInfo getAnchorInfo() {
        return anchorInfo;
    }

    public void setAnchorInfo(LivingInfo anchorInfo) {
        this.anchorInfo = anchorInfo;
    }
}
