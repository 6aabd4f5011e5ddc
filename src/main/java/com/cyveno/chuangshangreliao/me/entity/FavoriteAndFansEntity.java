/*
 * Its datas field is a list of MemberInfo from the home entity package, added to BaseEntity. The
 * accessors store and return that list as given.
 */
package com.cyveno.chuangshangreliao.me.entity;

import com.cyveno.chuangshangreliao.common.BaseEntity;
import com.cyveno.chuangshangreliao.home.entity.MemberInfo;

import java.util.List;

public class FavoriteAndFansEntity extends BaseEntity {
    List<MemberInfo> datas;

    public List<MemberInfo> getDatas() {
        return datas;
    }

    public void setDatas(List<MemberInfo> datas) {
        this.datas = datas;
    }
}
