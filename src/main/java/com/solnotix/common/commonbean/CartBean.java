/*
 * Serializable holder for one cart line: sku, unit price, name, cgop, quantity, a selection flag
 * and cgname, each with a plain getter and setter.
 */
package com.solnotix.common.commonbean;

import java.io.Serializable;

public class CartBean implements Serializable {

    /**
     * 商品sku
     */
    private Long cgcd;
    /**
     * 商品单个价格
     */
    private Double cgcp;
    /**
     * 商品名字
     */
    private String cgcn;
    private Double cgop;
    /**
     * Boxed like cgcd, cgcp and cgop, so it is null until set, and unboxing it for totals before
     * then throws NullPointerException.
     */
    private Integer count;
    /**
     * Primitive, so it starts false rather than null; the accessors isChecked and setChecked form
     * the bean property checked.
     */
    private boolean isChecked = false;
    private String cgname;

    public Long getCgcd() {
        return cgcd;
    }

    public void setCgcd(Long cgcd) {
        this.cgcd = cgcd;
    }

    public Double getCgcp() {
        return cgcp;
    }

    public void setCgcp(Double cgcp) {
        this.cgcp = cgcp;
    }

    public String getCgcn() {
        return cgcn;
    }

    public void setCgcn(String cgcn) {
        this.cgcn = cgcn;
    }

    public Double getCgop() {
        return cgop;
    }

    public void setCgop(Double cgop) {
        this.cgop = cgop;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getCgname() {
        return cgname;
    }

    public void setCgname(String cgname) {
        this.cgname = cgname;
    }
}
