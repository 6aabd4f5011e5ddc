/*
 * Plain data holder for a bill summary: three integer totals (payTotal, crashTotal, getTotal) and
 * a list of BillInfo entries. Each is exposed through a getter and setter with no validation or
 * derived values.
 */
package com.cyveno.chuangshangreliao.me.entity;

import java.util.List;

public class BillData {
    int payTotal;

    public int getPayTotal() {
        return payTotal;
    }

    public void setPayTotal(int payTotal) {
        this.payTotal = payTotal;
    }

    public int getCrashTotal() {
        return crashTotal;
    }

    public void setCrashTotal(int crashTotal) {
        this.crashTotal = crashTotal;
    }

    public int getGetTotal() {
        return getTotal;
    }

    public void setGetTotal(int getTotal) {
        this.getTotal = getTotal;
    }

    int crashTotal;
    int getTotal;
    List<BillInfo> info;

    public List<BillInfo> getInfo() {
        return info;
    }

    public void setInfo(List<BillInfo> info) {
        this.info = info;
    }
}
