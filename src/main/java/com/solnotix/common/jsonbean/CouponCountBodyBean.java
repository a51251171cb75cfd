/*
 * Holds an int couuc plus a tpage and coulst typed only as Object and List<?>, so readers must
 * cast them; unlike CouponBodyBean, nothing here constrains their element or value types.
 */
package com.solnotix.common.jsonbean;

import java.util.List;

public class CouponCountBodyBean {
    private int couuc;

    private Object tpage;
    private List<?> coulst;

    public Object getTpage() {
        return tpage;
    }

    public void setTpage(Object tpage) {
        this.tpage = tpage;
    }

    public int getCouuc() {
        return couuc;
    }

    public void setCouuc(int couuc) {
        this.couuc = couuc;
    }

    public List<?> getCoulst() {
        return coulst;
    }

    public void setCoulst(List<?> coulst) {
        this.coulst = coulst;
    }
}
