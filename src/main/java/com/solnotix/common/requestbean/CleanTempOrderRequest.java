/*
 * Request holding a list of CglistBean entries, each a Long cgcd, an Integer cgnum and a Double
 * price.
 */
package com.solnotix.common.requestbean;

import java.util.ArrayList;
import java.util.List;

public class CleanTempOrderRequest {

    /**
     * Starts as an empty ArrayList, so entries can be added through the getter. setCglist replaces
     * it with the caller's list without copying.
     */
    private List<CglistBean> cglist = new ArrayList<>();

    public List<CglistBean> getCglist() {
        return cglist;
    }

    public void setCglist(List<CglistBean> cglist) {
        this.cglist = cglist;
    }

    /**
     * All three fields are boxed, so a missing quantity or price stays null rather than 0.
     */
    public static class CglistBean {
        private Long cgcd;
        private Integer cgnum;
        private Double price;

        public Long getCgcd() {
            return cgcd;
        }

        public void setCgcd(Long cgcd) {
            this.cgcd = cgcd;
        }

        public Integer getCgnum() {
            return cgnum;
        }

        public void setCgnum(Integer cgnum) {
            this.cgnum = cgnum;
        }

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }
    }
}
