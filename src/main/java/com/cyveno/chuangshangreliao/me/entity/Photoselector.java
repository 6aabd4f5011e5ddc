/*
 * Describes one album photo: its ids, address, visibility and a selected flag, read and changed
 * through plain unchecked getters and setters.
 */
package com.cyveno.chuangshangreliao.me.entity;

/**
 * A photo of an album; visibility 1 is unlocked, selector marks it picked for deletion.
 */
public class Photoselector {
    private int id;
    private int photoId;
    private String photoUrl;
    private int visibility;
    /**
     * Starts false from every constructor, so a new item is unselected until setSelector(true) is
     * called.
     */
    private boolean selector;

    public Photoselector() {
    }

    /**
     * Leaves both ids and visibility at 0 and selector false, so visibility is not 1 here.
     */
    public Photoselector(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * Arguments come in the order id, visibility, url, unlike the field order; photoId is left 0.
     */
    public Photoselector(int id, int visibility, String photoUrl) {
        this.id = id;
        this.visibility = visibility;
        this.photoUrl = photoUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPhotoId() {
        return photoId;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }
}
