/*
 * Holds a priced result: a boxed Double total and a list of SolnsBean entries, each with two id
 * and name pairs, a Long price and a group id. The outer class and the nested class both implement
 * Serializable, so an instance and its entries can go through Java serialization together. The
 * setter keeps the list the caller passes in, not a copy.
 */
package com.solnotix.common.jsonbean;

import java.io.Serializable;
import java.util.List;

public class RepairPrePriceBodyBean implements Serializable{

    /**
     * This is a boxed Double, so it stays null until set. The entry prices are Long, so they can
     * hold only whole values.
     */
    private Double totalPrice;
    private List<SolnsBean> solns;

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<SolnsBean> getSolns() {
        return solns;
    }

    public void setSolns(List<SolnsBean> solns) {
        this.solns = solns;
    }

    /**
     * Static nested, so an entry can be created without an outer instance. It must stay
     * Serializable because the outer class holds a list of it.
     */
    public static class SolnsBean implements Serializable{
        private Long solnid;
        private String solnnm;
        private Long mlfid;
        private String mlfnm;
        private Long price;
        private Long groupId;

        public Long getSolnid() {
            return solnid;
        }

        public void setSolnid(Long solnid) {
            this.solnid = solnid;
        }

        public String getSolnnm() {
            return solnnm;
        }

        public void setSolnnm(String solnnm) {
            this.solnnm = solnnm;
        }

        public Long getMlfid() {
            return mlfid;
        }

        public void setMlfid(Long mlfid) {
            this.mlfid = mlfid;
        }

        public String getMlfnm() {
            return mlfnm;
        }

        public void setMlfnm(String mlfnm) {
            this.mlfnm = mlfnm;
        }

        public Long getPrice() {
            return price;
        }

        public void setPrice(Long price) {
            this.price = price;
        }

        public Long getGroupId() {
            return groupId;
        }

        public void setGroupId(Long groupId) {
            this.groupId = groupId;
        }
    }
}
