/*
 * Carries the body of one address write; state selects the operation and tsup the target, while
 * the other fields hold the contact, region, address text and house number. area is a String here
 * but the address list returns it as a Long, so editing an address needs a conversion between the
 * two.
 */
package com.solnotix.common.requestbean;

/**
 * Adds (state 1, tsup 0), changes (state 2) or deletes (state 3) a service address; tsup = the address id.
 */
public class AddressCreatRequest {
    private String cname;
    private String cphone;
    private String area;
    private String addr;
    private String hnum;
    /**
     * Boxed Integer and Long, so state and tsup stay null rather than 0 until set.
     */
    private Integer state;
    private Long tsup;
    /**
     * Primitive, so unless set it is false, never null.
     */
    private boolean isdefault;

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCphone() {
        return cphone;
    }

    public void setCphone(String cphone) {
        this.cphone = cphone;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getHnum() {
        return hnum;
    }

    public void setHnum(String hnum) {
        this.hnum = hnum;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Long getTsup() {
        return tsup;
    }

    public void setTsup(Long tsup) {
        this.tsup = tsup;
    }

    public boolean isIsdefault() {
        return isdefault;
    }

    public void setIsdefault(boolean isdefault) {
        this.isdefault = isdefault;
    }
}
