/*
 * Serializable holder for a city name plus an isselector flag. The flag defaults to false and is
 * read through isselector(), not a get-prefixed getter.
 */
package com.cyveno.chuangshangreliao.me.entity;

import java.io.Serializable;

public class Cityinfo implements Serializable {
    private boolean isselector;

    public boolean isselector() {
        return isselector;
    }

    public void setIsselector(boolean isselector) {
        this.isselector = isselector;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;
}
