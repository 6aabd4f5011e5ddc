/*
 * Carries a list of DonateGoldInfo entries in datas. ChongZhiGoldFragmeng reads entries 0 to 4 by
 * position to label its five tiers.
 */
package com.cyveno.chuangshangreliao.me.entity;

import com.cyveno.chuangshangreliao.common.BaseEntity;

import java.util.List;

public class DonateGoldEntity extends BaseEntity {
    private List<DonateGoldInfo> datas;

    public List<DonateGoldInfo> getDatas() {
        return datas;
    }

    public void setDatas(List<DonateGoldInfo> datas) {
        this.datas = datas;
    }
}
