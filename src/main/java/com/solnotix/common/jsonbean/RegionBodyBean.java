/*
 * Holds the region table as one flat list; each row points to its parent through prgid, which
 * holds the parent's rgid, so the province, city and district tree is only implied by the links.
 * dver tags the version of the table.
 */
package com.solnotix.common.jsonbean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Region table: data version and every region row (province, city, district) with its parent.
 */
public class RegionBodyBean {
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

    public static class DataBean {
        private long rgid;
        /**
         * Boxed, so a row that arrives without a parent id keeps null here instead of 0.
         */
        private Long prgid;
        private int lvl;
        /**
         * Short region name, sent under the key "short".
         */
        @JSONField(name = "short")
        private String shortX;

        public long getRgid() {
            return rgid;
        }

        public void setRgid(long rgid) {
            this.rgid = rgid;
        }

        public Long getPrgid() {
            return prgid;
        }

        public void setPrgid(Long prgid) {
            this.prgid = prgid;
        }

        public int getLvl() {
            return lvl;
        }

        public void setLvl(int lvl) {
            this.lvl = lvl;
        }

        /**
         * The Java name differs from the JSON key because short is a reserved word in Java; the
         * field's annotation maps the two.
         */
        public String getShortX() {
            return shortX;
        }

        public void setShortX(String shortX) {
            this.shortX = shortX;
        }
    }
}
