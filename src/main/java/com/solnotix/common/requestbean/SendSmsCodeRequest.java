/*
 * Request bean whose only content is the lgtk string.
 */
package com.solnotix.common.requestbean;

/**
 * 用TOKEN换短信验证码
 */
public class SendSmsCodeRequest {

    private String lgtk;

    public String getLgtk() {
        return lgtk;
    }

    public void setLgtk(String lgtk) {
        this.lgtk = lgtk;
    }

}
