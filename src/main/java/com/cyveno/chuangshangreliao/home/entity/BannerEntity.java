/*
 * Response wrapper extending BaseEntity whose datas field carries a single BannerData object.
 */
package com.cyveno.chuangshangreliao.home.entity;

import com.cyveno.chuangshangreliao.common.BaseEntity;

public class BannerEntity extends BaseEntity {
    BannerData datas;

    public BannerData getDatas() {
        return datas;
    }

    public void setDatas(BannerData datas) {
        this.datas = datas;
    }
}
