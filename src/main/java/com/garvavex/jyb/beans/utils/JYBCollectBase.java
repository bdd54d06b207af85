/*
 * Holds one process-wide string of favourite fund ids; the setter is an instance method but writes
 * the shared static field.
 */
package com.garvavex.jyb.beans.utils;

/**
 * 类功能说明：收藏的基金
 */
public class JYBCollectBase {
	
	private static String fund_ids;

	public static String getFund_ids() {
		return fund_ids;
	}

	public void setFund_ids(String fund_ids) {
		JYBCollectBase.fund_ids = fund_ids;
	}

}
