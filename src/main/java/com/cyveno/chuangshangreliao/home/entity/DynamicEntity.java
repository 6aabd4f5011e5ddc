/*
 * Response wrapper extending BaseEntity whose datas field carries a list of DynamicInfo items,
 * null until set.
 */
package com.cyveno.chuangshangreliao.home.entity;

import com.cyveno.chuangshangreliao.common.BaseEntity;

import java.util.List;

public class DynamicEntity extends BaseEntity {
    List<DynamicInfo> datas;


    public List<DynamicInfo> getDatas() {
        return datas;
    }

    public void setDatas(List<DynamicInfo> datas) {
        this.datas = datas;
    }
}
