/*
 * Packs a trading function and an optional parameter object into a Bundle under two fixed keys,
 * and unpacks them on the trading screen. The function travels as its enum constant name and the
 * parameter as a Serializable.
 */
package com.seltadex.sdk.business;

import android.os.Bundle;

import com.seltadex.sdk.SeltadexSdkFundTradingFunction;
import com.seltadex.sdk.data.param.trade.SeltadexSdkTradeParamBase;

/**
 * Puts a trading function and its parameters into the arguments of the trading screen, and reads
 * them back there.
 */
public class SeltadexSdkFundTradingHelper {

	static final String KEY_FUNCTION = "seltadex_sdk_trading_function";
	static final String KEY_PARAM = "seltadex_sdk_trading_param";

	public static void setupTradingBundle(Bundle bundle, SeltadexSdkFundTradingFunction function,
			SeltadexSdkTradeParamBase param) {
		// A null param is allowed and just leaves no parameter entry.
		if (bundle == null || function == null) {
			throw new IllegalArgumentException("bundle and function are required");
		}
		bundle.putString(KEY_FUNCTION, function.name());
		if (param != null) {
			bundle.putSerializable(KEY_PARAM, param);
		}
	}

	public static SeltadexSdkFundTradingFunction getTradingFunction(Bundle bundle) {
		if (bundle == null) {
			return null;
		}
		String name = bundle.getString(KEY_FUNCTION);
		// valueOf throws IllegalArgumentException for a stored name that matches no constant.
		return name == null ? null : SeltadexSdkFundTradingFunction.valueOf(name);
	}

	public static <T extends SeltadexSdkTradeParamBase> T getTradingParam(Bundle bundle,
			SeltadexSdkFundTradingFunction function, Class<T> clazz) {
		if (bundle == null || function == null) {
			return null;
		}
		// function is checked only for null; the param comes back only when it is an instance of
		// clazz, and null otherwise.
		Object param = bundle.getSerializable(KEY_PARAM);
		return clazz.isInstance(param) ? clazz.cast(param) : null;
	}

	public static String getTradingPageFileName(SeltadexSdkFundTradingFunction function) {
		return function == null ? null : function.getPageFileName();
	}
}
