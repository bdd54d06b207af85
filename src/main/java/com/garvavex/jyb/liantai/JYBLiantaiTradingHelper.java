/*
 * Builds the parameter map for one fund operation and opens JYBLiantaiFundTradingActivity with it.
 * Every public method sets the same instId and joinType, plus a functionCode from 1 to 5 that
 * selects the operation. Account opening sends no user, the password and bank-card methods add
 * userId, and purchase and redeem add both userId and fundCode. Each method passes its map to
 * go2LiantaiFundAcvitity, which sends it as the "map" extra.
 */
package com.garvavex.jyb.liantai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elsavik.garvavex.R;

import java.util.HashMap;

public class JYBLiantaiTradingHelper {
	
	public static void doAccount(Context context) {
		HashMap<String, String> map = new HashMap<>();
		map.put("instId", "JR0000007");
		map.put("joinType", "2");
		// 开户
		map.put("functionCode", "1");
		go2LiantaiFundAcvitity(context, map);
	}

	public static void doPurchase(Context context, String userId, String fundCode) {
		HashMap<String, String> map = new HashMap<>();
		map.put("instId", "JR0000007");
		map.put("joinType", "2");
		map.put("functionCode",
				"2");// 申购
		map.put("userId", userId);
		map.put("fundCode", fundCode);
		go2LiantaiFundAcvitity(context, map);
	}

	public static void doNormalRedeem(Context context, String userId, String fundCode) {
		HashMap<String, String> map = new HashMap<>();
		map.put("instId", "JR0000007");
		map.put("joinType", "2");
		map.put("functionCode",
				"3");// 普通赎回
		map.put("userId", userId);
		map.put("fundCode", fundCode);
		go2LiantaiFundAcvitity(context, map);
	}

	public static void doResetTradePassword(Context context, String userId) {
		HashMap<String, String> map = new HashMap<>();
		map.put("instId", "JR0000007");
		map.put("joinType", "2");
		// 重置交易密码
		map.put("functionCode",
				"4");
		map.put("userId", userId);
		go2LiantaiFundAcvitity(context, map);
	}

	public static void doManagementBankCards(Context context, String userId) {
		HashMap<String, String> map = new HashMap<>();
		map.put("instId", "JR0000007");
		map.put("joinType", "2");
		// 管理用户银行卡
		map.put("functionCode",
				"5");
		map.put("userId", userId);
		go2LiantaiFundAcvitity(context, map);
	}
	
	@SuppressWarnings("rawtypes")
	private static void go2LiantaiFundAcvitity(Context context, HashMap map) {
		Intent intent = new Intent(context,
				JYBLiantaiFundTradingActivity.class);
		intent.putExtra("map", map);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(
				R.anim.in_from_right, R.anim.out_from_left);
	}
}
