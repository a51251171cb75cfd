/*
 * Serializable bean with one field per key of an entry in
 * GomeGJConfig.defaultData.CONFIG_DATA_CARD, each with a plain getter and setter.
 */
package com.solnotix.common.commonbean;

import java.io.Serializable;

public class ConfigDataBean_Card implements Serializable{
    /**
     * Primitive int defaulting to 0, a value that no entry in the default card data uses.
     */
    private int mbct;
    private String mbna;
    private int mblg;
    private String regl;
    private String iuri;

    public int getMbct() {
        return mbct;
    }

    public void setMbct(int mbct) {
        this.mbct = mbct;
    }

    public String getMbna() {
        return mbna;
    }

    public void setMbna(String mbna) {
        this.mbna = mbna;
    }

    public int getMblg() {
        return mblg;
    }

    public void setMblg(int mblg) {
        this.mblg = mblg;
    }

    public String getRegl() {
        return regl;
    }

    public void setRegl(String regl) {
        this.regl = regl;
    }

    public String getIuri() {
        return iuri;
    }

    public void setIuri(String iuri) {
        this.iuri = iuri;
    }
}
