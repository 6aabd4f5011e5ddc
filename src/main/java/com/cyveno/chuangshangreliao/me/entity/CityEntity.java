package com.cyveno.chuangshangreliao.me.entity;

import java.util.List;

/**
 * The provinces read from the asset city.json.
 */
public class CityEntity {
    private List<ProvinceInfo> data;

    public List<ProvinceInfo> getData() {
        return data;
    }

    public void setData(List<ProvinceInfo> data) {
        this.data = data;
    }
}
