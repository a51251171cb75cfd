/*
 * Login request with three Strings (secr, dgsl and lgcd) and two primitive numbers (ver and
 * lgtsp). It repeats LoginRequest's secr, dgsl, ver and lgtsp fields but carries lgcd in place of
 * lgtk and lgpwd.
 */
package com.solnotix.common.requestbean;

public class AppWXLoginRequest {

    /**
     * secr :
     * dgsl :
     * ver : 1
     * lgtsp : 1486094734506
     * lgcd : 12345678
     */

    private String secr;
    private String dgsl;
    private int ver;
    /**
     * This is a primitive long, so set it explicitly. An unset value is 0 and is indistinguishable
     * from a deliberate 0.
     */
    private long lgtsp;
    private String lgcd;

    public String getSecr() {
        return secr;
    }

    public void setSecr(String secr) {
        this.secr = secr;
    }

    public String getDgsl() {
        return dgsl;
    }

    public void setDgsl(String dgsl) {
        this.dgsl = dgsl;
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

    public String getLgcd() {
        return lgcd;
    }

    public void setLgcd(String lgcd) {
        this.lgcd = lgcd;
    }
}
