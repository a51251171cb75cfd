/*
 * Request bean pairing the lgtk string with an int ver and a long lgtsp.
 */
package com.solnotix.common.requestbean;

/**
 * 获取令牌请求
 */
public class TokenRequest {

    private String lgtk;

    /**
     * Primitive fields, so ver and lgtsp read as 0 when never set.
     */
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
