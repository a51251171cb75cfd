package com.solnotix.common.jsonbean;

/**
 * The user's profile, also cached as JSON text under "userData".
 */
public class UserInfoBodyBean {
    private String nick;
    /**
     * 0 men, 1 women, null when not set.
     */
    private Integer sex;
    private String hporturl;
    private String mbsn;
    /**
     * Bound phone number; null or "0" when none is bound.
     */
    private String mobile;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getHporturl() {
        return hporturl;
    }

    public void setHporturl(String hporturl) {
        this.hporturl = hporturl;
    }

    public String getMbsn() {
        return mbsn;
    }

    public void setMbsn(String mbsn) {
        this.mbsn = mbsn;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
