/*
 * Response wrapper extending BaseEntity whose private datas list of LivingInfo is stored and
 * returned by reference.
 */
package com.cyveno.chuangshangreliao.home.entity;

import com.cyveno.chuangshangreliao.common.BaseEntity;

import java.util.List;

public class LivingEntity extends BaseEntity {

    private  List<LivingInfo> datas;

    public List<LivingInfo> getDatas() {
        return datas;
    }

    public void setDatas(List<LivingInfo> datas) {
        this.datas = datas;
    }
}
