/*
 * Groups the app's shared fixed values into nested interfaces, so each field is implicitly public,
 * static and final and is read as Constants.Group.NAME. The groups hold screen action tags,
 * fallback drawable ids for failed image loads, image address prefixes and full image addresses,
 * and the keys under which screens pass values to each other and to request parameters. Nothing
 * here holds state or runs logic. Correct behaviour depends on both sides of an exchange using the
 * same constant, because the string values match only exactly and case-sensitively.
 */
package com.solnotix.common;

import com.solnotix.R;

/**
 * 常量（常用常量定义）：
 */
public class Constants {
    /**
     * 公共部分常量
     */
    public interface Basic_Safe_Token {
        String CER = "public.cer";
        String DGSL = "12345";
        String SECR = "12345";
        String GJAPP_TYPE = "1112102";
    }

    /**
     * 跳转常量
     */
    public interface IntentFilter {//Tag:类名+方法名
        //home jump
        String REGION_CLICK = "com.solnotix.activity.home.HomeFragment.region";
        /**
         * The || and + are literal characters of one shared tag used by both the recycle and
         * repair screens, not a pattern. A receiver matches it only by equality with this exact
         * constant.
         */
        String MODEL_GET_ATTR = "com.solnotix.activity.home.recover.Recover||Repair+SecondFragment.getAttr";
        String MODEL_PREPRICE = "com.solnotix.activity.home.recover.Recover||Repair+ThirdFragment";
        String BRAND_GETMODEL = "com.solnotix.activity.home.recover.Recover||Repair+FirstFragment.getModel";
        String CLEAN_DETAIL = "com.solnotix.activity.home.clean.CleanDetailActivity";
        String CART_UPDATE = "com.solnotix.activity.home.clean.CartActivity";

        //quick jump
        String QUICK_BRAND_GETMODEL = "com.solnotix.activity.quick.recover.QuickRecoverSecondFragment.getModel";
        String QUICK_REPAIR_BRAND_GETMODEL = "com.solnotix.activity.quick.repair.QuickRepairSecondFragment.getModel";

        //person jump
        String ORDER_PAY = "com.solnotix.activity.person.order.OrderPayActivity";
        String ORDER_DETAIL_CLEAN = "com.solnotix.activity.person.order.OrderDetailActivity_Clean";
        String REAL_ASSETS = "com.solnotix.activity.person.assets.RealAssetsActivity";
        String AUTO_PHONE = "com.solnotix.activity.auto.AutoPhoneActivity";
        String AUTO_BATTERY = "com.solnotix.activity.auto.AutoBatteryActivity";
        String CARD_TYPE_SELECT = "com.solnotix.activity.person.card.CardTypeSelectActivity";
        String CARD_LIST = "com.solnotix.activity.person.card.MyCardActivity";
        String CARD_QUERY_RESULT = "com.solnotix.activity.person.card.QueryResultActivity";
        String ADDRESS_LIST = "com.solnotix.activity.person.address.AddressListActivity";
        String CERTIFICATE_LIST = "com.solnotix.activity.person.safe.certificates.CertListActivity";
        String CERTIFICATE_TYPE_SELECT = "com.solnotix.activity.person.safe.certificates.CertificateTypeSelectActivity";

        //mobile jump
        String BRAND_CHECKED = "com.solnotix.activity.mobile.recover.MobileRecoverFirstFragment.brandChecked";
        String UPDATE_ASSEMENT = "com.solnotix.activity.mobile.recover.MobileRecoverSecondFragment.setAssement";

        //main jump
        String MAIN = "com.solnotix.MainActivity";
        String LOGIN = "com.solnotix.activity.person.user.LoginActivity";
        String QUICK_RECOVER = "com.solnotix.activity.quick.recover.QuickRecoverFragment";
        String QUICK_REPAIR = "com.solnotix.activity.quick.repair.QuickRepairFragment";
        String QUICK_RIGHT = "com.solnotix.activity.quick.QuickFragment";
        String PERSON = "com.solnotix.activity.person.PersonFragment";

        //common
        String COUPON_SELECT = "couponSelect";
        String ORDER_TOPAY = "orderToPay";
        String CALL_PHONE = "callPhone";
    }

