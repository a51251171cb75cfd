/*
 * Holds two String fields, data and dgva, and two nullable Long fields, tsrq and ver, each read or
 * assigned directly by its accessor.
 */
package com.solnotix.common.jsonbean;

public class BasicJsonBean {
    private String data;
    private String dgva;
    private Long tsrq;
    private Long ver;
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDgva() {
        return dgva;
    }

    public void setDgva(String dgva) {
        this.dgva = dgva;
    }

    /**
     * tsrq and ver stay null until set.
     */
    public Long getTsrq() {
        return tsrq;
    }

    /**
     * Takes a primitive long that is autoboxed into the Long field, so this setter cannot put tsrq
     * back to null, unlike setVer, which accepts a Long.
     */
    public void setTsrq(long tsrq) {
        this.tsrq = tsrq;
    }

    public Long getVer() {
        return ver;
    }

    public void setVer(Long ver) {
        this.ver = ver;
    }
}
