/*
 * Order a trading page passes to the ChinaPay plugin. Gson fills it from JSON by the serialized
 * names, and toChinaPayLunchPay renders it as the LunchPay.Req message, with every value
 * XML-escaped and null values as empty elements.
 */
package com.seltadex.sdk.data.param;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * The order a trading page hands to the ChinaPay bank-card payment plugin.
 */
public class SeltadexSdkChinaPayParam {
	@SerializedName("merchantId")
	public String merchantId;
	@SerializedName("merchantOrderId")
	public String merchantOrderId;
	@SerializedName("merchantOrderTime")
	public String merchantOrderTime;
	@SerializedName("orderKey")
	public String orderKey;
	@SerializedName("sign")
	public String sign;

	public static SeltadexSdkChinaPayParam parse(String json) {
		// A null json gives null.
		return new Gson().fromJson(json, SeltadexSdkChinaPayParam.class);
	}

	/**
	 * The launch message the plugin's Initialize screen takes in its "xml" extra.
	 */
	public String toChinaPayLunchPay() {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
				+ "<CpPay application=\"LunchPay.Req\">"
				+ "<merchantId>" + escape(merchantId) + "</merchantId>"
				+ "<merchantOrderId>" + escape(merchantOrderId) + "</merchantOrderId>"
				+ "<merchantOrderTime>" + escape(merchantOrderTime) + "</merchantOrderTime>"
				+ "<orderKey>" + escape(orderKey) + "</orderKey>"
				+ "<sign>" + escape(sign) + "</sign>"
				+ "</CpPay>";
	}

	/**
	 * & is replaced first so that the ampersands of later entities are not escaped twice; for
	 * example, a<b becomes a&lt;b, not a&amp;lt;b.
	 */
	private static String escape(String s) {
		if (s == null) {
			return "";
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
