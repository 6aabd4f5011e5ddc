/*
 * Adds a single CoverInfo payload, datas, to the BaseEntity fields, with plain accessors.
 */
package com.cyveno.chuangshangreliao.me.entity;

import com.cyveno.chuangshangreliao.common.BaseEntity;

public class CoverEntity extends BaseEntity {
    CoverInfo datas;

    public CoverInfo getDatas() {
        return datas;
    }

    public void setDatas(CoverInfo datas) {
        this.datas = datas;
    }
}
