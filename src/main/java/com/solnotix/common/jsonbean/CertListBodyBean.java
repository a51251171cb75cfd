/*
 * Holds a list of CelistBean entries; each is a Serializable flat record with an int cetp, a long
 * tsup and five String fields, all exposed through direct getters and setters.
 */
package com.solnotix.common.jsonbean;

import java.io.Serializable;
import java.util.List;

public class CertListBodyBean {

    private List<CelistBean> celist;

    public List<CelistBean> getCelist() {
        return celist;
    }

    public void setCelist(List<CelistBean> celist) {
        this.celist = celist;
    }

    /**
     * Only the entry class implements Serializable; the outer CertListBodyBean does not, so the
     * whole list holder cannot be written by Java serialization.
     */
    public static class CelistBean implements Serializable {

        /**
         * cetp and tsup are primitives that read 0 until set, while every String field here starts
         * null, including imgUrl and ceTypeName, which unlike those in CardListBodyBean have no
         * starting values.
         */
        private int cetp;
        private String ceno;
        private String oname;
        private String natly;
        private long   tsup;
        private String imgUrl;
        private String ceTypeName;

        public int getCetp() {
            return cetp;
        }

        public void setCetp(int cetp) {
            this.cetp = cetp;
        }

        public String getCeno() {
            return ceno;
        }

        public void setCeno(String ceno) {
            this.ceno = ceno;
        }

        public String getOname() {
            return oname;
        }

        public void setOname(String oname) {
            this.oname = oname;
        }

        public String getNatly() {
            return natly;
        }

        public void setNatly(String natly) {
            this.natly = natly;
        }

        public long getTsup() {
            return tsup;
        }

        public void setTsup(long tsup) {
            this.tsup = tsup;
        }


        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getCeTypeName() {
            return ceTypeName;
        }

        public void setCeTypeName(String ceTypeName) {
            this.ceTypeName = ceTypeName;
        }
    }
}
