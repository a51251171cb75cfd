/*
 * Request carrying a list of MacblBean entries, each with three Long ids, a Double amount and an
 * int type. The list starts empty, so callers can add entries through getMacbl without creating
 * the list first.
 */
package com.solnotix.common.requestbean;

import java.util.ArrayList;
import java.util.List;

public class BestCouponRequest {

    /**
     * The list is created here, so the getter returns null only after setMacbl(null). The setter
     * stores the list it is given, not a copy.
     */
    private List<MacblBean> macbl = new ArrayList<>();

    public List<MacblBean> getMacbl() {
        return macbl;
    }

    public void setMacbl(List<MacblBean> macbl) {
        this.macbl = macbl;
    }

    public static class MacblBean {
        private Long cgcd;
        private Long dvcd;
        private Long rgcd;
        private Double sgpl;
        /**
         * odTp is a primitive int and defaults to 0. The other four fields are boxed and default
         * to null.
         */
        private int odTp;

        public int getOdTp() {
            return odTp;
        }

        public void setOdTp(int odTp) {
            this.odTp = odTp;
        }

        public Long getCgcd() {
            return cgcd;
        }

        public void setCgcd(Long cgcd) {
            this.cgcd = cgcd;
        }

        public Long getDvcd() {
            return dvcd;
        }

        public void setDvcd(Long dvcd) {
            this.dvcd = dvcd;
        }

        public Long getRgcd() {
            return rgcd;
        }

        public void setRgcd(Long rgcd) {
            this.rgcd = rgcd;
        }

        public Double getSgpl() {
            return sgpl;
        }

        public void setSgpl(Double sgpl) {
            this.sgpl = sgpl;
        }
    }
}
