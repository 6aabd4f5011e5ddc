/*
 * Pairs an int id with a photo string; the two-argument constructor sets both at once, while the
 * empty one leaves id at 0 and photo null for the setters to fill.
 */
package com.cyveno.chuangshangreliao.home.entity;

/**
 * A member who liked a dynamic: id and head photo.
 */
public class DynamicLikeInfo {
    private int id;
    private String photo;

    public DynamicLikeInfo() {
    }

    public DynamicLikeInfo(int id, String photo) {
        this.id = id;
        this.photo = photo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
