/*
 * Holds a list of FamilyInfo entries as the datas payload over BaseEntity. The list is stored and
 * returned as given.
 */
package com.cyveno.chuangshangreliao.me.entity;

import com.cyveno.chuangshangreliao.common.BaseEntity;

import java.util.List;

public class FamilyEntity extends BaseEntity {
    private List<FamilyInfo> datas;

    public List<FamilyInfo> getDatas() {
        return datas;
    }

    public void setDatas(List<FamilyInfo> datas) {
        this.datas = datas;
    }
}
