/*
 * Holds app-wide constants: a log tag, a debug switch and a timeout, plus nested interfaces that
 * group default configuration JSON, cookie settings, a default location and page size, version
 * strings, login request parameters and file paths. Fields declared in an interface are implicitly
 * public static final, so these interfaces serve only as namespaces for constants. The JSON in
 * defaultData uses the same keys as the config beans in commonbean.
 */
package com.solnotix.common;

public class GomeGJConfig {
    public static final String TAG = "GomeGJLog";
    /**
     * A compile-time constant, so the compiler drops any if (DEBUG) block while it is false; the
     * value is inlined into each class that reads it, so changing it needs those classes rebuilt.
     */
    public static final boolean DEBUG = false;
    public static final String DEVICE_SIGN = "Android";
    /**
     * Created with Long.valueOf, so unlike the String and boolean fields it is not a compile-time
     * constant: readers fetch it at run time and unbox it for arithmetic.
     */
    public static final Long TIMEOUT = Long.valueOf(20000);

    public interface defaultData {
        //配置详情数据
        String CONFIG_DATA_URL = "{\"key\":\"configdata\",\"id\":\"3\",\"data\":[{\"rsid\":1,\"ruri\":\"http://img.appvendor.example/guanjia/v1/favicon.ico\",\"rstp\":1},{\"rsid\":2,\"ruri\":\"https://app.appvendor.example//electrcard.html\",\"rstp\":2},{\"rsid\":3,\"ruri\":\"https://app.appvendor.example//instruction.html\",\"rstp\":2},{\"rsid\":4,\"ruri\":\"https://app.appvendor.example//warranty.html\",\"rstp\":2},{\"rsid\":5,\"ruri\":\"https://app.appvendor.example//couponsreadme.html\",\"rstp\":2},{\"rsid\":6,\"ruri\":\"https://app.appvendor.example//aboutus.html\",\"rstp\":2},{\"rsid\":7,\"ruri\":\"https://app.appvendor.example//instruction.html?gid=1355&did=1&pid=0&tmid=1\",\"rstp\":2},{\"rsid\":8,\"ruri\":\"https://app.appvendor.example//instruction.html?gid=1356&did=1&pid=0&tmid=1\",\"rstp\":2}]}";
        /**
         * JSON array of 10 objects keyed like ConfigDataBean_Certificates. idct runs 1 to 5, then
         * 10, 8, 9, 6, 7, and from the sixth entry on the number in the icon path differs from
         * idct (idct 10 uses icon 7, idct 6 uses icon 10), so icons must come from iuri and never
         * be built from idct.
         */
        String CONFIG_DATA_CERTIFICATES = "[\n" +
                "    {\n" +
                "        \"idct\": 1,\n" +
                "        \"idna\": \"身份证\",\n" +
                "        \"idlg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.appvendor.example/appres/icon/id/1/1.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"idct\": 2,\n" +
                "        \"idna\": \"户口簿\",\n" +
                "        \"idlg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.appvendor.example/appres/icon/id/2/2.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"idct\": 3,\n" +
                "        \"idna\": \"护照\",\n" +
                "        \"idlg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.appvendor.example/appres/icon/id/3/3.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"idct\": 4,\n" +
                "        \"idna\": \"军官证\",\n" +
                "        \"idlg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.appvendor.example/appres/icon/id/4/4.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"idct\": 5,\n" +
                "        \"idna\": \"士兵证\",\n" +
                "        \"idlg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.appvendor.example/appres/icon/id/5/5.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"idct\": 10,\n" +
                "        \"idna\": \"警官证\",\n" +
                "        \"idlg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.appvendor.example/appres/icon/id/7/7.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"idct\": 8,\n" +
                "        \"idna\": \"临时身份证\",\n" +
                "        \"idlg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.appvendor.example/appres/icon/id/9/9.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"idct\": 9,\n" +
                "        \"idna\": \"外国人居留证\",\n" +
                "        \"idlg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.appvendor.example/appres/icon/id/6/6.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"idct\": 6,\n" +
                "        \"idna\": \"港澳居民来往内地通行证\",\n" +
                "        \"idlg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.appvendor.example/appres/icon/id/10/10.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"idct\": 7,\n" +
                "        \"idna\": \"台湾同胞来往内地通行证\",\n" +
                "        \"idlg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.appvendor.example/appres/icon/id/8/8.png\"\n" +
                "    }\n" +
                "]";
        /**
         * JSON array of 6 objects keyed like ConfigDataBean_Card; mbct takes 1, 2, 3, 6, 7 and 8
         * with no 4 or 5, so it is not a list index, though here each icon path number does equal
         * mbct.
         */
        String CONFIG_DATA_CARD = "[\n" +
                "    {\n" +
                "        \"mbct\": 1,\n" +
                "        \"mbna\": \"国美会员卡\",\n" +
                "        \"mblg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.appvendor.example/appres/icon/mbcd/1/1.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"mbct\": 2,\n" +
                "        \"mbna\": \"永乐会员卡\",\n" +
                "        \"mblg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.appvendor.example/appres/icon/mbcd/2/2.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"mbct\": 3,\n" +
                "        \"mbna\": \"大中会员卡\",\n" +
                "        \"mblg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.appvendor.example/appres/icon/mbcd/3/3.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"mbct\": 6,\n" +
                "        \"mbna\": \"极信国美卡\",\n" +
                "        \"mblg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.appvendor.example/appres/icon/mbcd/6/6.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"mbct\": 7,\n" +
                "        \"mbna\": \"极信大中卡\",\n" +
                "        \"mblg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.appvendor.example/appres/icon/mbcd/7/7.png\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"mbct\": 8,\n" +
                "        \"mbna\": \"极信永乐卡\",\n" +
                "        \"mblg\": 0,\n" +
                "        \"regl\": \"\",\n" +
                "        \"iuri\": \"http://img.appvendor.example/appres/icon/mbcd/8/8.png\"\n" +
                "    }\n" +
                "]";
    }

