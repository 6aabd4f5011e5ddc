/*
 * Holds one signature string, stored and returned unchanged with no checks.
 */
package com.cyveno.chuangshangreliao.me.entity;

/**
 * The COS upload signature.
 */
public class TXCCSignInfo {
    private String sig;

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }
}
