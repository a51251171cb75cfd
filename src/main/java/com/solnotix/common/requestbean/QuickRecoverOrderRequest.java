/*
 * Request with three Strings (dvcd, msg and aprt), a Long daddr and an Integer method. All five
 * are references, so each defaults to null.
 */
package com.solnotix.common.requestbean;

public class QuickRecoverOrderRequest {


    /**
     * dvcd : 57870165990678528
     * msg : 网线坏了
     * daddr : 749251123421220864
     * method : 1
     * aprt :
     */

    private String dvcd;
    private String msg;
    /**
     * daddr is a Long, while dvcd, whose sample value is also all digits, is held as a String.
     */
    private Long daddr;
    /**
     * No check limits method to particular values; any Integer or null is stored.
     */
    private Integer method;
    private String aprt;

    public String getDvcd() {
        return dvcd;
    }

    public void setDvcd(String dvcd) {
        this.dvcd = dvcd;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Long getDaddr() {
        return daddr;
    }

    public void setDaddr(Long daddr) {
        this.daddr = daddr;
    }

    public Integer getMethod() {
        return method;
    }

    public void setMethod(Integer method) {
        this.method = method;
    }

    public String getAprt() {
        return aprt;
    }

    public void setAprt(String aprt) {
        this.aprt = aprt;
    }
}
