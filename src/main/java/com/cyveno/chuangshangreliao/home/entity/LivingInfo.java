/*
 * Keeps an anchor's id, profile text and media strings as independent fields with plain accessors.
 * Nothing is parsed or checked, and with only the default constructor every string starts null and
 * memberId at 0.
 */
package com.cyveno.chuangshangreliao.home.entity;

/**
 * An anchor in the home lists and in a chat start reply.
 */
public class LivingInfo {
    private int memberId;
    private String nickname;
    private String photo;
    private String city;
    /**
     * Several names match MemberInfo fields, but the two types are separate classes with no link,
     * so copying values between them is up to the caller.
     */
    private String signature;
    /**
     * displayVideo, video, videoPage and titlePage are four separate strings; setting one leaves
     * the others as they were.
     */
    private String displayVideo;
    private String video;
    private String videoPage;
    private String titlePage;
    /**
     * price is text rather than a number, so any arithmetic on it needs a null check and parsing
     * first.
     */
    private String price;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getDisplayVideo() {
        return displayVideo;
    }

    public void setDisplayVideo(String displayVideo) {
        this.displayVideo = displayVideo;
    }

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

    public String getTitlePage() {
        return titlePage;
    }

    public void setTitlePage(String titlePage) {
        this.titlePage = titlePage;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
