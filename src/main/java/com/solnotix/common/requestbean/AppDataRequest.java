/*
 * Request envelope of four values: a data String, a dgva String, a long tsrq and an int ver, with
 * plain accessors.
 */
package com.solnotix.common.requestbean;

public class AppDataRequest {

    private String data;
    private String dgva;
    /**
     * tsrq and ver are primitives, so they hold 0 if the caller never sets them. Only the two
     * Strings can be null.
     */
    private long tsrq;
    private int ver;

    public String getDgva() {
        return dgva;
    }

    public void setDgva(String dgva) {
        this.dgva = dgva;
    }

    public int getVer() {
        return ver;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getTsrq() {
        return tsrq;
    }

    public void setTsrq(long tsrq) {
        this.tsrq = tsrq;
    }
}
