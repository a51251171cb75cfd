/*
 * Request bean holding two strings, mac and uiqcd, with no checks on their content.
 */
package com.solnotix.common.requestbean;

public class ValCheckCodeRequest {

    private String mac;

    private String uiqcd;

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

}