    /**
     * 图片加载失败时显示的资源
     */
    public interface ImageResourceId {
        /**
         * 广告条图片
         */
        int ADVERT_BG = R.drawable.icon_default_750_360_normal;
        /**
         * logo图片
         */
        int BRAND_BG = R.drawable.icon_default_750_360_normal;

        /**
         * Several entries map to the same drawable. Each field can be repointed on its own, but
         * replacing the shared drawable changes every screen that falls back to it.
         */
        int CATEGORY_PIC = R.drawable.icon_pic_normal;
        int CLEAN_BG = R.drawable.icon_pic_normal;
        int CARD_LOAD_ERROR = R.drawable.icon_pic_normal;
        int CERTIFICATE_LOAD_ERROR = R.drawable.icon_pic_normal;
        int ASSETS_LOAD_ERROR = R.drawable.icon_pic_normal;
        /**
         * A failed avatar load and the logged-out state show the same default image, so the
         * picture alone does not tell them apart.
         */
        int AVATAR_LOAD_ERROR = R.drawable.icon_avatar_default;
        int AVATAR_NO_LOGIN = R.drawable.icon_avatar_default;

        int HOME_RECOMMEND_LOAD_ERROR_1 = R.drawable.icon_pic_normal;

        int HOME_RECOMMEND_LOAD_ERROR_2 = R.drawable.icon_default_750_360_normal;

        int RECOVER_SERVICE_IMAGE_LOAD_ERROR = R.drawable.icon_default_750_360_normal;
        int RECOVER_COMMITMENT_IMAGE_LOAD_ERROR = R.drawable.icon_pic_normal;
    }

    /**
     * 通用URL
     */
    public interface url {
        /**
         * 品牌logo图片
         */
        String BRAND_IMG_NORAML_URL = "http://img.imagecdn.example/homeservice/wap/bdimg2/";
        /**
         * 品牌logo图片
         */
        String BRAND_IMG_MOBILE_URL = "http://img.imagecdn.example/homeservice/wap/bdimg/";
        /**
         * 品类图片
         */
        String CATEGORY_IMG_URL = "http://img.imagecdn.example/homeservice/wap/eacimg/";
        /**
         * 预约类品牌参考图片
         */
        String APPOINTMENT_IMG_URL = "http://img.imagecdn.example/homeservice/wap/eacimg2/";

        //服务保障、服务流程图片
        /**
         * 回收图
         */
        String RECOVER_SERVICE_IMG1 = "http://gfs13.imagecdn.example/T1jUCvB5Z_1RCvBVdK.png";
        /**
         * Unlike the prefixes above, which end in a slash and need a file name appended, these are
         * complete image addresses used as they are.
         */
        String RECOVER_SERVICE_IMG2 = "http://gfs13.imagecdn.example/T156xvBQAj1RCvBVdK.png";
        String RECOVER_SERVICE_IMG3 = "http://gfs12.imagecdn.example/T1tcdvB4LQ1RCvBVdK.png";
        String RECOVER_SERVICE_IMG4 = "http://gfs13.imagecdn.example/T1McDvBgJj1RCvBVdK.png";
        String RECOVER_SERVICE_IMG5 = "http://gfs11.imagecdn.example/T1C6CvBXJ_1RCvBVdK.png";
        String RECOVER_SERVICE_IMG6 = "http://gfs13.imagecdn.example/T1PUKvBjAv1RCvBVdK.png";

        /**
         * 维修图
         */
        String REPAIR_SERVICE_IMG1 = "http://gfs13.imagecdn.example/T1vThTBXxb1RCvBVdK";
        String REPAIR_SERVICE_IMG2 = "http://gfs6.imagecdn.example/T1rTDTBKZQ1RCvBVdK";
        String REPAIR_SERVICE_IMG3 = "http://gfs11.imagecdn.example/T1GSbTB4Dv1RCvBVdK";
        String REPAIR_SERVICE_IMG4 = "http://gfs12.imagecdn.example/T1eS_TBjLv1RCvBVdK";
        String REPAIR_SERVICE_IMG5 = "http://gfs6.imagecdn.example/T1aT_TBj_v1RCvBVdK";
        String REPAIR_SERVICE_IMG6 = "http://gfs12.imagecdn.example/T1nSDTBXJQ1RCvBVdK";

