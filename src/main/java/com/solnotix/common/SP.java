/*
 * Collects string key names, grouped by topic in nested interfaces whose fields are implicitly
 * public static final; the key's string value, not the constant's name, is what identifies an
 * entry.
 */
package com.solnotix.common;

public class SP {
    /**
     * Unlike the interface fields, this one is not final and can be reassigned at run time.
     */
    public static String ISFIRST = "isFirst";

    public interface Token{
        String ACCESS_TOKEN = "access_token";
        String TOKEN_CREAT_TIME = "access_token_create_time";
    }

    public interface User{
        String ISLOGIN = "isFirst";
        String USER_DATA = "userData";
    }

    public interface CommonKey{
        String RECOMMEND_LIST="recommendList";
        String LOCATION_DATA="locationData";
        String LOCATION="location";
        String LOCATION_ID = "locationId";
        String ADVERT_LIST="advertList";
        String RECOMMEND_MAIN="recommendMain";
        //配置文件版本
        String LOCATION_VERSION = "locationVersion";
        //配置本地数据版本
        String DATA_VERSION_CODE = "dataVersionCode";
        //配置详情数据
        String CONFIG_DATA = "configData";
    }

    public interface Service{
        String RECOVER_CATEGORY_LIST = "recoverCategoryList";
        String REPAIR_CATEGORY_LIST = "repairCategoryList";
    }
}
