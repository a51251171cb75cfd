/*
 * Request with two String fields, counum and coupw, and plain getters and setters. Either one is
 * null until set.
 */
package com.solnotix.common.requestbean;

public class BindCouponRequest {

    /**
     * counum : 12345678
     * coupw :
     */

    private String counum;
    private String coupw;

    public String getCounum() {
        return counum;
    }

    public void setCounum(String counum) {
        this.counum = counum;
    }

    public String getCoupw() {
        return coupw;
    }

    public void setCoupw(String coupw) {
        this.coupw = coupw;
    }
}
