/*
 * Holds a list of Photoselector items as datas over BaseEntity. SendPhotoInfo uses the same
 * Photoselector type for a single item.
 */
package com.cyveno.chuangshangreliao.me.entity;

import com.cyveno.chuangshangreliao.common.BaseEntity;

import java.util.List;

public class PhotoListEntity extends BaseEntity {
    private List<Photoselector> datas;

    public List<Photoselector> getDatas() {
        return datas;
    }

    public void setDatas(List<Photoselector> datas) {
        this.datas = datas;
    }
}
