/*
 * Pairs an int dver with a data string and passes both through unchanged; nothing here decodes or
 * checks data.
 */
package com.solnotix.common.jsonbean;

public class PublicDataBodyBean {

    /**
     * dver : 1
     * data : 加密数据
     */
    private int dver;
    private String data;

    public int getDver() {
        return dver;
    }

    public void setDver(int dver) {
        this.dver = dver;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
