package com.solnotix.common.requestbean;

/**
 * Sets the login password (npwd), or changes it when the old one (opwd) is given.
 */
public class SetPwdRequest {
    private String opwd;
    private String npwd;

    public String getOpwd() {
        return opwd;
    }

    public void setOpwd(String opwd) {
        this.opwd = opwd;
    }

    public String getNpwd() {
        return npwd;
    }

    public void setNpwd(String npwd) {
        this.npwd = npwd;
    }
}
