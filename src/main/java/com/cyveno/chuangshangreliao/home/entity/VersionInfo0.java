/*
 * Wraps one VersionInfo as app, together with an op flag.
 */
package com.cyveno.chuangshangreliao.home.entity;

public class VersionInfo0 {
    private VersionInfo app;

    /**
     * A boxed Boolean that is null when unset, so unboxing it directly into a boolean throws
     * NullPointerException.
     */
    private Boolean op;

    public VersionInfo getApp() {
        return app;
    }

    public void setApp(VersionInfo app) {
        this.app = app;
    }

    public Boolean getOp() {
        return op;
    }

    public void setOp(Boolean op) {
        this.op = op;
    }
}
