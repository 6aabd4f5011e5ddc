/*
 * Response wrapper extending BaseEntity whose datas list of SearchAnchorInfo has the type that
 * SearchAnchorAdapter's constructor takes.
 */
package com.cyveno.chuangshangreliao.home.entity;

import com.cyveno.chuangshangreliao.common.BaseEntity;

import java.util.List;

public class SearchAnchorEntity extends BaseEntity {
    List<SearchAnchorInfo> datas;

    public List<SearchAnchorInfo> getDatas() {
        return datas;
    }

    public void setDatas(List<SearchAnchorInfo> datas) {
        this.datas = datas;
    }
}
