/*
 * Holds the SDK's fixed version numbers and derives a numeric code and a dotted name from them.
 */
package com.seltadex.sdk.version;

public class SeltadexSdkVersion {
	/**
	 * 获取服务器插件版本号
	 *  
	 * @return
	 */
	public static int getPluginVersion() {
		return SeltadexSdkVersion.PLUGIN_VERSION;
	}
	
	/**
	 * 获取SDK包版本号
	 * 
	 * @return 
	 */
	public static int getVersionCode() {
		// With 1, 5 and 5 this gives 1*100 + 5*10 + 5 = 155; codes stay distinct only while MINOR
		// and REVISE stay below 10.
		return SeltadexSdkVersion.MAJOR * 100 + SeltadexSdkVersion.MINOR * 10 + SeltadexSdkVersion.REVISE;
	}
	
	/**
	 * 获取SDK包版本名称
	 * 
	 * @return 
	 */
	public static String getVersionName() {
		return SeltadexSdkVersion.MAJOR + "." + SeltadexSdkVersion.MINOR + "." + SeltadexSdkVersion.REVISE;
	}
	
	static private final int MAJOR = 1;
	static private final int MINOR = 5;
	static private final int REVISE = 5;
	
	/**
	 * 服务器插件版本
	 */
	static private final int PLUGIN_VERSION = 1;
}
