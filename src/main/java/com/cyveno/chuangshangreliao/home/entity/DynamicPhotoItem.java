/*
 * Stores an id, two URL strings and a visibility flag, each with a plain accessor and no checks.
 */
package com.cyveno.chuangshangreliao.home.entity;

/**
 * One photo (or a video's cover) of a dynamic.
 */
public class DynamicPhotoItem {
    private int id;
    private String photoUrl;
    private String videoCover;
    /**
     * The flag's getter is getVisibity rather than isVisibity, and the flag is false until
     * setVisibity(true) is called.
     */
    private boolean visibity;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public boolean getVisibity() {
        return visibity;
    }

    public void setVisibity(boolean visibity) {
        this.visibity = visibity;
    }
}
