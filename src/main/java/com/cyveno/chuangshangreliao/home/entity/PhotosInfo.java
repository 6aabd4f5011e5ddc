/*
 * Holds three separate string lists, photo1 to photo3, each with its own getter and setter. The
 * lists are stored and returned by reference and stay null unless set.
 */
package com.cyveno.chuangshangreliao.home.entity;

import java.util.List;

public class PhotosInfo {
    List<String> photo1;
    List<String> photo2;
    List<String> photo3;

    public List<String> getPhoto1() {
        return photo1;
    }

    public void setPhoto1(List<String> photo1) {
        this.photo1 = photo1;
    }

    public List<String> getPhoto2() {
        return photo2;
    }

    public void setPhoto2(List<String> photo2) {
        this.photo2 = photo2;
    }

    public List<String> getPhoto3() {
        return photo3;
    }

    public void setPhoto3(List<String> photo3) {
        this.photo3 = photo3;
    }
}
