/*
 * Holds one province's name and its list of cities, returned and stored as is.
 */
package com.cyveno.chuangshangreliao.me.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A province of city.json with its cities.
 */
public class ProvinceInfo implements Serializable {
    private String name;
    /**
     * Serializing a province also writes this list, so each Cityinfo element must be serializable
     * too.
     */
    private List<Cityinfo> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Cityinfo> getCity() {
        return city;
    }

    public void setCity(List<Cityinfo> city) {
        this.city = city;
    }
}
