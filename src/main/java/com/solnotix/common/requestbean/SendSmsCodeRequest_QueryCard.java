/*
 * Request bean holding one field, sphone, with a getter and setter.
 */
package com.solnotix.common.requestbean;

/**
 * 主动获取卡信息
 */


public class SendSmsCodeRequest_QueryCard {

   private String sphone;

    public String getSphone() {
        return sphone;
    }

    public void setSphone(String sphone) {
        this.sphone = sphone;
    }
}
