/*
 * Pairs an int rpco, which reads 0 until set, with a String msg, which reads null until set; both
 * accessors are direct.
 */
package com.solnotix.common.jsonbean;

public class BasicResultBean_Msg {
    private int rpco;
    private String msg;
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
}
