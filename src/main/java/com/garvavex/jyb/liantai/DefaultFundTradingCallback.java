/*
 * A lazily created, shared FundTradingCallback that JYBLiantaiFundTradingActivity installs in
 * onCreate. It has no methods of its own.
 */
package com.garvavex.jyb.liantai;

public class DefaultFundTradingCallback implements FundTradingCallback {
	private static DefaultFundTradingCallback instance;

	private DefaultFundTradingCallback() {
	}

	public static DefaultFundTradingCallback getInstance() {
		if (instance == null) {
			synchronized (DefaultFundTradingCallback.class) {
				if (instance == null) {
					instance = new DefaultFundTradingCallback();
				}
			}
		}
		return instance;
	}

}
