/*
 * Holds a count couuc, a page total tpage and a list of CoulstBean entries; each entry is a
 * Serializable record of an int coutp, four Strings, two long values, an int coumy and a list of
 * Strings.
 */
package com.solnotix.common.jsonbean;

import java.io.Serializable;
import java.util.List;

public class CouponBodyBean {
    /**
     * Primitive int, so it reads 0 before setCouuc; it is stored independently of coulst and is
     * never compared with the list's size.
     */
    private int couuc;
    // 总页数
    private int tpage;
    private List<CoulstBean> coulst;

    public int getTpage() {
        return tpage;
    }

    public void setTpage(int tpage) {
        this.tpage = tpage;
    }

    public int getCouuc() {
        return couuc;
    }

    public void setCouuc(int couuc) {
        this.couuc = couuc;
    }

    public List<CoulstBean> getCoulst() {
        return coulst;
    }

    public void setCoulst(List<CoulstBean> coulst) {
        this.coulst = coulst;
    }

    public static class CoulstBean implements Serializable {
        private int coutp;
        private String counum;
        private String counm;
        private String couat;
        private String coumat;
        /**
         * coucut and coucute are primitive longs read and written as given; no check keeps one at
         * or below the other.
         */
        private long coucut;
        private long coucute;
        private int coumy;
        private List<String> cpdtlst;

        public int getCoutp() {
            return coutp;
        }

        public void setCoutp(int coutp) {
            this.coutp = coutp;
        }

        public String getCounum() {
            return counum;
        }

        public void setCounum(String counum) {
            this.counum = counum;
        }

        public String getCounm() {
            return counm;
        }

        public void setCounm(String counm) {
            this.counm = counm;
        }

        public String getCouat() {
            return couat;
        }

        public void setCouat(String couat) {
            this.couat = couat;
        }

        public String getCoumat() {
            return coumat;
        }

        public void setCoumat(String coumat) {
            this.coumat = coumat;
        }

        public long getCoucut() {
            return coucut;
        }

        public void setCoucut(long coucut) {
            this.coucut = coucut;
        }

        public long getCoucute() {
            return coucute;
        }

        public void setCoucute(long coucute) {
            this.coucute = coucute;
        }

        public int getCoumy() {
            return coumy;
        }

        public void setCoumy(int coumy) {
            this.coumy = coumy;
        }

        /**
         * Returns the list typed as List<?> although setCpdtlst takes List<String>, so callers
         * read elements as Object and must cast them to String; the list returned is the same one
         * passed in.
         */
        public List<?> getCpdtlst() {
            return cpdtlst;
        }

        public void setCpdtlst(List<String> cpdtlst) {
            this.cpdtlst = cpdtlst;
        }
    }
}
