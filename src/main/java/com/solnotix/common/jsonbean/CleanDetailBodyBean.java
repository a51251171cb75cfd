/*
 * Holds one record made of a nullable Long cgcode, two String fields, a PriceMapBean and two
 * lists: CgilistBean entries and CcclBean groups, where each group owns its own list of CtclBean
 * items. Every accessor reads or assigns a field directly, so lists are shared with the caller and
 * any of them may be null.
 */
package com.solnotix.common.jsonbean;

import java.util.List;

public class CleanDetailBodyBean {
    private Long cgcode;
    private String cgname;
    private String cgpic;

    private PriceMapBean priceMap;
    private List<CgilistBean> cgilist;
    private List<CcclBean> cccl;

    public Long getCgcode() {
        return cgcode;
    }

    public void setCgcode(Long cgcode) {
        this.cgcode = cgcode;
    }

    public String getCgname() {
        return cgname;
    }

    public void setCgname(String cgname) {
        this.cgname = cgname;
    }

    public String getCgpic() {
        return cgpic;
    }

    public void setCgpic(String cgpic) {
        this.cgpic = cgpic;
    }

    public PriceMapBean getPriceMap() {
        return priceMap;
    }

    public void setPriceMap(PriceMapBean priceMap) {
        this.priceMap = priceMap;
    }

    public List<CgilistBean> getCgilist() {
        return cgilist;
    }

    public void setCgilist(List<CgilistBean> cgilist) {
        this.cgilist = cgilist;
    }

    public List<CcclBean> getCccl() {
        return cccl;
    }

    public void setCccl(List<CcclBean> cccl) {
        this.cccl = cccl;
    }

    /**
     * Declares no fields or methods, so a PriceMapBean instance holds no data and only tells
     * whether priceMap is null or not.
     */
    public static class PriceMapBean {
    }

    /**
     * Leaf record pairing an int itag, 0 until set, with a String iurl, null until set.
     */
    public static class CgilistBean {
        private int itag;
        private String iurl;

        public String getIurl() {
            return iurl;
        }

        public void setIurl(String iurl) {
            this.iurl = iurl;
        }

        public int getItag() {
            return itag;
        }

        public void setItag(int itag) {
            this.itag = itag;
        }
    }

    public static class CcclBean {
        private String cten;
        private int ctid;
        /**
         * Nested items of this group; kept by reference and null until setCtcl runs.
         */
        private List<CtclBean> ctcl;

        public String getCten() {
            return cten;
        }

        public void setCten(String cten) {
            this.cten = cten;
        }

        public int getCtid() {
            return ctid;
        }

        public void setCtid(int ctid) {
            this.ctid = ctid;
        }

        public List<CtclBean> getCtcl() {
            return ctcl;
        }

        public void setCtcl(List<CtclBean> ctcl) {
            this.ctcl = ctcl;
        }

        public static class CtclBean {
            private Long cgcd;
            private String cgcn;
            /**
             * cgcp is a primitive double that reads 0.0 when unset, while cgop is a boxed Double
             * that reads null, so code computing with cgop must check for null before unboxing.
             */
            private double cgcp;
            private Double cgop;

            /**
             * Starts false and is accessed through isChecked and setChecked; each CtclBean keeps
             * its own flag, so checking one item leaves every other item, in this group or
             * another, unchanged.
             */
            private boolean isChecked = false;

            public Long getCgcd() {
                return cgcd;
            }

            public void setCgcd(Long cgcd) {
                this.cgcd = cgcd;
            }

            public double getCgcp() {
                return cgcp;
            }

            public void setCgcp(double cgcp) {
                this.cgcp = cgcp;
            }

            public String getCgcn() {
                return cgcn;
            }

            public void setCgcn(String cgcn) {
                this.cgcn = cgcn;
            }

            public Double getCgop() {
                return cgop;
            }

            public void setCgop(Double cgop) {
                this.cgop = cgop;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }
        }
    }
}
