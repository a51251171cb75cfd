/*
 * Holds the state view of one order: a status code, the goods fields of a single item, a SobiBean
 * with service details and a list of SdfmclBean progress steps. Each step pairs an int status code
 * with a text label, a millisecond time and a list of strings. Nothing here sorts, filters or
 * checks the steps. The list keeps whatever order setSdfmcl received, which in the sample runs 10,
 * 20, 30 by ascending time. Collections are kept by reference and default to null.
 */
package com.solnotix.common.jsonbean;

import java.io.Serializable;
import java.util.List;

public class OrderStateBodyBean implements Serializable {

    /**
     * atdvtt : 09
     * atdvte : 12
     * gdsid : 402885856341f9ee016341fddf370031
     * gdnm : HUAWEI P9
     * gdpr : 1760
     * gdnu : 1
     * gdiul : 8902b435-af04-4583-aeb5-eaa06537df6f.png
     * sdfmcl : [{"sdfmst":10,"sdfmwd":"等待商家接单","sdct":[],"sdfmtm":1525943181152},{"sdfmst":20,"sdfmwd":"商家已接单指派工作人员","sdct":[],"sdfmtm":1525943184793},{"sdfmst":30,"sdfmwd":"商家确认服务预约时间","sdct":["2017-05-05 12:00"],"sdfmtm":1525943186346}]
     * sobi : {"title":"商品详情","desc":"和服务说明","imgs":[],"ots":1494043200000,"ote":1494046800000,"ramp":0}
     * ordNm : 1525943181152ST
     * odtype : 1
     */

    private int odste;
    private String gdsid;
    private String gdnm;
    /**
     * gdpr and gdnu are strings here, unlike the int fields of the same names in
     * OrderDetailBodyBean.GdlsBean, so numeric use needs parsing; the sample gdpr is 1760.
     */
    private String gdpr;
    private String gdnu;
    private String gdiul;
    private String ordNm;  //订单名问题，可作订单图标符
    /**
     * Plain int, so a missing value reads as 0, which is also one of the listed codes.
     */
    private int odtype;  //0,快速修订单；1，超级修订单；2，网络拍订单；4，商家订单
    private String atdvtt; //商家接单后填入（订单申请服务时间）
    private String atdvte; //商家接单后填入（订单申请服务时间）
    /**
     * Null until setSobi is called, so check getSobi before reading its fields to avoid a
     * NullPointerException.
     */
    private SobiBean sobi;
    private List<SdfmclBean> sdfmcl;

    public String getAtdvtt() {
        return atdvtt;
    }

    public void setAtdvtt(String atdvtt) {
        this.atdvtt = atdvtt;
    }

    public String getAtdvte() {
        return atdvte;
    }

    public void setAtdvte(String atdvte) {
        this.atdvte = atdvte;
    }

    public int getOdste() {
        return odste;
    }

    public void setOdste(int odste) {
        this.odste = odste;
    }

    public String getGdsid() {
        return gdsid;
    }

    public void setGdsid(String gdsid) {
        this.gdsid = gdsid;
    }

    public String getGdnm() {
        return gdnm;
    }

    public void setGdnm(String gdnm) {
        this.gdnm = gdnm;
    }

    public String getGdpr() {
        return gdpr;
    }

    public void setGdpr(String gdpr) {
        this.gdpr = gdpr;
    }

    public String getGdnu() {
        return gdnu;
    }

    public void setGdnu(String gdnu) {
        this.gdnu = gdnu;
    }

    public String getGdiul() {
        return gdiul;
    }

    public void setGdiul(String gdiul) {
        this.gdiul = gdiul;
    }

    public String getOrdNm() {
        return ordNm;
    }

    public void setOrdNm(String ordNm) {
        this.ordNm = ordNm;
    }

    public int getOdtype() {
        return odtype;
    }

    public void setOdtype(int odtype) {
        this.odtype = odtype;
    }

    public SobiBean getSobi() {
        return sobi;
    }

    public void setSobi(SobiBean sobi) {
        this.sobi = sobi;
    }

    public List<SdfmclBean> getSdfmcl() {
        return sdfmcl;
    }

    public void setSdfmcl(List<SdfmclBean> sdfmcl) {
        this.sdfmcl = sdfmcl;
    }

    /**
     * Service details: a title, a description, start and end times in milliseconds and an image
     * list. ots and ote default to 0 and nothing checks that ote follows ots; in the sample, ote
     * minus ots is 3600000 ms, one hour.
     */
    public static class SobiBean implements Serializable {
        /**
         * title : 商品详情
         * desc : 和服务说明
         * imgs : []
         * ots : 1494043200000
         * ote : 1494046800000
         * ramp : 0
         */

        private String title;
        private String desc;
        private long ots;
        private long ote;
        /**
         * The element type is left open as List<?>, so elements read back as Object; the sample
         * list is empty.
         */
        private List<?> imgs;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public long getOts() {
            return ots;
        }

        public void setOts(long ots) {
            this.ots = ots;
        }

        public long getOte() {
            return ote;
        }

        public void setOte(long ote) {
            this.ote = ote;
        }

        public List<?> getImgs() {
            return imgs;
        }

        public void setImgs(List<?> imgs) {
            this.imgs = imgs;
        }
    }

    /**
     * One progress step. sdct holds extra strings for the step: it is empty in two sample steps
     * and holds one string in the step with code 30.
     */
    public static class SdfmclBean implements Serializable {
        /**
         * sdfmst : 10
         * sdfmwd : 等待商家接单
         * sdct : []
         * sdfmtm : 1525943181152
         */

        private int sdfmst;
        private String sdfmwd;
        /**
         * Millisecond long, reading 0 until set.
         */
        private long sdfmtm;
        private List<String> sdct;

        public int getSdfmst() {
            return sdfmst;
        }

        public void setSdfmst(int sdfmst) {
            this.sdfmst = sdfmst;
        }

        public String getSdfmwd() {
            return sdfmwd;
        }

        public void setSdfmwd(String sdfmwd) {
            this.sdfmwd = sdfmwd;
        }

        public long getSdfmtm() {
            return sdfmtm;
        }

        public void setSdfmtm(long sdfmtm) {
            this.sdfmtm = sdfmtm;
        }

        public List<String> getSdct() {
            return sdct;
        }

        public void setSdct(List<String> sdct) {
            this.sdct = sdct;
        }
    }
}
