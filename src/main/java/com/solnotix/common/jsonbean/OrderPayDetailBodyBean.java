/*
 * Holds one priced line of a payment breakdown: a title, a unit price, a quantity string, a line
 * total and an overall total. Nothing here multiplies or sums; in the sample, prcttl 100 with cpsl
 * "1" and cpprc 100 agree only because the data does.
 */
package com.solnotix.common.jsonbean;

import java.io.Serializable;

public class OrderPayDetailBodyBean implements Serializable {

    /**
     * title : 保修费
     * prcttl : 100
     * cpsl : 1
     * cpprc : 100
     * pttl : 3780
     */

    private String title;
    private int prcttl; //商品或服务的价格
    private String cpsl; //商品或服务的数量
    /**
     * Boxed Integer, so unlike the int fields beside it, it can be null.
     */
    private Integer cpprc; //商品或服务的总和的价格
    private int pttl; //总计金额大概，单位分

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPrcttl() {
        return prcttl;
    }

    public void setPrcttl(int prcttl) {
        this.prcttl = prcttl;
    }

    public String getCpsl() {
        return cpsl;
    }

    public void setCpsl(String cpsl) {
        this.cpsl = cpsl;
    }

    public Integer getCpprc() {
        return cpprc;
    }

    public void setCpprc(Integer cpprc) {
        this.cpprc = cpprc;
    }

    public int getPttl() {
        return pttl;
    }

    public void setPttl(int pttl) {
        this.pttl = pttl;
    }
}
