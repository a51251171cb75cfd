/*
 * Holds a numeric dver value and a list of DataBean entries. Each entry has three String fields
 * and one int field. The list is stored by reference: setData keeps the caller's list and getData
 * hands the same list back.
 */
package com.solnotix.common.jsonbean;

import java.util.List;

public class UpdateVerBodyBean {

    /**
     * dver is a primitive long, so it is 0 when unset and cannot signal that it is missing.
     */
    private long dver;
    private List<DataBean> data;

    public long getDver() {
        return dver;
    }

    public void setDver(long dver) {
        this.dver = dver;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * uver is a String rather than a number, so any numeric ordering of entries must parse it
     * first.
     */
    public static class DataBean {
        /**
         * uver : 7.8
         * fcus : 0
         * updt : 更新文件下载路径
         * updl : 描述
         */

        private String uver;
        /**
         * fcus is a primitive int, so an absent value reads as 0.
         */
        private int fcus;
        private String updt;
        private String updl;

        public String getUver() {
            return uver;
        }

        public void setUver(String uver) {
            this.uver = uver;
        }

        public int getFcus() {
            return fcus;
        }

        public void setFcus(int fcus) {
            this.fcus = fcus;
        }

        public String getUpdt() {
            return updt;
        }

        public void setUpdt(String updt) {
            this.updt = updt;
        }

        public String getUpdl() {
            return updl;
        }

        public void setUpdl(String updl) {
            this.updl = updl;
        }
    }
}
