/*
 * Stand-in for Baidu location SDK's LocationClientOption (com.baidu.location): the options of a
 * LocationClient. The stand-in's fix always has an address (province and city), so the options
 * are only kept.
 */
package com.baidu.location;

public class LocationClientOption {
    private String coorType = "gcj02";
    private int scanSpan;
    private boolean needAddress;
    private boolean openGps;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int millis) {
        this.scanSpan = millis;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
