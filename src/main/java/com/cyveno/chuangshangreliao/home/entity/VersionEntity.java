/*
 * Response wrapper extending BaseEntity whose datas is a VersionInfo0, which wraps a VersionInfo
 * and an op flag.
 */
package com.cyveno.chuangshangreliao.home.entity;

import com.cyveno.chuangshangreliao.common.BaseEntity;

public class VersionEntity extends BaseEntity {
    private VersionInfo0 datas;

    public VersionInfo0 getDatas() {
        return datas;
    }

    public void setDatas(VersionInfo0 datas) {
        this.datas = datas;
    }
}