        /**
         * 维修品类服务保障图
         */
        String REPAIR_COMMITMENT_IMG1 = "http://gfs10.imagecdn.example/T1vebTBgAT1RCvBVdK";
        String REPAIR_COMMITMENT_IMG2 = "http://gfs6.imagecdn.example/T1DSZTB_WQ1RCvBVdK";
        String REPAIR_COMMITMENT_IMG3 = "http://gfs11.imagecdn.example/T1VS_TB5Ev1RCvBVdK";

        /**
         * 清洗服务图
         */
        String CLEAN_SERVICE_IMG1 = "http://gfs13.imagecdn.example/T1vThTBXxb1RCvBVdK";
        /**
         * CLEAN_SERVICE_IMG1 holds the same address as REPAIR_SERVICE_IMG1, so both flows show the
         * same first image.
         */
        String CLEAN_SERVICE_IMG2 = "http://gfs4.imagecdn.example/T1RVKvBg_v1RCvBVdK";
        String CLEAN_SERVICE_IMG3 = "http://gfs.imagecdn.example/T1BZYvByY_1RCvBVdK";
        String CLEAN_SERVICE_IMG4 = "http://gfs7.imagecdn.example/T1VZbvB5_v1RCvBVdK";
        String CLEAN_SERVICE_IMG5 = "http://gfs3.imagecdn.example/T19EKvBgJv1RCvBVdK";
        String CLEAN_SERVICE_IMG6 = "http://gfs1.imagecdn.example/T1zCWvB7AT1RCvBVdK";
    }

    /**
     * 参数常量
     */
    public interface commonKey {
        /**
         * Keys for values passed between screens and into request parameters. The reading side
         * must use the same constant, because lookups match the exact, case-sensitive string.
         */
        String OPT = "opt";

        String TITLE = "title";
        String PRO_NAME = "productName";
        String TYPE = "type";
        String CHECKED = "checked";
        /**
         * The value is capitalised, unlike its neighbours, so a key typed by hand in lower case
         * would find nothing. PAY_DETAIL_DATA below is capitalised the same way.
         */
        String COUNT = "Count";
        String URL = "url";

        String SPU_ID = "spuId";
        String ELECTRICAL_ID = "electricalId";//用户选中的设备电器id
        String PROP_DATA = "propData";//模型属性展示数据列表
        /**
         * Keys marked for POST name request fields, so their values must also match what the
         * server expects, not only what other screens read.
         */
        String PROP_GROUP_ID = "propGroupId";//POST用：模型属性列表Id
        String PROP_ID = "propId";//POST用;attr数据对象
        String PROP_NAME = "propName";//POST用；选中属性对象
        String PROP_CODE = "propCode";//POST用
        String PRICE = "price";//POST用;O2O预估价格
        String REGION_ID = "regionId";
        String REGION_NAME = "regionName";
        String BRAND_NAME = "brandName";
        String BRAND_ID = "brandId";
        String MODEL_NAME = "modelName";
        String MODEL_ID = "modelId";
        String FAULT_CODE = "faultCode";
        String FAULT_DATA = "faultData";
        String REPAIR_PRE_PRICE_DATA = "repairPrePriceData";//故障解决方案数据对象
        String REPAIR_ATTR_DATA = "repairAttrData";//预约品类属性数据
        String CLEAN_PROP_ID = "cleanPropId";

        String PROP_LIST = "propList";//POST用：属性对象的集合

        String CATEGORY_ID = "categoryId";
        String CATEGORY_NAME = "categoryName";
        String CLEAN_ID = "cleanId";
        String CLEAN_INTRO = "cleanIntro";
        String APPOINTMENT_DATA = "appointmentData";
        String ASSETS_ID = "assetsId";
        String ASSETS_NAME = "assetsName";
        String CARD_DATA = "cardData";
        String PAY_DETAIL_DATA = "PayDetailData";
        String ORDER_ID = "orderId";
        String PHONE_NUMBER = "phoneNumber";

        /**
         * Keys for whole data objects handed between screens, as opposed to the id and name keys
         * above.
         */
        String ORDER_DATA = "orderData";
        String ORDER_STATE_DATA = "orderStateData";
        String ADDRESS_DATA = "addressData";
        String BRAND_DATA = "brandData";
        String CERTIFICATE_DATA = "certificateData";
        String CERTIFICATES_LIST = "certificatesList";
        String COUPON_DATA = "couponData";
    }
}
