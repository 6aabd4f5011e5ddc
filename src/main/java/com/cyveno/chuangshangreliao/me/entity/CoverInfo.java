/*
 * Holds three string values, video, videoPage and tittlePage, each with a plain getter and setter.
 * None are checked or transformed, so unset fields stay null.
 */
package com.cyveno.chuangshangreliao.me.entity;

public  class CoverInfo {
    private String video;

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideoPage() {
        return videoPage;
    }

    public void setVideoPage(String videoPage) {
        this.videoPage = videoPage;
    }

    public String getTittlePage() {
        return tittlePage;
    }

    public void setTittlePage(String tittlePage) {
        this.tittlePage = tittlePage;
    }

    private String videoPage;
  private String tittlePage;
}
