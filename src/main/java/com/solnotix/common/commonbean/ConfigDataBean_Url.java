package com.solnotix.common.commonbean;

import java.util.List;

/**
 * Configuration of page links: each entry maps an id (rsid) to a URL (ruri).
 */
public class ConfigDataBean_Url {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int rsid;
        private String ruri;

        public int getRsid() {
            return rsid;
        }

        public void setRsid(int rsid) {
            this.rsid = rsid;
        }

        public String getRuri() {
            return ruri;
        }

        public void setRuri(String ruri) {
            this.ruri = ruri;
        }
    }
}