    public interface cookie {
        //cookie过期处理
        long THREE_MINS = 180 * 1000;
        int CODE_COOKIE_EXPIRE = 40199;
        boolean ENCRYPT_TRANSMISSION = true;
        boolean AUTO_REFRESH_COOKIE = true;
    }

    /**
     * Both values are autoboxed Long and Integer, so they are not compile-time constants and
     * readers unbox them.
     */
    public interface basicData {
        //默认地区id
        Long DEFAULT_LOCATION_ID = 110105L;
        //默认分页数
        Integer PAGE_COUNT = 10;
    }

    /**
     * All values are Strings of digits, so compare them with equals or parse them first; as
     * compile-time constants they are copied into each class that reads them, so a change needs
     * those classes rebuilt.
     */
    public interface versionData {
        //app 版本
        String VERSION_NAME = "1";

        String appVersion = "0";//app 升级新版本时候
        String appType = "1112102"; //此版本用于区分分销渠道和分支等
        String appModel = "100";   //此版本用于区分系统appType+appModel
    }

    /**
     * WEIXIN_SCOPE names the permission an OAuth-style login request asks for, and WEIXIN_STATE is
     * sent with the request and echoed back in the callback so the reply can be matched to it.
     */
    public interface WX_API {
        String APP_ID = "YOUR_WECHAT_APP_ID";
        String CODE = "code";
        String WEIXIN_SCOPE = "snsapi_userinfo";
        String WEIXIN_STATE = "Android_GomeGJ";
    }

    /**
     * Absolute paths under /sdcard that end in a slash, so a file name is joined by plain
     * concatenation.
     */
    public interface FILE_PATH {
        String AUDIO_PATH = "/sdcard/GomeGJ/audio/";
        String CRASH_PATH = "/sdcard/GomeGJ/crash/";
    }
}
