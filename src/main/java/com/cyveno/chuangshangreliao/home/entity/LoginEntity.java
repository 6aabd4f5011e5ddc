/*
 * Response wrapper extending BaseEntity whose datas payload is a single MemberData object.
 */
package com.cyveno.chuangshangreliao.home.entity;

import com.cyveno.chuangshangreliao.common.BaseEntity;

public class LoginEntity extends BaseEntity {


    private MemberData datas;



    public MemberData getDatas() {
        return datas;
    }

    public void setDatas(MemberData datas) {
        this.datas = datas;
    }
}
