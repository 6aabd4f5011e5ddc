package com.cyveno.chuangshangreliao.home.entity;

/**
 * A home banner: types 1-4 are bundled images, any other type shows bannerUrl; a tap opens jumpUrl.
 */
public class BannerInfo {
    private int type;
    private String bannerUrl;
    private String jumpUrl;

    public BannerInfo() {
    }

    public BannerInfo(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
