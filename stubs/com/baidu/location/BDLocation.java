/*
 * Stand-in for Baidu location SDK's BDLocation (com.baidu.location): a location fix; here only
 * the province and city, which the app reads.
 */
package com.baidu.location;

public class BDLocation {
    private final String province;
    private final String city;

    BDLocation(String province, String city) {
        this.province = province;
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
