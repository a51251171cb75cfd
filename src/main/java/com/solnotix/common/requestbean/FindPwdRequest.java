/*
 * Request with four String fields: lgtk, lgpwd, rlgpwd and phoneValidRand. It only stores them.
 * lgpwd and rlgpwd are held separately and this class never compares them, and no field is
 * required or trimmed.
 */
package com.solnotix.common.requestbean;

public class FindPwdRequest {

    /**
     * lgtk :
     * lgpwd :
     * rlgpwd :
     * phoneValidRand :
     */

    private String lgtk;
    private String lgpwd;
    private String rlgpwd;
    private String phoneValidRand;

    public String getLgtk() {
        return lgtk;
    }

    public void setLgtk(String lgtk) {
        this.lgtk = lgtk;
    }

    public String getLgpwd() {
        return lgpwd;
    }

    public void setLgpwd(String lgpwd) {
        this.lgpwd = lgpwd;
    }

    public String getRlgpwd() {
        return rlgpwd;
    }

    public void setRlgpwd(String rlgpwd) {
        this.rlgpwd = rlgpwd;
    }

    public String getPhoneValidRand() {
        return phoneValidRand;
    }

    public void setPhoneValidRand(String phoneValidRand) {
        this.phoneValidRand = phoneValidRand;
    }
}
