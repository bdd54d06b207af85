/*
 * Builds device description strings from android.os.Build: the product and model joined by an
 * underscore, and the Android release prefixed with "android_".
 */
package com.garvavex.jyb.basedata;

import android.os.Build;

/**
 * 获取手机信息
 */
public class DeviceInfo {

	/**
	 * 获取设备型号
	 * 
	 * @return String
	 */
	public static String getDeviceModel() {
		String str = "";

		str += Build.PRODUCT + "_" + Build.MODEL;
		return str;
	}

	/**
	 * 获取安卓版本号
	 * 
	 * @return String
	 */
	public static String getAndroidVersion() {
		String str = "";
		str += "android_" + Build.VERSION.RELEASE;
		return str;
	}
}
