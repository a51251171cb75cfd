/*
 * Request holding an lgtk String plus an int ver and a long lgtsp. The two numbers are primitives,
 * so unset values are 0 rather than null.
 */
package com.solnotix.common.requestbean;

public class AppTokenRequest {

    private String lgtk;
    private int ver;
    private long lgtsp;

    public String getLgtk() {
        return lgtk;
    }

    public void setLgtk(String lgtk) {
        this.lgtk = lgtk;
    }

    public int getVer() {
        return ver;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

    public long getLgtsp() {
        return lgtsp;
    }

    public void setLgtsp(long lgtsp) {
        this.lgtsp = lgtsp;
    }
}
