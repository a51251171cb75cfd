/*
 * Lists the brands of one repair category. Each BrandsBean doubles as a row of a client list: next
 * to the server's eacid, brdid and brdnm it carries view state. A reply without those keys leaves
 * the view state at its initial values, that is type 0, collapsed and unchecked. The row is
 * Serializable, so it can be passed as a serializable extra.
 */
package com.solnotix.common.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Brands of one repair category.
 */
public class RepairBrandBodyBean {
    private List<BrandsBean> brands;

    public List<BrandsBean> getBrands() {
        return brands;
    }

    public void setBrands(List<BrandsBean> brands) {
        this.brands = brands;
    }

    /**
     * A brand row. type, isExpand, isCheck and childBean are client view state: type 0 is a brand
     * row, 1 the model row opened under it with the brand's models in childBean.
     */
    public static class BrandsBean implements Serializable {
        /**
         * Boxed ids, so either may be null when the reply lacks the key.
         */
        private Long eacid;
        private Long brdid;
        private String brdnm;
        /**
         * Starts at 0 so a freshly parsed row is a brand row; only the model row inserted under an
         * opened brand is set to 1.
         */
        private int type = 0;
        private boolean isExpand = false;
        private boolean isCheck = false;
        /**
         * Null until set; read it only on a type 1 row, where it holds the brand's models.
         */
        private RepairModelBodyBean childBean;

        public Long getEacid() {
            return eacid;
        }

        public void setEacid(Long eacid) {
            this.eacid = eacid;
        }

        public Long getBrdid() {
            return brdid;
        }

        public void setBrdid(Long brdid) {
            this.brdid = brdid;
        }

        public String getBrdnm() {
            return brdnm;
        }

        public void setBrdnm(String brdnm) {
            this.brdnm = brdnm;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public RepairModelBodyBean getChildBean() {
            return childBean;
        }

        public void setChildBean(RepairModelBodyBean childBean) {
            this.childBean = childBean;
        }
    }
}
