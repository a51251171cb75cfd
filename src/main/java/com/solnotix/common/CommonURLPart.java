/*
 * Builds every server address the app calls by joining one of three base addresses to a fixed
 * path. Each base is read once from a system property and falls back to a built-in default when
 * the property is unset. The bases are private static fields initialised first, and each public
 * constant is concatenated from them during class initialisation, so every address is fixed once
 * the class loads. Because the bases are not compile-time constants, the endpoint strings are not
 * inlined into callers, and every read sees the property values present when the class was first
 * used.
 */
package com.solnotix.common;

/**
 * 接口URL片段：
 */
public class CommonURLPart {
    /**
     * Read once at class load from the solnotix.pathUrl system property; setting the property
     * later has no effect on any address below. It must stay declared above the constants: Java
     * initialises static fields in textual order, and a forward reference in an initializer would
     * not compile.
     */
    private static String pathUrl = System.getProperty("solnotix.pathUrl", "https://app.homeservice.example");
    /**
     * Base for the payment cashier, and only URL_GET_PAYSTYLE_DATA is built from it.
     */
    private static String pathUrl_Pay = System.getProperty("solnotix.pathUrl_Pay", "https://pay.homeservice.example");
    private static String pathUrl_User = System.getProperty("solnotix.pathUrl_User", "https://wap.homeservice.example");

    /**
     * 公共接口
     */
    public static final String URL_UPDATE_VERSION = pathUrl + "/config/v1/commconf";
    public static final String URL_REGION_DATA = pathUrl + "/config/v1/region";
    public static final String URL_HOME_AD = pathUrl + "/common/v1/getads";

    /**
     * Each entry is only a path appended to pathUrl, so moving the main host moves all of these
     * together without editing them.
     */
    public static final String URL_RECOVER_CATEGORY = pathUrl + "/recycle/v1/loadCategory";
    public static final String URL_RECOVER_BRAND = pathUrl + "/recycle/v1/loadBrand";
    public static final String URL_RECOVER_MODEL = pathUrl + "/recycle/v1/loadDevice";
    public static final String URL_MODEL_ATTR = pathUrl + "/recycle/v1/loadAttr";
    public static final String URL_MODEL_PREPRICE = pathUrl + "/recycle/v1/quotation";

    public static final String URL_REPAIR_CATEGORY = pathUrl + "/repair/v1/eacategory";
    public static final String URL_REPAIR_BRAND = pathUrl + "/repair/v1/brands";
    public static final String URL_REPAIR_MODEL = pathUrl + "/repair/v1/queryModelsByBrand";
    public static final String URL_REPAIR_FAULT = pathUrl + "/repair/v1/malfunction";
    public static final String URL_REPAIR_FAULT_PRICE = pathUrl + "/repair/v1/solution";

    public static final String URL_CLEAN_LIST = pathUrl + "/clean/v1/loadCategory";
    public static final String URL_CLEAN_DETAIL = pathUrl + "/clean/v1/categoryDetail";

    /**
     * Example: with no solnotix.pathUrl property set, URL_LOGIN is the default app base followed
     * by /common/v1/login. With the property set to another host, the same path is appended to
     * that host instead.
     */
    public static final String URL_LOGIN = pathUrl + "/common/v1/login";
    public static final String URL_USER_INFO = pathUrl + "/member/v1/userdtal";
    public static final String URL_REFRESH_TOKEN = pathUrl + "/common/v1/rftk";
    /**
     * Registration and password-recovery calls go to the pathUrl_User base, so overriding
     * solnotix.pathUrl alone does not redirect them.
     */
    public static final String URL_REGISTER_GET_IMGCODE = pathUrl_User + "/register/getVerCode";
    public static final String URL_REGISTER_CHECK_IMGCODE = pathUrl_User + "/register/checkVerCode";
    public static final String URL_REGISTER_GET_SMSCODE = pathUrl_User + "/register/getRegVm";
    public static final String URL_REGISTER = pathUrl_User + "/register/register";
    public static final String URL_FINDPWD_GET_SMSCODE = pathUrl_User + "/register/getFindPwdVm";
    public static final String URL_FINDPWD_VAL_SMSCODE = pathUrl_User + "/register/checkPhoneVerCode";
    public static final String URL_FINDPWD_RESETPWD = pathUrl_User + "/register/retrievePwd";
    public static final String URL_ORDER_COUNT = pathUrl + "/order/v1/amount";
    public static final String URL_USER_LOGOUT = pathUrl + "/common/v1/logout";
    public static final String URL_WX_LOGIN = pathUrl + "/weixin/v1/applogin";
    public static final String URL_SET_USERINFO = pathUrl + "/member/v1/modudtal";
    public static final String URL_ADDRESS_LIST = pathUrl + "/member/v1/addrlist";
    public static final String URL_ADDRESS_MOD = pathUrl + "/member/v1/modaddr";
    public static final String URL_ORDER_LIST = pathUrl + "/asset/v1/fuodls";
    public static final String URL_ORDER_DETAIL = pathUrl + "/asset/v1/etoddt";
    public static final String URL_ORDER_STATE_DETAIL = pathUrl + "/asset/v1/etodsta";
    public static final String URL_MY_COUPONS = pathUrl + "/member/v1/coupons";
    /**
     * Same path as URL_UPDATE_VERSION, so both constants resolve to one endpoint.
     */
    public static final String URL_PUBLIC_DATA = pathUrl + "/config/v1/commconf";
    public static final String URL_ORDER_PAY_DETAIL = pathUrl + "/asset/v1/odpqd";
    public static final String URL_CANUSE_COUPONS = pathUrl + "/member/v1/canusecous";
    public static final String URL_LOCK_COUPON = pathUrl + "/asset/v1/odpyst";

