/*
 * Carries a single MyPayReq payload in datas on top of the BaseEntity fields.
 */
package com.cyveno.chuangshangreliao.me.entity;

import com.cyveno.chuangshangreliao.common.BaseEntity;

public class WeiXinPayEntity extends BaseEntity{
MyPayReq datas;

    public MyPayReq getDatas() {
        return datas;
    }

    public void setDatas(MyPayReq datas) {
        this.datas = datas;
    }
}
