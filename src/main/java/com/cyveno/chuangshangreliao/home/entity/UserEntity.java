/*
 * Response wrapper extending BaseEntity whose datas payload is one UserInfo.
 */
package com.cyveno.chuangshangreliao.home.entity;

import com.cyveno.chuangshangreliao.common.BaseEntity;

public class UserEntity extends BaseEntity {
    UserInfo datas;

    public UserInfo getDatas() {
        return datas;
    }

    public void setDatas(UserInfo datas) {
        this.datas = datas;
    }
}
