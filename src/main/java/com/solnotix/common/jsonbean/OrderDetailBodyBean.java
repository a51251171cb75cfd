/*
 * Holds the details of one order as flat fields plus two lists: ordsm of strings and gdls of
 * GdlsBean line items. Nothing is computed here; each getter returns its field as last set. Times
 * stay as raw millisecond longs or preformatted strings, and amounts stay as separate ints that
 * callers must combine themselves. Primitive fields default to 0 or false when never set, while
 * object fields, including userPay and both lists, default to null. Lists are kept by reference,
 * so edits made through a getter's result change this object.
 */
package com.solnotix.common.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Description：订单详情
 */

public class OrderDetailBodyBean implements Serializable {

    /**
     * atdvtt : 09
     * atdvte : 12
     * atitcts : 2018-05-22
     * atitcte : 12:00
     * ote : 1527045600000
     * ots : 1526972400000
     * sdodt : 05-22
     * dtway : 彩信
     * ivifm : 开发票
     * gdls : [{"gdsid":"402885856341f9ee016341fddf370031","desc":"商品详情","gdnm":"HUAWEI P9-4","gdpr":1,"gdnu":1,"gdiul":"8902b435-af04-4583-aeb5-eaa06537df6f.png","compt":"超级修"}]
     * gtam : 0
     * frgt : 0
     * ramp : 0
     * ordNm : 1525943181152ST
     * odst : 40
     * otut : 1525943184793
     * msg : 1525943184793商家接单，指派工作人员
     * 1525943184793开始处理订单
     * 1525943184793工作人员已申请退款，退款原因：[尺寸不合适]
     * 1525944216308同意退款，正在退款……
     * 1525944216940退款完毕
     * 1525944216997已完结订单：[收货地址是返回客户发货商品价格]
     */

    private String atdvtt;  //商家接单后填入（订单申请服务时间）
    /**
     * Kept as a string, so a value such as the sample "09" keeps its leading zero, which an int
     * would drop.
     */
    private String atdvte;  //商家接单后填入（订单申请服务时间）
    /**
     * The sample shows a yyyy-MM-dd day here and an HH:mm time in atitcte; nothing here joins or
     * parses them.
     */
    private String atitcts;  //商家填入，预约小时段开始
    private String atitcte;  //商家填入，预约小时段
    /**
     * ote and ots are millisecond counts in longs that read 0 until set, and nothing checks that
     * they come in any order.
     */
    private long ote;  //订单实时期望服务时间，毫秒
    private long ots;  //实际服务开始时间
    private String cname;  //用户名
    private String cphone;  //用户电话
    private String faddr;  //服务地址
    /**
     * Milliseconds as a long, while sdodt holds a preformatted MM-dd string; this class does not
     * keep the two in step.
     */
    private long dodt;  //订单生成时间，毫秒
    private String oprt;  //订单参考号，形如：1525943181152ST，1525943181全算是时间部分
    private String sdodt;  //形如05-05，订单格式化创建时间MM-dd
    private String dtway;  //报价方式：彩信，短信，无，三种
    private String ivifm;  //发票信息
    /**
     * gtam, frgt, ramp and discount are separate ints and no total is derived from them here, so
     * any combined amount is left to the caller.
     */
    private int gtam;  //保修费
    private int frgt;  //配件费
    private int ramp;  //退款配件费
    private String ordNm;  //订单名
    /**
     * Raw int code with no range check; the sample holds 40, and GdlsBean.odste carries a separate
     * code for each item.
     */
    private int odst;  //订单状态枚举值
    private long otut;  //订单状态更新时间，毫秒
    /**
     * In the sample each line starts with a 13-digit millisecond value followed by text; the
     * string is stored whole and nothing here splits it.
     */
    private String msg;  //可折叠信息
    private String imgUrls;  //可折叠资源
    private int  discount;  //折扣或减免
    /**
     * Boxed Boolean, so it has three states: true, false, and null when unset. isUserPay returns
     * it boxed, and unboxing a null result in a condition throws NullPointerException.
     */
    private Boolean userPay;  //用户是否支付  true 支付  false没有
    /**
     * Primitive, so an unset value reads as false rather than null, unlike userPay.
     */
    private boolean prch;  //是否申请了购买备用机
    private List<String> ordsm;
    /**
     * One GdlsBean per line item; null and empty are distinct here, since null means setGdls was
     * never called or was given null.
     */
    private List<GdlsBean> gdls;

    /**
     * spnm, spep and spsr are plain strings with their own accessors and no format checks.
     */
    private String spnm;//服务商
    private String spep;//服务商联系电话
    private String spsr;//服务商的区域编码

    public String getSpnm() {
        return spnm;
    }

    public void setSpnm(String spnm) {
        this.spnm = spnm;
    }

    public String getSpep() {
        return spep;
    }

    public void setSpep(String spep) {
        this.spep = spep;
    }

    public String getSpsr() {
        return spsr;
    }

    public void setSpsr(String spsr) {
        this.spsr = spsr;
    }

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

    public String getAtitcts() {
        return atitcts;
    }

    public void setAtitcts(String atitcts) {
        this.atitcts = atitcts;
    }

    public String getAtitcte() {
        return atitcte;
    }

    public void setAtitcte(String atitcte) {
        this.atitcte = atitcte;
    }

    public long getOte() {
        return ote;
    }

