/*
 * Carries three values of an order result: an oid kept as a String and two primitive numbers, with
 * getters and setters only.
 */
package com.solnotix.common.jsonbean;

import java.io.Serializable;

public class SaveOrderBodyBean implements Serializable {

    /**
     * oid : 203983776267276284
     * dodt : 638948585380280606
     * odtype : 2
     */

    private String oid;
    /**
     * dodt and odtype are primitives, so a value that is never set reads as 0, not null.
     */
    private long dodt;
    private int odtype;

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public long getDodt() {
        return dodt;
    }

    public void setDodt(long dodt) {
        this.dodt = dodt;
    }

    public int getOdtype() {
        return odtype;
    }

    public void setOdtype(int odtype) {
        this.odtype = odtype;
    }
}
