package com.solnotix.common.jsonbean;

/**
 * Reply envelope of every API call: the code, a message and the body as JSON text (fastjson
 * turns an object body into its text).
 */
public class BasicResultBean {
    private int rpco;
    private String msg;
    private String body;

    public int getRpco() {
        return rpco;
    }

    public void setRpco(int rpco) {
        this.rpco = rpco;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
