/*
 * Serializable holder for a pushed message that carries gift, anchor, room and member fields
 * together. It defines no serialVersionUID, so the JVM derives one from the class shape, and
 * adding or removing fields changes it for already-serialized data.
 */
package com.cyveno.chuangshangreliao.home.entity;

import java.io.Serializable;

public class PushMessageRecerverEntity implements Serializable {
    /**
     * The gift id is a long, while every other id here is an int.
     */
    private long giftid;//礼物id
    private String name;
    /**
     * A separate field from memberId further down: the two names differ only in case and each has
     * its own accessors, getMemberid and getMemberId.
     */
    private int memberid;
    private String anchorname;//主播名称
    /**
     * The price is kept as a String, so any arithmetic needs an explicit parse.
     */
    private String anchorprice;
    private String anchorvideo;
    private int anchorId;//主播id
    private int roomId;//房间id
    private int memberId;//会员id
    private String memberPhoto;
    private int type;
    private int giftnumber;//礼物数量
    private int gifttype;//礼物类型
    private String anchorphoto;//主播头像
    /**
     * Defaults to false until setIssend is called.
     */
    private boolean issend;

    public long getGiftid() {
        return giftid;
    }

    public void setGiftid(long giftid) {
        this.giftid = giftid;
    }

    public String getAnchorphoto() {
        return anchorphoto;
    }

    public void setAnchorphoto(String anchorphoto) {
        this.anchorphoto = anchorphoto;
    }

    public String getAnchorname() {
        return anchorname;
    }

    public void setAnchorname(String anchorname) {
        this.anchorname = anchorname;
    }

    public String getAnchorprice() {
        return anchorprice;
    }

    public void setAnchorprice(String anchorprice) {
        this.anchorprice = anchorprice;
    }

    public String getAnchorvideo() {
        return anchorvideo;
    }

    public void setAnchorvideo(String anchorvideo) {
        this.anchorvideo = anchorvideo;
    }

    /**
     * Reads issend; unlike the other getters it has no get or is prefix.
     */
    public boolean issend() {
        return issend;
    }

    public void setIssend(boolean issend) {
        this.issend = issend;
    }

    public int getGifttype() {
        return gifttype;
    }

    public void setGifttype(int gifttype) {
        this.gifttype = gifttype;
    }

    public int getGiftnumber() {
        return giftnumber;
    }

    public void setGiftnumber(int giftnumber) {
        this.giftnumber = giftnumber;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMemberPhoto() {
        return memberPhoto;
    }

    public void setMemberPhoto(String memberPhoto) {
        this.memberPhoto = memberPhoto;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMemberid() {
        return memberid;
    }

    public void setMemberid(int memberid) {
        this.memberid = memberid;
    }
}
