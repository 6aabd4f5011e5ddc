/*
 * Holds a member's profile as a flat set of private fields, each with a plain getter and setter
 * that neither checks nor converts its value. Several values that read like numbers or dates, such
 * as age, height, price, fans and vipEndTime, are kept as strings, while counters such as money,
 * charm and wealth are ints and createTime is a long. No accessor depends on another, so fields
 * can be set in any order; an unset string stays null, an unset number 0 and vip false.
 */
package com.cyveno.chuangshangreliao.home.entity;

/**
 * A member's profile as the backend sends it (login, user info, rank and fans lists); type 0 guest, 1 phone member, 2 anchor.
 */
public class MemberInfo {
    /**
     * id and type are ints, so an instance filled without them reads 0 for both; for type that is
     * the value the class comment gives guests, so a missing type cannot be told apart from a real
     * one.
     */
    private int id;
    private int type;
    private String nickname;
    private String photo;
    /**
     * sex, age, birthday, constellation, height and hometown are strings, so a caller that needs a
     * number from age or height must parse it and handle null or non-numeric text itself.
     */
    private String sex;
    private String age;
    private String birthday;
    private String constellation;
    private String height;
    private String hometown;
    private String nature;
    /**
     * msignature and signature are separate fields with separate accessors; writing one leaves the
     * other unchanged.
     */
    private String msignature;
    private String signature;
    /**
     * proud_parts keeps its underscore in both the field and its accessors, getProud_parts and
     * setProud_parts.
     */
    private String proud_parts;
    private String titlePage;
    private String video;
    private String videoPage;
    private String displayVideo;
    private String liveType;
    /**
     * price and fans are strings here, unlike the int counters below, so arithmetic on them needs
     * parsing first.
     */
    private String price;
    private String fans;
    /**
     * vipEndTime is text and is not tied to vip: setVip does not touch it, and nothing here checks
     * one against the other.
     */
    private String vipEndTime;
    /**
     * These ints are stored exactly as given, with no range check, so negative values are
     * accepted, and each reads 0 until set.
     */
    private int rank;
    private int receiveMsg;
    private int money;
    private int integral;
    private int loyal;
    private int idol;
    private int charm;
    private int wealth;
    private int points;
    /**
     * createTime is a long, unlike the int counters, so it holds values above the int limit of
     * 2147483647 without wrapping.
     */
    private long createTime;
    private boolean vip;
    /**
     * map holds a PhotosInfo object, and getMap returns that same reference, so changes made
     * through it show up in this member.
     */
    private PhotosInfo map;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getHometown() {
        return hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getMsignature() {
        return msignature;
    }

    public void setMsignature(String msignature) {
        this.msignature = msignature;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getProud_parts() {
        return proud_parts;
    }

    public void setProud_parts(String proud_parts) {
        this.proud_parts = proud_parts;
    }

    public String getTitlePage() {
        return titlePage;
    }

    public void setTitlePage(String titlePage) {
        this.titlePage = titlePage;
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

    public String getDisplayVideo() {
        return displayVideo;
    }

    public void setDisplayVideo(String displayVideo) {
        this.displayVideo = displayVideo;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getReceiveMsg() {
        return receiveMsg;
    }

    public void setReceiveMsg(int receiveMsg) {
        this.receiveMsg = receiveMsg;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getLoyal() {
        return loyal;
    }

    public void setLoyal(int loyal) {
        this.loyal = loyal;
    }

    public int getIdol() {
        return idol;
    }

    public void setIdol(int idol) {
        this.idol = idol;
    }

    public int getCharm() {
        return charm;
    }

    public void setCharm(int charm) {
        this.charm = charm;
    }

    public int getWealth() {
        return wealth;
    }

    public void setWealth(int wealth) {
        this.wealth = wealth;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * vip uses the isVip form of getter, unlike the get-prefixed accessors around it.
     */
    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public PhotosInfo getMap() {
        return map;
    }

    public void setMap(PhotosInfo map) {
        this.map = map;
    }
}
