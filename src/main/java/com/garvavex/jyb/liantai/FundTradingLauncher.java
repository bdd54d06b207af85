/*
 * Opens the fund trading web screen. launchFundTrading fills a string map with the institution id,
 * join type 2, function code 3, user id and fund code. startTradingActivity then starts
 * JYBLiantaiFundTradingActivity with that map. The context must be an Activity, because it is cast
 * to one for the enter animation.
 */
package com.garvavex.jyb.liantai;

import com.elsavik.garvavex.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class FundTradingLauncher {
	public static void launchFundTrading(Context context, String accId, String fund_code) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("instId", "YOUR_INST_ID");
		params.put("joinType", "2");
		params.put("functionCode", "3");
		params.put("userId", accId);
		params.put("fundCode", fund_code);
		startTradingActivity(context, params);
	}

	/**
	 * Redeems the fund: the same launch as launchFundTrading, whose functionCode 3 is the normal
	 * redeem.
	 */
	public static void redeem(Context context, String accId, String fund_code) {
		launchFundTrading(context, accId, fund_code);
	}

	private static void startTradingActivity(Context context, HashMap<String, String> params) {
		Intent intent = new Intent(context, JYBLiantaiFundTradingActivity.class);
		// Passed as a HashMap, which is Serializable, so the activity reads it back with
		// getSerializableExtra under the same "map" key.
		intent.putExtra("map", params);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
	}
}
