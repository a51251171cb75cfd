/*
 * Request bean of mid, aids, fids, an Integer stype and ptotal, all settable independently with no
 * validation.
 */
package com.solnotix.common.requestbean;

public class TempOrderRequest {

    private String mid;

    private String aids;

    private String fids;

    /**
     * Boxed, so it stays null when never set, unlike a primitive int.
     */
    private Integer stype;

    /**
     * Held as a String rather than a number; no parsing or format check happens here.
     */
    private String ptotal;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getAids() {
        return aids;
    }

    public void setAids(String aids) {
        this.aids = aids;
    }

    public String getFids() {
        return fids;
    }

    public void setFids(String fids) {
        this.fids = fids;
    }

    public Integer getStype() {
        return stype;
    }

    public void setStype(Integer stype) {
        this.stype = stype;
    }

    public String getPtotal() {
        return ptotal;
    }

    public void setPtotal(String ptotal) {
        this.ptotal = ptotal;
    }

}
