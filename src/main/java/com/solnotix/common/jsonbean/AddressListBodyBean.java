/*
 * Holds the address-list reply as a list of AddlistBean rows, one per saved address, with contact
 * name, phone, region and address text. Plain getter and setter bean, so a key the reply lacks
 * leaves its field at the Java default.
 */
package com.solnotix.common.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's service addresses.
 */
public class AddressListBodyBean {
    /**
     * Null when the reply has no addlist key, so callers that loop over it must check for null
     * first.
     */
    private List<AddlistBean> addlist;

    public List<AddlistBean> getAddlist() {
        return addlist;
    }

    public void setAddlist(List<AddlistBean> addlist) {
        this.addlist = addlist;
    }

    /**
     * One address. tsup is its id and area the district's region id; region is the region text.
     */
    public static class AddlistBean implements Serializable {
        /**
         * Primitive, so a missing id reads as 0 rather than null.
         */
        private long tsup;
        private String cname;
        private String cphone;
        /**
         * Boxed unlike tsup, so an address without a region id keeps null here, and unboxing that
         * into a long throws.
         */
        private Long area;
        private String region;
        private String addr;

        public long getTsup() {
            return tsup;
        }

        public void setTsup(long tsup) {
            this.tsup = tsup;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getCphone() {
            return cphone;
        }

        public void setCphone(String cphone) {
            this.cphone = cphone;
        }

        public Long getArea() {
            return area;
        }

        public void setArea(Long area) {
            this.area = area;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }
    }
}
