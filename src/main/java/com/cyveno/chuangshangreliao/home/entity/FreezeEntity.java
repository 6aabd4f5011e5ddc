/*
 * Response wrapper extending BaseEntity whose datas is a plain int, reading 0 when unset.
 */
package com.cyveno.chuangshangreliao.home.entity;

import com.cyveno.chuangshangreliao.common.BaseEntity;

public class FreezeEntity extends BaseEntity {
    int datas;

    public int getDatas() {
        return datas;
    }

    public void setDatas(int datas) {
        this.datas = datas;
    }
}
