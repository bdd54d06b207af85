/*
 * Pulls respCode and respDesc out of the plugin's result text with a regular expression, taking
 * the first match of each, trimmed. A null text or a missing element leaves the value null, and
 * isSuccessed is then false.
 */
package com.seltadex.sdk.data.param;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The result the ChinaPay plugin leaves behind: "<respCode>..</respCode><respDesc>..</respDesc>".
 * Only code 0000 means paid.
 */
public class SeltadexSdkChinaPayResult {
	private String respCode;
	private String respDesc;

	public static SeltadexSdkChinaPayResult parseChinaPayResult(String resultXml) {
		SeltadexSdkChinaPayResult result = new SeltadexSdkChinaPayResult();
		result.respCode = element(resultXml, "respCode");
		result.respDesc = element(resultXml, "respDesc");
		return result;
	}

	private static String element(String xml, String name) {
		if (xml == null) {
			return null;
		}
		// The match is non-greedy and DOTALL, so a value may span lines; for example, <respCode>
		// 0000 </respCode> gives 0000.
		Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
		return m.find() ? m.group(1).trim() : null;
	}

	public String getRespCode() {
		return respCode;
	}

	public String getRespDesc() {
		return respDesc;
	}

	public boolean isSuccessed() {
		return "0000".equals(respCode);
	}
}
