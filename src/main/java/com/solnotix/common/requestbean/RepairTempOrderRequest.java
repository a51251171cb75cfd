/*
 * Request for a temporary repair order: three Long ids plus two nested objects, attrsjson of type
 * RepairAttrJsonBean.AttrsjsonBean and solnjson of type SolnDataBean. It shares the attrsjson type
 * with QuickRepairOrderRequest but holds mdld as a Long where that class holds a String.
 */
package com.solnotix.common.requestbean;

import com.solnotix.common.commonbean.SolnDataBean;
import com.solnotix.common.jsonbean.RepairAttrJsonBean;

public class RepairTempOrderRequest {

    /**
     * mdld : 57865889033687040
     * eacid : 57865889033687040
     * brdid : 57865889033687040
     * attrsjson : {"凭证":["http://a.jpg"],"sn":"1111"}
     * solnjson : {"apmt":[],"cigp":[{"cgcd":"111111","cgnum":3,"price":3.3}],"mlfjson":{"mlfid":"111111","price":3.3,"solnid":11111}}
     */

    private Long mdld;
    private Long eacid;
    private Long brdid;
    /**
     * Stored as the caller's reference, so later changes to that object show up in this request.
     */
    private RepairAttrJsonBean.AttrsjsonBean attrsjson;
    /**
     * The sample comment shows solnjson nesting lists and an inner object. It is held as a
     * SolnDataBean rather than a String, and setSolnjson keeps the caller's instance without
     * copying it.
     */
    private SolnDataBean solnjson;

    public Long getMdld() {
        return mdld;
    }

    public void setMdld(Long mdld) {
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

    public RepairAttrJsonBean.AttrsjsonBean getAttrsjson() {
        return attrsjson;
    }

    public void setAttrsjson(RepairAttrJsonBean.AttrsjsonBean attrsjson) {
        this.attrsjson = attrsjson;
    }

    public SolnDataBean getSolnjson() {
        return solnjson;
    }

    public void setSolnjson(SolnDataBean solnjson) {
        this.solnjson = solnjson;
    }

}
