package com.garvavex.jyb.liantai;

import android.content.Context;

import com.trade.sdk.web.TradeWebCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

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

	/**
	 * The page's result (a JSON object) goes, on the main thread, to the app's listener of the
	 * operation its functionCode names: 1 account, 2 purchase, 3 normal redeem, 4 reset trade
	 * password, 5 bank cards.
	 */
	@Override
	public void callback(String msg) {
		final Map<String, String> result = new HashMap<String, String>();
		try {
			JSONObject json = new JSONObject(msg);
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				result.put(key, json.optString(key));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dispatch(result);
			}
		});
	}

	static void dispatch(Map<String, String> result) {
		JYBLiantaiFundTradingActivity.JYBLiantaiCallbackListener listener = JYBMyLiantaiCallbackListener.getInstance();
		String functionCode = result.get("functionCode");
		if ("1".equals(functionCode)) {
			listener.onAccountCallback(result);
		} else if ("2".equals(functionCode)) {
			listener.onPurchaseCallback(result);
		} else if ("3".equals(functionCode)) {
			listener.onNormalRedeemCallback(result);
		} else if ("4".equals(functionCode)) {
			listener.onResetTradePasswordCallback(result);
		} else if ("5".equals(functionCode)) {
			listener.onManagementBankCardsCallback(result);
		}
	}

	/**
	 * The page is done or the user left it: the trading screen closes.
	 */
	@Override
	public void finish(String msg) {
		closeScreen();
	}

	@Override
	public void quit(String msg) {
		closeScreen();
	}

	private void closeScreen() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.finish();
			}
		});
	}
}
