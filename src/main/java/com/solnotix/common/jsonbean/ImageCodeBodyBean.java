/*
 * Carries two strings, uiqcd and vcode, through plain getters and setters; unlike most beans in
 * this package it does not implement Serializable.
 */
package com.solnotix.common.jsonbean;

public class ImageCodeBodyBean {
    /**
     * uiqcd : cb20d1fccdcf11e79fd500163e041e23
     * vcode : iVBORw0KGgoAAAAN
     */

    private String uiqcd;
    private String vcode;

    public String getUiqcd() {
        return uiqcd;
    }

    public void setUiqcd(String uiqcd) {
        this.uiqcd = uiqcd;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
