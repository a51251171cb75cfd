package com.solnotix.common.jsonbean;

/**
 * Password state: ispwd 1 when the user has a password, mod 1 when it may be changed.
 */
public class PwdStateBodyBean {
    private int ispwd;
    private int mod;

    public int getIspwd() {
        return ispwd;
    }

    public void setIspwd(int ispwd) {
        this.ispwd = ispwd;
    }

    public int getMod() {
        return mod;
    }

    public void setMod(int mod) {
        this.mod = mod;
    }
}
