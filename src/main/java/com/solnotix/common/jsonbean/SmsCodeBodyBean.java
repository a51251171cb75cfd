/*
 * Wraps a single String field, uiqcd, with a getter and setter and no other logic.
 */
package com.solnotix.common.jsonbean;

public class SmsCodeBodyBean {

    /**
     * uiqcd : 1533030611162
     */

    private String uiqcd;

    public String getUiqcd() {
        return uiqcd;
    }

    public void setUiqcd(String uiqcd) {
        this.uiqcd = uiqcd;
    }
}
