/*
 * Registration request made up only of six String fields. Two fields hold codes (verCode and
 * phoneVerCode) and two end in ValidRand. The class stores each field on its own and does not
 * check, trim or require any of them.
 */
package com.solnotix.common.requestbean;

public class RegisterRequest {

    /**
     * lgtk :
     * lgpwd :
     * verCode : b9aa5
     * phoneVerCode : 1234
     * imageValidRand :
     * phoneValidRand :
     */

    private String lgtk;
    private String lgpwd;
    /**
     * The sample comment shows verCode mixing letters and digits, so it is kept as a String rather
     * than a number.
     */
    private String verCode;
    /**
     * Also a String, so a numeric code with leading zeros keeps them.
     */
    private String phoneVerCode;
    private String imageValidRand;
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

    public String getVerCode() {
        return verCode;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public String getPhoneVerCode() {
        return phoneVerCode;
    }

    public void setPhoneVerCode(String phoneVerCode) {
        this.phoneVerCode = phoneVerCode;
    }

    public String getImageValidRand() {
        return imageValidRand;
    }

    public void setImageValidRand(String imageValidRand) {
        this.imageValidRand = imageValidRand;
    }

    public String getPhoneValidRand() {
        return phoneValidRand;
    }

    public void setPhoneValidRand(String phoneValidRand) {
        this.phoneValidRand = phoneValidRand;
    }
}
