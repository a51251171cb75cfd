/*
 * Request for a repair order. It holds mdld as a String, five Long values, a msg String, and an
 * attrsjson object of RepairAttrJsonBean's nested AttrsjsonBean type. RepairTempOrderRequest uses
 * the same attrsjson type but holds mdld as a Long, so moving mdld between the two classes needs a
 * conversion.
 */
package com.solnotix.common.requestbean;

import com.solnotix.common.jsonbean.RepairAttrJsonBean;

public class QuickRepairOrderRequest {

    /**
     * mdld : 57865889033687040
     * eacid : 57865889033687040
     * brdid : 57865889033687040
     * addr : 57865889033687040
     * aptstart : 57865889033687040
     * aptend : 57865889033687040
     * msg : 说明
     * attrsjson : {"凭证":["http://a.jpg"],"sn":"1111"}
     */

    private String mdld;
    private Long eacid;
    private Long brdid;
    private Long addr;
    /**
     * aptstart and aptend are separate Longs, and nothing checks that the start comes before the
     * end.
     */
    private Long aptstart;
    private Long aptend;
    private String msg;
    /**
     * The sample comment shows attrsjson as a JSON object. It is kept here as a typed bean rather
     * than a String, and the setter stores the caller's reference without copying it.
     */
    private RepairAttrJsonBean.AttrsjsonBean attrsjson;

    public String getMdld() {
        return mdld;
    }

    public void setMdld(String mdld) {
        this.mdld = mdld;
    }

    public Long getEacid() {
        return eacid;
    }

    public void setEacid(Long eacid) {
        this.eacid = eacid;
    }

    public Long getBrdid() {
        return brdid;
    }

    public void setBrdid(Long brdid) {
        this.brdid = brdid;
    }

    public Long getAptstart() {
        return aptstart;
    }

    public void setAptstart(Long aptstart) {
        this.aptstart = aptstart;
    }

    public Long getAptend() {
        return aptend;
    }

    public void setAptend(Long aptend) {
        this.aptend = aptend;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Long getAddr() {
        return addr;
    }

    public void setAddr(Long addr) {
        this.addr = addr;
    }

    public RepairAttrJsonBean.AttrsjsonBean getAttrsjson() {
        return attrsjson;
    }

    public void setAttrsjson(RepairAttrJsonBean.AttrsjsonBean attrsjson) {
        this.attrsjson = attrsjson;
    }

}
