/*
 * Device identity helpers: two read TelephonyManager values, two build strings from Build
 * constants.
 */
package com.garvavex.jyb.basedata;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class JYBStartBaseData {
	public static String getIMEI(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Returns the SIM serial number; this TelephonyManager call needs the phone-state
		// permission.
		return tm.getSimSerialNumber();
	}

	public static String getIMSI(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSubscriberId();
	}

	public static String getProductAndModel() {
		// For product "x" and model "y" this returns "x_y".
		return Build.PRODUCT + "_" + Build.MODEL;

	}

	public static String getVersion() {
		return "android" + "_" + Build.VERSION.RELEASE;
	}

}
