/*
 * Static helpers that read device identity from Android and build strings from it. getUserAgent
 * joins the app version, the IMEI and build fields into one cached string. getAuid mixes the IMEI
 * with the clock and a random number and hashes the result with getMD5. getIMEI reads from the
 * TelephonyManager of whatever Context it is given.
 */
package com.solnotix.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.solnotix.application.GomeGJApplication;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** 
 * This class is used to obtain device information 
 */  
public class DeviceInfo {

	/**
	 * Cache for getUserAgent; once filled it is never rebuilt while the process lives.
	 */
	private static String userAgent = null;

	public static String getUserAgent() {
		// Built only on the first call, so later changes to the IMEI or app version are not picked
		// up.
		if (userAgent == null) {
			StringBuilder sb = new StringBuilder();
			sb.append("gmgjmob");
			sb.append("/");
			sb.append(BaseUtil.getAppVersionName());
			sb.append(".");
			sb.append(BaseUtil.getAppVersionCode());
			sb.append("/");
			sb.append(DeviceInfo.getIMEI(GomeGJApplication.getContext()));
			sb.append("(android; android ");
			sb.append(Build.VERSION.RELEASE); // Build.VERSION.RELEASE 系统版本
			sb.append(";");
			sb.append(Build.MODEL); // Android手机型号
			// Example: with version name 1.2 and version code 5, the text reads gmgjmob/1.2.5/
			// then the IMEI, then (android; android, the release, a semicolon and the model.
			userAgent = sb.toString();
		}
		return userAgent;
	}

    /**
     * 获取设备imei
     */
    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns null when the telephony service is unavailable.
        if (tm != null) {
            return tm.getDeviceId();
        }
        return null;
    }

    /**
     * 方式1: 计算返回32位UUID，其中UUID由:IMEI+当前时间的毫秒数+随机数组成，并进行MD5算法
     */
    public static String getAuid(Context context) {
        long time = System.currentTimeMillis();
        // Math.random is in [0, 1), so the result runs from 0 up to just below Integer.MAX_VALUE.
        int random = (int) (Integer.MAX_VALUE * Math.random());
        // A null IMEI joins in as the text null, so the hash is still computed.
        String UUID = getIMEI(context) + time + random;
        return getMD5(UUID);
    }

    // MD5摘要，返回小写十六进制字符串
    private static String getMD5(String info) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(info.getBytes("UTF-8"));
            byte[] encryption = md5.digest();

            StringBuffer strBuf = new StringBuffer();
            for (int i = 0; i < encryption.length; i++) {
                // Masking with 0xff turns a negative byte into 0 to 255, and single-digit values
                // get a leading zero, so 0x0A gives 0a and -1 gives ff, making 32 characters for
                // the 16-byte digest.
                if (Integer.toHexString(0xff & encryption[i]).length() == 1) {
                    strBuf.append("0").append(Integer.toHexString(0xff & encryption[i]));
                } else {
                    strBuf.append(Integer.toHexString(0xff & encryption[i]));
                }
            }
            return strBuf.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public static String getPhoneBrand() {
    	return Build.MANUFACTURER;
    }
    
    public static String getPhoneModel() {
        return Build.MODEL;
    }
}