    /**
     * The only endpoint on the payment base, so overriding solnotix.pathUrl_Pay moves this call
     * and nothing else.
     */
    public static final String URL_GET_PAYSTYLE_DATA = pathUrl_Pay + "/cashier/v1/payRequest";

    public static final String URL_ASSESTS_LIST = pathUrl + "/asset/v1/asslist";
    public static final String URL_ASSESTS_MOD = pathUrl + "/asset/v1/modass";
    public static final String URL_ASSESTS_DETAIL = pathUrl + "/asset/v1/assdtal";
    public static final String URL_BIND_COUPON = pathUrl + "/member/v1/actcou";//绑定优惠券

    public static final String URL_BIND_MF_NAME = pathUrl + "/member/v1/bindmsdn";
    public static final String URL_CARD_LIST = pathUrl + "/member/v1/acclist";
    public static final String URL_BIND_CARD_SENDSMS = pathUrl + "/member/v1/acbdph";
    public static final String URL_CARD_MOD = pathUrl + "/member/v1/modacc";

    public static final String URL_SEND_CODE = pathUrl + "/common/v1/getvm";

    public static final String URL_QUERY_UNBIND_CARD = pathUrl + "/member/v1/unacclist";
    public static final String URL_GET_CERTIFICATES_LIST = pathUrl + "/member/v1/certifilist";
    public static final String URL_CHECK_PWD_STATE = pathUrl + "/member/v1/checkpwd";
    public static final String URL_BIND_MOBILE = pathUrl + "/member/v1/modmobile";
    public static final String URL_SEND_CHECK_CODE = pathUrl + "/member/v1/sendCheckCode";
    public static final String URL_VAL_CHECK_CODE = pathUrl + "/common/v1/checkvm";
    public static final String URL_BIND_CHECK_PWD = pathUrl + "/member/v1/checkPassword";//绑定时-验证密码是否正确
    public static final String URL_CERTIFICATE_MOD = pathUrl + "/member/v1/modcertifi";
    public static final String URL_SET_PWD = pathUrl + "/member/v1/modupwd";
    public static final String URL_RECOVER_SUPPORT_AREA = pathUrl + "/recycle/v1/coverageArea";
    public static final String URL_SERVICE_SUPPORT_DATE = pathUrl + "/buscom/v1/loadServerTime";
    public static final String URL_TEMP_ORDER_RECOVER = pathUrl + "/recycle/v1/saveTempOrder";
    public static final String URL_SUBMIT_ORDER_RECOVER = pathUrl + "/recycle/v1/saveOrder";
    public static final String URL_TEMP_ORDER_REPAIR = pathUrl + "/repair/v1/saveTempOrder";
    public static final String URL_BEST_COUPON = pathUrl + "/member/v1/getMaxAvailableCoupon";
    public static final String URL_SUBMIT_ORDER_REPAIR = pathUrl + "/repair/v1/saveOrder";
    public static final String URL_TEMP_ORDER_CLEAN = pathUrl + "/clean/v1/saveTempOrder";
    public static final String URL_SUBMIT_ORDER_CLEAN = pathUrl + "/clean/v1/saveOrder";
    public static final String URL_QUICK_ORDER_REPAIR = pathUrl + "/repair/v1/quickOrder";
    public static final String URL_QUICK_ORDER_RECOVER = pathUrl + "/recycle/v1/quickOrder";

    /**
     * Points at a static JSON file under the pathUrl_User base rather than a /v1 service path.
     */
    public static final String URL_HOME_RECOMMEND = pathUrl_User + "/v2/json/indexnew.json";

    /**
     * Ends with an open id= query parameter, so callers append the id: id 42 gives the base
     * followed by /member/v1/getheader?id=42. Used bare, it sends an empty id.
     */
    public static final String URL_USER_AVATER = pathUrl + "/member/v1/getheader?id=";
    /**
     * pathUrl对外提供方法，请谨慎使用
     */
    public static String getPathUrl(){
        // Exposes only the main base, because the pay and user bases have no accessor. Code
        // building its own paths from this always gets the app host, never the other two.
        return pathUrl;
    }
}
