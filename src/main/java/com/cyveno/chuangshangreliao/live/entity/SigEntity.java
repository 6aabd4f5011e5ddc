/*
 * Response entity that extends BaseEntity with a single string payload field.
 */
package com.cyveno.chuangshangreliao.live.entity;

import com.cyveno.chuangshangreliao.common.BaseEntity;

public class SigEntity extends BaseEntity{

    String datas;

    public String getDatas() {
        return datas;
    }

    public void setDatas(String datas) {
        this.datas = datas;
    }
}
