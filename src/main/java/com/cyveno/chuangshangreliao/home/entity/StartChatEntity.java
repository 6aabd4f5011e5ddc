/*
 * Response wrapper extending BaseEntity whose datas payload is a single StartChatInfo object.
 */
package com.cyveno.chuangshangreliao.home.entity;

import com.cyveno.chuangshangreliao.common.BaseEntity;

public class StartChatEntity extends BaseEntity {
    StartChatInfo datas;

    public StartChatInfo getDatas() {
        return datas;
    }

    public void setDatas(StartChatInfo datas) {
        this.datas = datas;
    }
}
