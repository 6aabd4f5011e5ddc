package com.cyveno.chuangshangreliao.common;

/**
 * The envelope of every backend reply: status 1 is OK, LOGINOUT means the token is unknown (the
 * account logged in elsewhere); other codes are read by the callers (-2 banned, ...).
 */
public class BaseEntity {
    public static final int OK = 1;
    public static final int LOGINOUT = -1;

    private int status;
    private String message;

    public boolean isOK() {
        return status == OK;
    }

    /**
     * True when the session is gone; the app then goes back to the looker's home, logged out.
     */
    public boolean isLoginOut() {
        if (status == LOGINOUT && App.app != null) {
            App.app.loginOut();
        }
        return status == LOGINOUT;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
