/*
 * Plain data holder for one search result, filled through its setters and read through its
 * getters; nothing is checked, so until set nickName and photo stay null, id stays 0 and like
 * stays false.
 */
package com.cyveno.chuangshangreliao.home.entity;

/**
 * An anchor found by search; like tells whether the searcher follows her.
 */
public class SearchAnchorInfo {
    private int id;
    private String nickName;
    private String photo;
    private boolean like;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
