/*
 * Holds one post as plain fields with unchecked accessors. The nested lists and the photo item are
 * stored and returned by reference, so a caller that changes a returned list changes this object's
 * data. No field is derived from another, so whoever sets the counts and flags must keep them in
 * step.
 */
package com.cyveno.chuangshangreliao.home.entity;

import java.util.List;

/**
 * A dynamic (post) of a member: text, photos or a video, likes and comments.
 */
public class DynamicInfo {
    private int id;
    private int memberId;
    private int memberType;
    private String nickName;
    private String photo;
    private String content;
    /**
     * isPrivate is a String, not a boolean, so callers compare its text and must handle null.
     */
    private String isPrivate;
    private String location;
    /**
     * verifyTime is a long and stays 0 until set.
     */
    private long verifyTime;
    /**
     * liked (an int) and like (a boolean) are independent: setLike does not change liked, and
     * setLiked does not change like.
     */
    private int liked;
    /**
     * commentNum is not tied to commemtList; for example, a list of 3 comments can sit beside any
     * commentNum value.
     */
    private int commentNum;
    private boolean vip;
    private boolean like;
    /**
     * Both lists are null until set, so readers must check them before iterating.
     */
    private List<CommentInfo> commemtList;
    private List<DynamicLikeInfo> isLikePhotos;
    /**
     * Only one DynamicPhotoItem is held, not a list.
     */
    private DynamicPhotoItem dynamicPhotoItem;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(String isPrivate) {
        this.isPrivate = isPrivate;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public long getVerifyTime() {
        return verifyTime;
    }

    public void setVerifyTime(long verifyTime) {
        this.verifyTime = verifyTime;
    }

    public int getLiked() {
        return liked;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public List<CommentInfo> getCommemtList() {
        return commemtList;
    }

    public void setCommemtList(List<CommentInfo> commemtList) {
        this.commemtList = commemtList;
    }

    public List<DynamicLikeInfo> getIsLikePhotos() {
        return isLikePhotos;
    }

    public void setIsLikePhotos(List<DynamicLikeInfo> isLikePhotos) {
        this.isLikePhotos = isLikePhotos;
    }

    public DynamicPhotoItem getDynamicPhotoItem() {
        return dynamicPhotoItem;
    }

    public void setDynamicPhotoItem(DynamicPhotoItem dynamicPhotoItem) {
        this.dynamicPhotoItem = dynamicPhotoItem;
    }
}
