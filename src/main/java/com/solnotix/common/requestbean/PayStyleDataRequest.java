/*
 * Request with two Integer ids, a String od and a Long tsod. All four are boxed, so any of them
 * can be null.
 */
package com.solnotix.common.requestbean;

public class PayStyleDataRequest {

    /**
     * chaid : 1111111
     * srcid : 1111111
     * od :
     * tsod : 11111111
     */

    private Integer chaid;
    private Integer srcid;
    private String od;
    /**
     * Long rather than long, so an unset tsod stays null instead of becoming 0.
     */
    private Long tsod;

    public Integer getChaid() {
        return chaid;
    }

    public void setChaid(Integer chaid) {
        this.chaid = chaid;
    }

    public Integer getSrcid() {
        return srcid;
    }

    public void setSrcid(Integer srcid) {
        this.srcid = srcid;
    }

    public String getOd() {
        return od;
    }

    public void setOd(String od) {
        this.od = od;
    }

    public Long getTsod() {
        return tsod;
    }

    public void setTsod(Long tsod) {
        this.tsod = tsod;
    }
}
