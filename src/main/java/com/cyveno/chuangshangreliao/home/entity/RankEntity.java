/*
 * Response wrapper extending BaseEntity whose datas is a list of MemberInfo entries, null until
 * set.
 */
package com.cyveno.chuangshangreliao.home.entity;

import com.cyveno.chuangshangreliao.common.BaseEntity;

import java.util.List;

public class RankEntity extends BaseEntity {
    List<MemberInfo>datas;


    public List<MemberInfo> getDatas() {
        return datas;
    }

    public void setDatas(List<MemberInfo> datas) {
        this.datas = datas;
    }
}
