/*
 * Wraps one DynamicInfo from the home entity package as the datas payload on top of BaseEntity,
 * with plain accessors.
 */
package com.cyveno.chuangshangreliao.me.entity;

import com.cyveno.chuangshangreliao.common.BaseEntity;
import com.cyveno.chuangshangreliao.home.entity.DynamicInfo;

public class DynamicEntity extends BaseEntity {
    private DynamicInfo datas;

    public DynamicInfo getDatas() {
        return datas;
    }

    public void setDatas(DynamicInfo datas) {
        this.datas = datas;
    }
}
