/*
 * Holds one comment as plain fields with unchecked getters and setters; nothing links the fields,
 * so they can be filled in any order.
 */
package com.cyveno.chuangshangreliao.home.entity;

/**
 * A comment on a dynamic; memberNick names the member answered, if any.
 */
public class CommentInfo {
    /**
     * commentator and memberId are separate ints, both 0 until set, and commentatorName is not
     * derived from either of them.
     */
    private int commentator;
    private String commentatorName;
    private String content;
    private int memberId;
    private String memberNick;
    private String photo;
    /**
     * createTime stays 0 until set, and callers cannot tell that apart from a real zero value.
     */
    private long createTime;

    /**
     * Leaves every field at its default: strings null, ints and createTime 0.
     */
    public CommentInfo() {
    }

    /**
     * Fills only content and commentatorName; the ids, memberNick, photo and createTime keep their
     * defaults, so a comment built this way has a null memberNick.
     */
    public CommentInfo(String content, String commentatorName) {
        this.content = content;
        this.commentatorName = commentatorName;
    }

    public int getCommentator() {
        return commentator;
    }

    public void setCommentator(int commentator) {
        this.commentator = commentator;
    }

    public String getCommentatorName() {
        return commentatorName;
    }

    public void setCommentatorName(String commentatorName) {
        this.commentatorName = commentatorName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMemberNick() {
        return memberNick;
    }

    public void setMemberNick(String memberNick) {
        this.memberNick = memberNick;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
