/*
 * Reads facts about an installed app from the Android PackageManager: manifest meta-data values,
 * the package name, the version code, and the first signing certificate, either as text or as an
 * MD5 digest of that text. Each call asks the PackageManager again, and nothing is cached. The
 * meta-data and signature lookups catch any exception, log it and return a default or null. The
 * package-name and version-code lookups instead let NameNotFoundException reach the caller.
 */
package com.seltadex.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.util.Log;

import com.seltadex.sdk.logging.SeltadexSdkLogger;

/**
 * 
 * [Description] Android系统相关的工具类
 *
 */
public class SeltadexSdkAndroidUtil {
	private static final String LogTag = SeltadexSdkAndroidUtil.class.getName();
	
	/**
	 * 通过<meta-data></meta-data>取出AndroidMainfest.xml里的字符串
	 * 
	 * @param key
	 * @param defVal
	 * @return 
	 */
	public static String getMetaData(final Context context, final String key, final String defVal) {
		Object value = null;
		
		try {
			// GET_META_DATA is required; without that flag the returned ApplicationInfo has no
			// metaData bundle.
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (ai != null && ai.metaData != null) {
				value = ai.metaData.get(key);
			}
		} catch (Exception e) {
			SeltadexSdkLogger.getInstance().logThrowable(Log.ERROR, LogTag, e);
		}
		
		// A non-string entry, such as an integer meta-data value, is returned through toString. A
		// missing key, a missing bundle or a failed lookup all give defVal.
		return value != null ? value.toString() : defVal;
	}
	
	/**
	 * 获取PackageInfo
	 * 
	 * @param context
	 * @return
	 * @throws NameNotFoundException
	 */
	private static PackageInfo getPackageInfo(final Context context) throws NameNotFoundException {
		// Flags of 0 fetch only the basic PackageInfo, which is enough for the package name and
		// version code.
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
	}
	
	/**
	 * 获得应用包名
	 * 
	 * @param context
	 * @return
	 * @throws NameNotFoundException
	 */
	public static String getPackageName(final Context context) throws NameNotFoundException {
		return getPackageInfo(context).packageName;
	}
	
	/**
	 * 获取应用签名
	 * 
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static String getPackageSignature(final Context context, final String packageName) {
		String signature = null;
		
		try {
			// The package looked up is the one passed in, not necessarily the caller's own. Any
			// exception here is logged and the method returns null.
			Signature[] signatures = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
			if (signatures[0] != null) {
				signature = signatures[0].toCharsString();
				SeltadexSdkLogger.getInstance().log(Log.DEBUG, LogTag, "packageName:[%s], signature:[%s]", packageName, signature);
			}
		} catch (Exception e) {
			SeltadexSdkLogger.getInstance().logThrowable(Log.ERROR, LogTag, e);
		}
		
		return signature;
	}	
	
	/**
	 * 获取应用签名的MD5值
	 * 
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static String getPackageSignatureMd5(final Context context, final String packageName) {
		String signatureMd5 = null;
		
		try {
			Signature[] signatures = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
			if (signatures[0] != null) {
				String signature = signatures[0].toCharsString();
				// The digest is taken over the certificate's character form, the same string
				// getPackageSignature returns, not over its raw bytes.
				signatureMd5 = SeltadexSdkMd5Util.getMD5String(signature);
				SeltadexSdkLogger.getInstance().log(Log.DEBUG, LogTag, "packageName:[%s], signature:[%s], signatureMd5:[%s]", packageName, signature, signatureMd5);
			}
		} catch (Exception e) {
			SeltadexSdkLogger.getInstance().logThrowable(Log.ERROR, LogTag, e);
		}
		
		return signatureMd5;
	}
	
	/**
	 * 获得应用版本号
	 * 
	 * @param context
	 * @return
	 * @throws NameNotFoundException
	 */
	public static int getVersionCode(final Context context) throws NameNotFoundException {
		return getPackageInfo(context).versionCode;
	}
}
