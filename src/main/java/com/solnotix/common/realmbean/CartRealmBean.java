/*
 * Persistent cart line stored by Realm and keyed by cgcd. It holds two Double prices, two names, a
 * count and a selection flag. Because it extends RealmObject, Realm manages its fields, and they
 * are reached through plain getters and setters.
 */
package com.solnotix.common.realmbean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CartRealmBean extends RealmObject {

    @PrimaryKey
    private Long cgcd;
    private Double cgcp;//实际价格
    private String cgcn;
    private String cgname;
    private Double cgop;//原价
    /**
     * This flag is false for a new object. It is a persisted field, so a checked state saved to
     * Realm survives reloads.
     */
    private boolean isChecked = false;
    /**
     * Boxed Integer, so a new item has a null count until set. Set it before doing any arithmetic
     * with it.
     */
    private Integer count;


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
