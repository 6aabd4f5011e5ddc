/*
 * Carries four independent values with plain accessors and only the default constructor, so every
 * field starts null or 0 until a setter runs.
 */
package com.cyveno.chuangshangreliao.home.entity;

/**
 * A portrait (写真) album cell: the anchor and the album's cover photo.
 */
public class DescribeInfo {
    private int memberId;
    private String nickname;
    /**
     * photo and photoUrl are separate strings; setting one does not fill the other.
     */
    private String photo;
    private String photoUrl;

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

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
