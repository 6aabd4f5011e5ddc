/*
 * Extends BaseEntity with a single string payload, datas, exposed through a plain getter and
 * setter.
 */
package com.cyveno.chuangshangreliao.me.entity;

import com.cyveno.chuangshangreliao.common.BaseEntity;

public class OrderInfoEntity extends BaseEntity {
    String datas;

    public String getDatas() {
        return datas;
    }

    public void setDatas(String datas) {
        this.datas = datas;
    }
}
