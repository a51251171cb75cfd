/*
 * Holds a String copnum, an int copp and two primitive long values, enable and disable, all
 * assigned and read directly; the numeric fields read 0 until set, never null.
 */
package com.solnotix.common.jsonbean;

public class BestCouponBodyBean {
    private String copnum;
    private int copp;
    private long enable;
    private long disable;

    public String getCopnum() {
        return copnum;
    }

    public void setCopnum(String copnum) {
        this.copnum = copnum;
    }

    public int getCopp() {
        return copp;
    }

    public void setCopp(int copp) {
        this.copp = copp;
    }

    public long getEnable() {
        return enable;
    }

    public void setEnable(long enable) {
        this.enable = enable;
    }

    public long getDisable() {
        return disable;
    }

    public void setDisable(long disable) {
        this.disable = disable;
    }
}
