/*
 * Holds the fields of one WeChat app payment as the cashier returns them, every value kept as
 * text, timestamp included. The sign is computed over these exact values, so they must reach the
 * WeChat pay request unchanged; reformatting any of them makes the signature check fail.
 */
package com.solnotix.common.jsonbean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * WeChat pay request parameters from the cashier.
 */
public class WXPayDataBodyBean {
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * Sent under the key "package".
     */
    @JSONField(name = "package")
    private String packAge;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * package is a Java keyword, hence this name for the property.
     */
    public String getPackAge() {
        return packAge;
    }

    public void setPackAge(String packAge) {
        this.packAge = packAge;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
