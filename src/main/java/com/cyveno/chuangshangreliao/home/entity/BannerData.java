package com.cyveno.chuangshangreliao.home.entity;

import java.util.List;

/**
 * The banners of the home page (BannerEntity.datas).
 */
public class BannerData {
    private List<BannerInfo> banner;

    public List<BannerInfo> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerInfo> banner) {
        this.banner = banner;
    }
}
