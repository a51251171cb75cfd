/*
 * Holds one page of an order list: the page number, a total count and a list of OdlstBean
 * summaries. The outer class does not implement Serializable while OdlstBean does, so Java
 * serialization can write the entries but not an OrderListBodyBean instance. page and total are
 * stored as given and never derived from odlst; in the sample, total is 8 while odlst holds a
 * single entry.
 */
package com.solnotix.common.jsonbean;

import java.io.Serializable;
import java.util.List;

public class OrderListBodyBean {
    /**
     * page : 1
     * total : 8
     * odlst : [{"oid":"402885856341f9ee01634218a25d0039","sotp":0,"ostid":55,"ocrt":1519885582691,"oprt":1519885582691,"amount":0,"fcont":"小猪蹄","scont":"更新于: 2月29日 20:13","num":1}]
     */
    private int page;
    private int total;
    private List<OdlstBean> odlst;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<OdlstBean> getOdlst() {
        return odlst;
    }

    public void setOdlst(List<OdlstBean> odlst) {
        this.odlst = odlst;
    }

    public static class OdlstBean implements Serializable {
        /**
         * oid : 402885856341f9ee01634218a25d0039
         * sotp : 0
         * ostid : 55
         * ocrt : 1519885582691
         * oprt : 1519885582691
         * amount : 0
         * fcont : 小猪蹄
         * scont : 更新于: 2月29日 20:13
         * num : 1
         */


        private String oid;  //订单id
        /**
         * Plain int with no range check; values outside those listed are stored as is.
         */
        private int sotp;  //服务类型：0，快速修；1，超级修；2，二手拍；3，彩信修，4,商家订单
        private int ostid;  //订单状态id
        /**
         * ocrt and oprt are boxed Longs, so either can be null; in the sample both hold the same
         * millisecond value.
         */
        private Long ocrt;  //订单提交时间
        private Long oprt;  //最后交易时间，长织的时候为文章id
        /**
         * Reads 0 when unset, so a zero here does not tell a free order apart from a missing
         * value.
         */
        private int amount;  //订单金额
        private String fcont;  //主要信息
        private String scont;  //更新于:xx-xx xx:xx
        private int num;  //fcont是产品时为产品购买数量，文章为评论数量
        /**
         * Typed as Object, so callers must check its runtime type before use.
         */
        private Object imgs;

        /**
         * Boxed Boolean that is null when unset; isUserPay returns it boxed, so check for null
         * before unboxing.
         */
        private Boolean userPay;  //用户是否支付

        public String getOid() {
            return oid;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public int getSotp() {
            return sotp;
        }

        public void setSotp(int sotp) {
            this.sotp = sotp;
        }

        public int getOstid() {
            return ostid;
        }

        public void setOstid(int ostid) {
            this.ostid = ostid;
        }

        public Long getOcrt() {
            return ocrt;
        }

        public void setOcrt(Long ocrt) {
            this.ocrt = ocrt;
        }

        public Long getOprt() {
            return oprt;
        }

        public void setOprt(Long oprt) {
            this.oprt = oprt;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getFcont() {
            return fcont;
        }

        public void setFcont(String fcont) {
            this.fcont = fcont;
        }

        public String getScont() {
            return scont;
        }

        public void setScont(String scont) {
            this.scont = scont;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public Object getImgs() {
            return imgs;
        }

        public void setImgs(Object imgs) {
            this.imgs = imgs;
        }

        public Boolean isUserPay() {
            return userPay;
        }

        public void setUserPay(Boolean userPay) {
            this.userPay = userPay;
        }
    }
}
