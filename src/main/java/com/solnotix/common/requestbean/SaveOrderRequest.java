/*
 * Request for saving an order, with oid, aprt, msg and dimgl as Strings and daddr as a Long.
 * Unlike SaveCleanOrderRequest, it takes a single oid rather than a packed oids String, and its
 * time field is named aprt instead of apct.
 */
package com.solnotix.common.requestbean;

public class SaveOrderRequest {

    /**
     * oid : 12341234
     * daddr : 49251123421220864
     * aprt : 2017-06-16 11:11:11  -  2017-06-17 12:13:13
     * msg : 说明
     */

    private String oid;
    private Long daddr;   //物品类交换 上门取货需要地址id
    /**
     * aprt is one String holding both ends of the range, as in the sample comment. Nothing here
     * parses or checks it.
     */
    private String aprt;
    private String msg;
    private String dimgl; //物品类交换时 将物品图片集合做成json数组放进string

    public Long getDaddr() {
        return daddr;
    }

    public void setDaddr(Long daddr) {
        this.daddr = daddr;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAprt() {
        return aprt;
    }

    public void setAprt(String aprt) {
        this.aprt = aprt;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getDimgl() {
        return dimgl;
    }

    public void setDimgl(String dimgl) {
        this.dimgl = dimgl;
    }
}
