/*
 * Holds a price as a string plus two nullable Long ids, cpId and scId; the sample shows only
 * price, and the ids stay null until set.
 */
package com.solnotix.common.jsonbean;

public class PrePriceBodyBean {

    /**
     * price : 100
     */

    private String price;
    private Long cpId;
    private Long scId;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Long getCpId() {
        return cpId;
    }

    public void setCpId(Long cpId) {
        this.cpId = cpId;
    }

    public Long getScId() {
        return scId;
    }

    public void setScId(Long scId) {
        this.scId = scId;
    }
}
