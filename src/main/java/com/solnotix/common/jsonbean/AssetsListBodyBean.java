/*
 * Wraps a list of asset entries together with an assetsMode value; each AslistBean entry is a flat
 * record of Strings, numbers, an untyped list and an edit flag, and every accessor reads or
 * assigns its field directly.
 */
package com.solnotix.common.jsonbean;

import java.util.List;

public class AssetsListBodyBean {
    private List<AslistBean> aslist;
    /**
     * Boxed Integer initialised to 0, so a fresh bean reads 0 instead of null, yet
     * setAssetsMode(null) is accepted and unboxing the result into an int afterwards throws
     * NullPointerException.
     */
    private Integer assetsMode = 0;
    public List<AslistBean> getAslist() {
        return aslist;
    }
    public void setAslist(List<AslistBean> aslist) {
        this.aslist = aslist;
    }

    public Integer getAssetsMode() {
        return assetsMode;
    }

    public void setAssetsMode(Integer assetsMode) {
        this.assetsMode = assetsMode;
    }

    public static class AslistBean {
        private String asnum;
        private String asname;
        private String brdnm;
        private String mdnm;
        private String asimgu;
        private int aswaew;
        private int repairType;
        private long goodsId;
        /**
         * Declared with a wildcard element type, so the getter yields elements as Object and
         * callers must cast them; the setter accepts a list of any element type.
         */
        private List<?> svtplst;
        /**
         * Defaults to false and is reached through isEdit and setEdit, the JavaBeans accessor pair
         * for a boolean property named edit rather than isEdit.
         */
        private boolean isEdit = false;

        public String getAsnum() {
            return asnum;
        }

        public void setAsnum(String asnum) {
            this.asnum = asnum;
        }

        public String getAsname() {
            return asname;
        }

        public void setAsname(String asname) {
            this.asname = asname;
        }

        public String getBrdnm() {
            return brdnm;
        }

        public void setBrdnm(String brdnm) {
            this.brdnm = brdnm;
        }

        public String getMdnm() {
            return mdnm;
        }

        public void setMdnm(String mdnm) {
            this.mdnm = mdnm;
        }

        public String getAsimgu() {
            return asimgu;
        }

        public void setAsimgu(String asimgu) {
            this.asimgu = asimgu;
        }

        public int getAswaew() {
            return aswaew;
        }

        public void setAswaew(int aswaew) {
            this.aswaew = aswaew;
        }

        public int getRepairType() {
            return repairType;
        }

        public void setRepairType(int repairType) {
            this.repairType = repairType;
        }

        public long getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public List<?> getSvtplst() {
            return svtplst;
        }

        public void setSvtplst(List<?> svtplst) {
            this.svtplst = svtplst;
        }

        public boolean isEdit() {
            return isEdit;
        }

        public void setEdit(boolean edit) {
            isEdit = edit;
        }
    }
}
