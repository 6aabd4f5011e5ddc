/*
 * Holder for app version data: an apk address, a forceUpdate int, and shanpin and version strings.
 * VersionInfo0 holds it as app.
 */
package com.cyveno.chuangshangreliao.home.entity;

public class VersionInfo {
    private String apkAdress;
    /**
     * Kept as an int rather than a boolean, so callers compare its value; it reads 0 when absent.
     */
    private int forceUpdate;
    private String shanpin;
    private String version;

    public String getShanpin() {
        return shanpin;
    }

    public void setShanpin(String shanpin) {
        this.shanpin = shanpin;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getApkAdress() {
        return apkAdress;
    }

    /**
     * The parameter is spelled apkadress, but it sets the apkAdress field that getApkAdress
     * returns.
     */
    public void setApkAdress(String apkadress) {
        this.apkAdress = apkadress;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
