/*
 * Response wrapper extending BaseEntity whose datas field carries a list of DescribeInfo items,
 * null until set.
 */
package com.cyveno.chuangshangreliao.home.entity;

import com.cyveno.chuangshangreliao.common.BaseEntity;

import java.util.List;

public class DescribeEntity extends BaseEntity {
    List<DescribeInfo> datas;


    public List<DescribeInfo> getDatas() {
        return datas;
    }

    public void setDatas(List<DescribeInfo> datas) {
        this.datas = datas;
    }
}
