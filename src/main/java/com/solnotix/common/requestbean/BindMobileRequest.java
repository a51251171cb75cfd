package com.solnotix.common.requestbean;

/**
 * Binds a phone number: the number, the SMS code (mac) with its code id (uiqcd), the state and,
 * when changing a bound number, the id of the check on the old one (opt).
 */
public class BindMobileRequest {
    private String mobile;
    private String mac;
    private String uiqcd;
    private Integer state;
    private String opt;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getUiqcd() {
        return uiqcd;
    }

    public void setUiqcd(String uiqcd) {
        this.uiqcd = uiqcd;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getOpt() {
        return opt;
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }
}
