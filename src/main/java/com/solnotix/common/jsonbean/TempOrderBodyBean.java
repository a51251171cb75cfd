/*
 * Holds two String identifiers, oid and tempoid, with plain getters and setters. Both stay null
 * until they are set, and nothing here links or compares them.
 */
package com.solnotix.common.jsonbean;

public class TempOrderBodyBean {

    /**
     * oid : 147276593997938688
     * tempoid : 147276593997938688
     */

    private String oid;
    private String tempoid;

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getTempoid() {
        return tempoid;
    }

    public void setTempoid(String tempoid) {
        this.tempoid = tempoid;
    }
}
