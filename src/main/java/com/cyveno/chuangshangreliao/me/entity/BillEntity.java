/*
 * Adds one BillData payload, datas, to the BaseEntity fields, with plain accessors.
 */
package com.cyveno.chuangshangreliao.me.entity;

import com.cyveno.chuangshangreliao.common.BaseEntity;

public class BillEntity extends BaseEntity {
    BillData datas;

    public BillData getDatas() {
        return datas;
    }

    public void setDatas(BillData datas) {
        this.datas = datas;
    }
}
