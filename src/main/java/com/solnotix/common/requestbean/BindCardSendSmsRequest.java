package com.solnotix.common.requestbean;

/**
 * Asks for the SMS code that binds a member card: card type and card number.
 */
public class BindCardSendSmsRequest {
    private Integer actype;
    private String acnum;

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
}
