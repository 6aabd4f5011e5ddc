/*
 * Adds one WithdrawInfo payload, datas, to BaseEntity. The accessors return and store the
 * reference directly, with no checking.
 */
package com.cyveno.chuangshangreliao.me.entity;

import com.cyveno.chuangshangreliao.common.BaseEntity;

public class WithdrawEntity extends BaseEntity {
    WithdrawInfo datas;

    public WithdrawInfo getDatas() {
        return datas;
    }

    public void setDatas(WithdrawInfo datas) {
        this.datas = datas;
    }
}