    public void setOte(long ote) {
        this.ote = ote;
    }

    public long getOts() {
        return ots;
    }

    public void setOts(long ots) {
        this.ots = ots;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCphone() {
        return cphone;
    }

    public void setCphone(String cphone) {
        this.cphone = cphone;
    }

    public String getFaddr() {
        return faddr;
    }

    public void setFaddr(String faddr) {
        this.faddr = faddr;
    }

    public long getDodt() {
        return dodt;
    }

    public void setDodt(long dodt) {
        this.dodt = dodt;
    }

    public String getOprt() {
        return oprt;
    }

    public void setOprt(String oprt) {
        this.oprt = oprt;
    }

    public String getSdodt() {
        return sdodt;
    }

    public void setSdodt(String sdodt) {
        this.sdodt = sdodt;
    }

    public String getDtway() {
        return dtway;
    }

    public void setDtway(String dtway) {
        this.dtway = dtway;
    }

    public String getIvifm() {
        return ivifm;
    }

    public void setIvifm(String ivifm) {
        this.ivifm = ivifm;
    }

    public int getGtam() {
        return gtam;
    }

    public void setGtam(int gtam) {
        this.gtam = gtam;
    }

    public int getFrgt() {
        return frgt;
    }

    public void setFrgt(int frgt) {
        this.frgt = frgt;
    }

    public int getRamp() {
        return ramp;
    }

    public void setRamp(int ramp) {
        this.ramp = ramp;
    }

    public String getOrdNm() {
        return ordNm;
    }

    public void setOrdNm(String ordNm) {
        this.ordNm = ordNm;
    }

    public int getOdst() {
        return odst;
    }

    public void setOdst(int odst) {
        this.odst = odst;
    }

    public long getOtut() {
        return otut;
    }

    public void setOtut(long otut) {
        this.otut = otut;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    /**
     * Under the JavaBeans naming rules an is-prefixed getter counts only for primitive boolean, so
     * bean introspection may not treat this Boolean as a readable property.
     */
    public Boolean isUserPay() {
        return userPay;
    }

    public void setUserPay(Boolean userPay) {
        this.userPay = userPay;
    }

    public boolean isPrch() {
        return prch;
    }

    public void setPrch(boolean prch) {
        this.prch = prch;
    }

    public List<String> getOrdsm() {
        return ordsm;
    }

    public void setOrdsm(List<String> ordsm) {
        this.ordsm = ordsm;
    }

    public List<GdlsBean> getGdls() {
        return gdls;
    }

    public void setGdls(List<GdlsBean> gdls) {
        this.gdls = gdls;
    }

    /**
     * One line item of the order, carrying its own id, name, image name, counts and refund fields
     * alongside an odste code and a late flag; like the outer class it only stores values.
     */
    public static class GdlsBean implements Serializable {
        /**
         * gdsid : 402885856341f9ee016341fddf370031
         * desc : 商品详情
         * gdnm : HUAWEI P9-4
         * gdpr : 1
         * gdnu : 1
         * gdiul : 8902b435-af04-4583-aeb5-eaa06537df6f.png
         * compt : 超级修
         */

        private String title;
        private String desc;  //错误或故障描述
        private String imgs;  //相关资源
        /**
         * Millisecond long like the outer dodt but set separately, so the two can differ.
         */
        private long dodt;  //商品添加时间
        private String gdsid;  //商品ID
        private String gdnm;  //商品名
        /**
         * gdpr and gdnu are ints here, unlike the string gdpr and gdnu of OrderStateBodyBean, so
         * moving values between the two needs conversion.
         */
        private int gdpr;  //商品分
        private int gdnu;  //数量
        /**
         * In the sample this is a bare file name ending in .png; nothing here adds a host or path.
         */
        private String gdiul;  //商品的URL图
        private String compt;  //组件数量信息

        private String rfdSta; //退款状态
        /**
         * Kept as a string, unlike the millisecond longs elsewhere, so it cannot be compared
         * directly with dodt.
         */
        private String otn; //退款申请时间
        private int odste; //订单状态码
        /**
         * Primitive flag that reads false until setLate is called; nothing here computes it from
         * times.
         */
        private boolean late;

        public int getOdste() {
            return odste;
        }

        public void setOdste(int odste) {
            this.odste = odste;
        }

        public String getRfdSta() {
            return rfdSta;
        }

        public void setRfdSta(String rfdSta) {
            this.rfdSta = rfdSta;
        }

        public String getOtn() {
            return otn;
        }

        public void setOtn(String otn) {
            this.otn = otn;
        }

        public long getDodt() {
            return dodt;
        }

        public void setDodt(long dodt) {
            this.dodt = dodt;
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

        public int getGdpr() {
            return gdpr;
        }

        public void setGdpr(int gdpr) {
            this.gdpr = gdpr;
        }

        public int getGdnu() {
            return gdnu;
        }

        public void setGdnu(int gdnu) {
            this.gdnu = gdnu;
        }

        public String getGdiul() {
            return gdiul;
        }

        public void setGdiul(String gdiul) {
            this.gdiul = gdiul;
        }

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

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public String getCompt() {
            return compt;
        }

        public void setCompt(String compt) {
            this.compt = compt;
        }

        public boolean isLate() {
            return late;
        }

        public void setLate(boolean late) {
            this.late = late;
        }
    }

}
