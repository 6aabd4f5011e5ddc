/*
 * Response wrapper extending BaseEntity whose datas payload is one AnchorActiveInfo, which in turn
 * holds a LivingInfo.
 */
package com.cyveno.chuangshangreliao.home.entity;

import com.cyveno.chuangshangreliao.common.BaseEntity;

public class AnchorActiveEntity extends BaseEntity {
    AnchorActiveInfo datas;

    public AnchorActiveInfo getDatas() {
        return datas;
    }

    public void setDatas(AnchorActiveInfo datas) {
        this.datas = datas;
    }
}
