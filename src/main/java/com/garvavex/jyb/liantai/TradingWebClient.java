package com.garvavex.jyb.liantai;

import android.content.Context;

import com.trade.sdk.web.TradeWebCallback;

class TradingWebClient extends TradeWebCallback {
	final JYBLiantaiFundTradingActivity activity;
	Context context;

	/**
	 * The activity passes itself for both arguments.
	 */
	TradingWebClient(JYBLiantaiFundTradingActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}
}
