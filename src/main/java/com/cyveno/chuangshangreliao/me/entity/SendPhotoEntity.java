/*
 * Wraps a SendPhotoInfo in datas, which in turn holds one Photoselector, so the photo sits two
 * levels down.
 */
package com.cyveno.chuangshangreliao.me.entity;

import com.cyveno.chuangshangreliao.common.BaseEntity;

public class SendPhotoEntity extends BaseEntity {
    SendPhotoInfo datas;

    public SendPhotoInfo getDatas() {
        return datas;
    }

    public void setDatas(SendPhotoInfo datas) {
        this.datas = datas;
    }
}
