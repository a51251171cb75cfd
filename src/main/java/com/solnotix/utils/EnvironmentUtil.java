/*
 * Static helpers that read external storage state, build fields and telephony values. Each
 * telephony getter obtains its TelephonyManager through getTelephonyManager, which uses the
 * application context, and returns null when that service is unavailable. The storage path helper
 * returns null unless external storage is mounted.
 */
package com.solnotix.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.solnotix.application.GomeGJApplication;

import java.io.File;

public class EnvironmentUtil {

    
    /**
     * 判定外部存储卡是否存在
     * @return 是否存在外部存储卡
     */
    public static boolean isExternalStorageExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
    
    /**
     * 获得外部存储卡路径
     * @return 外部存储卡路径，如果不存在外部存储卡，则返回null
     */
    public static String getExternalStoragePath() {
        String path = null;
        // Only the MEDIA_MOUNTED state counts as present; any other state returns null.
        if (!isExternalStorageExist()) {
            return path;
        }
        
        path = Environment.getExternalStorageDirectory().getPath();
        // Ensures a trailing separator, so a path such as /storage/emulated/0 becomes
        // /storage/emulated/0/ and callers can append file names directly.
        if (!TextUtils.isEmpty(path) && !path.endsWith(File.separator)) {
            path += File.separator;
        }

        return path;
    }
    
	/**
	 * @return 手机型号
	 */
	public static String getModel(){
		return android.os.Build.MODEL;
	}
	/**
	 * 获取手机imei号码
	 */
	public static String getIMEI(){
		TelephonyManager telephonyManager =  getTelephonyManager();
		if(null == telephonyManager)
			return null ;
		
		return telephonyManager.getDeviceId();
	}
	/**
	 * @return 当前手机号
	 */
	public static String getLine1Number(){
		TelephonyManager telephonyManager =  getTelephonyManager();
		if(null == telephonyManager)
			return null ;
		
		return telephonyManager.getLine1Number();
	}
	/**
	 * @return ICCID
	 */
	public static String getSimSerialNumber(){
		TelephonyManager telephonyManager =  getTelephonyManager();
		if(null == telephonyManager)
			return null ;
		
		return telephonyManager.getSimSerialNumber();
	}
	/**
	 * @return IMSI
	 */
	public static String getSubscriberId(){
		TelephonyManager telephonyManager =  getTelephonyManager();
		if(null == telephonyManager)
			return null ;
		
		return telephonyManager.getSubscriberId();
	}
	/**
	 * 获取版本号
	 */
	public String getDeviceSoftwareVersion(){
		// An instance method, unlike the other getters here, so it needs an EnvironmentUtil object
		// to call.
		TelephonyManager telephonyManager =  getTelephonyManager();
		if(null == telephonyManager)
			return null ;
		
		return telephonyManager.getDeviceSoftwareVersion();
	}

	
	/**
	 * Relies on the application class having a Context available when any telephony getter runs.
	 */
	private  static TelephonyManager getTelephonyManager(){
		Context context = GomeGJApplication.getContext();
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
	
	/**
	 * SDK_INT is the numeric API level, while getReleaseVersion gives the version text.
	 */
	public static  int getSdkInt(){
		return android.os.Build.VERSION.SDK_INT;
	}
	/**
	 * @return android os version
	 */
	public static String getReleaseVersion(){
		return android.os.Build.VERSION.RELEASE;
	}
}
