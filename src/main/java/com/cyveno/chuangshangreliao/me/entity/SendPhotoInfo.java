/*
 * Holds one Photoselector in its info field and is nested inside SendPhotoEntity.datas.
 */
package com.cyveno.chuangshangreliao.me.entity;

public class SendPhotoInfo {
    Photoselector info;

    public Photoselector getInfo() {
        return info;
    }

    public void setInfo(Photoselector info) {
        this.info = info;
    }
}
