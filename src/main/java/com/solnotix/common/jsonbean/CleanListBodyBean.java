/*
 * Holds a list of CglistBean entries, each a flat record of a nullable Long code, three Strings,
 * three nullable Double values and an int hot.
 */
package com.solnotix.common.jsonbean;

import java.util.List;

public class CleanListBodyBean {

    private List<CglistBean> cglist;

    public List<CglistBean> getCglist() {
        return cglist;
    }

    public void setCglist(List<CglistBean> cglist) {
        this.cglist = cglist;
    }

    /**
     * A separate class from CategoryBodyBean.CglistBean despite the shared simple name, so an
     * instance of one cannot be assigned to the other, and imports must name the intended outer
     * class.
     */
    public static class CglistBean {

        private Long cgcode;
        private String cgname;
        private String cgi;
        /**
         * mxcgp, micgp and cgop are boxed Double and default to null; nothing here relates mxcgp
         * to micgp, so no ordering between them is enforced.
         */
        private Double mxcgp;
        private Double micgp;
        private Double cgop;
        private String cgitrd;
        /**
         * Primitive int, 0 until set.
         */
        private int hot;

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

        public String getCgi() {
            return cgi;
        }

        public void setCgi(String cgi) {
            this.cgi = cgi;
        }

        public Double getMxcgp() {
            return mxcgp;
        }

        public void setMxcgp(Double mxcgp) {
            this.mxcgp = mxcgp;
        }

        public Double getMicgp() {
            return micgp;
        }

        public void setMicgp(Double micgp) {
            this.micgp = micgp;
        }

        public Double getCgop() {
            return cgop;
        }

        public void setCgop(Double cgop) {
            this.cgop = cgop;
        }

        public String getCgitrd() {
            return cgitrd;
        }

        public void setCgitrd(String cgitrd) {
            this.cgitrd = cgitrd;
        }

        public int getHot() {
            return hot;
        }

        public void setHot(int hot) {
            this.hot = hot;
        }
    }
}
