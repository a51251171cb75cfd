/*
 * Request for card details with four Strings (uiqcd, acnum, acrdm and mac) and three boxed numbers
 * (actype, state and tsup). Because the numbers are boxed, each can stay null, so a caller can
 * leave a value unset rather than sending 0.
 */
package com.solnotix.common.requestbean;

public class ModifyCardRequest {

    /**
     * uiqcd : 拍摄图片时服务端返回的唯一识别码
     * acnum : 卡号
     * actype : 卡类型
     * acrdm : 卡持有人
     * mac : 客户端采集
     * state : 0.未验证 1.已验证
     * tsup : 时间戳
     */

    private String uiqcd;
    private String acnum;
    /**
     * Boxed Integer with no range check, so any value or null is stored.
     */
    private Integer actype;
    private String acrdm;
    private String mac;
    /**
     * The comment above lists two values for state, but the setter enforces neither and accepts
     * any Integer or null.
     */
    private Integer state;
    /**
     * A Long object, not a primitive, so an unset tsup is null.
     */
    private Long tsup;

    public Integer getActype() {
        return actype;
    }

    public void setActype(Integer actype) {
        this.actype = actype;
    }

    public String getAcnum() {
        return acnum;
    }

    public void setAcnum(String acnum) {
        this.acnum = acnum;
    }


    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getUiqcd() {
        return uiqcd;
    }

    public void setUiqcd(String uiqcd) {
        this.uiqcd = uiqcd;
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

    public String getAcrdm() {
        return acrdm;
    }

    public void setAcrdm(String acrdm) {
        this.acrdm = acrdm;
    }
}
