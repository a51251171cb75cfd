/*
 * Request with two Strings, oname and ceno, and three boxed numbers, cetp, state and tsup. Each
 * field is null until set.
 */
package com.solnotix.common.requestbean;

public class ModifyCertificateRequest {

    /**
     * cetp : 证件类型
     * ceno : 证件号
     * state : 0.未验证 1.已验证
     * tsup : 时间戳
     */

    private Integer cetp;
    /**
     * oname does not appear in the sample comment above, but it is stored and exposed like the
     * other fields.
     */
    private String oname;
    private String ceno;
    /**
     * No range check: any Integer or null is accepted.
     */
    private Integer state;
    private Long tsup;

    public Integer getCetp() {
        return cetp;
    }

    public void setCetp(Integer cetp) {
        this.cetp = cetp;
    }

    public String getOname() {
        return oname;
    }

    public void setOname(String oname) {
        this.oname = oname;
    }

    public String getCeno() {
        return ceno;
    }

    public void setCeno(String ceno) {
        this.ceno = ceno;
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
}
