/*
 * Adds one string payload, datas, to BaseEntity. The getter and setter do no checking.
 */
package com.cyveno.chuangshangreliao.me.entity;

import com.cyveno.chuangshangreliao.common.BaseEntity;

public class PhotoEntity extends BaseEntity {
    String datas;

    public String getDatas() {
        return datas;
    }

    public void setDatas(String datas) {
        this.datas = datas;
    }
}
