/*
 * Request with oids as one String, a Long daddr, and apct and msg Strings. The sample comment
 * shows oids as several ids separated by commas inside one String, so packing and unpacking the
 * ids is done outside this class.
 */
package com.solnotix.common.requestbean;

public class SaveCleanOrderRequest {

    /**
     * oids : 12341234,2341234,2345234
     * daddr : 749251123421220864
     * apct : 2017-06-16 11:11:11  -  2017-06-17 12:13:13
     * msg : 说明
     */

    private String oids;
    private Long daddr;
    /**
     * apct is a single String. Its sample value holds a start and an end in one value, and nothing
     * here splits or validates it.
     */
    private String apct;
    private String msg;

    public String getOids() {
        return oids;
    }

    public void setOids(String oids) {
        this.oids = oids;
    }

    public Long getDaddr() {
        return daddr;
    }

    public void setDaddr(Long daddr) {
        this.daddr = daddr;
    }

    public String getApct() {
        return apct;
    }

    public void setApct(String apct) {
        this.apct = apct;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
