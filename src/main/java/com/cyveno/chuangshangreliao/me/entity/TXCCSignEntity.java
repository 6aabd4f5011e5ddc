/*
 * Extends BaseEntity with one TXCCSignInfo payload stored in datas, read and written through plain
 * accessors.
 */
package com.cyveno.chuangshangreliao.me.entity;

import com.cyveno.chuangshangreliao.common.BaseEntity;

public class TXCCSignEntity extends BaseEntity {
    TXCCSignInfo datas;

    public TXCCSignInfo getDatas() {
        return datas;
    }

    public void setDatas(TXCCSignInfo datas) {
        this.datas = datas;
    }
}
