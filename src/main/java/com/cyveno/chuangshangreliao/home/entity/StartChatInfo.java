/*
 * Plain data holder pairing a room id with the anchor's LivingInfo; nothing is validated, so
 * roomId reads 0 and anchorInfo null until their setters run.
 */
package com.cyveno.chuangshangreliao.home.entity;

/**
 * A chat (call) room: its id and the anchor.
 */
public class StartChatInfo {
    private int roomId;
    private LivingInfo anchorInfo;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public LivingInfo getAnchorInfo() {
        return anchorInfo;
    }

    public void setAnchorInfo(LivingInfo anchorInfo) {
        this.anchorInfo = anchorInfo;
    }
}
