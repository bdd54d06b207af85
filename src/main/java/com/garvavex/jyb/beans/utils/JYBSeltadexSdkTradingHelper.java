/*
 * Opens the SDK's fund-trading screen for one chosen operation: buying, redeeming, cancelling an
 * order, changing the dividend mode, authenticating, changing or resetting the trade password, or
 * adding, binding, unbinding and managing bank cards. The launchers share one order of steps.
 * SeltadexSdkFundTradingHelper writes the function and its parameter object into a new Bundle, and
 * that bundle is copied into an Intent for JYBSeltadexSdkFundTradingActivity. The activity is then
 * started and the slide-in transition applied. Any exception along the way ends in a toast rather
 * than reaching the caller. The class holds no state, so calls need no particular order.
 */
package com.garvavex.jyb.beans.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltadex.sdk.SeltadexSdkFundTradingFunction;
import com.seltadex.sdk.business.SeltadexSdkFundTradingHelper;
import com.seltadex.sdk.data.param.trade.general.SeltadexSdkCancelOrderParam;
import com.seltadex.sdk.data.param.trade.general.SeltadexSdkCardValidationParam;
import com.seltadex.sdk.data.param.trade.general.SeltadexSdkModifyDividendParam;
import com.seltadex.sdk.data.param.trade.general.SeltadexSdkPurchaseFundParam;
import com.seltadex.sdk.data.param.trade.general.SeltadexSdkRedeemParam;
import com.seltadex.sdk.data.param.trade.general.SeltadexSdkUnbindBankCardParam;
import com.elsavik.garvavex.JYBSeltadexSdkFundTradingActivity;
import com.elsavik.garvavex.R;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * 调用书米sdk交易模块的帮助类
 *
 */
public class JYBSeltadexSdkTradingHelper {

	/**
	 * 购买基金
	 * 
	 * @param mBaseActivity
	 * @param param
	 */
	public static void doPurchase(Activity mBaseActivity, SeltadexSdkPurchaseFundParam param) {
		// Each helper builds a fresh bundle and lets the SDK fill it for one trading function. It
		// then opens JYBSeltadexSdkFundTradingActivity with that bundle. The function constant, plus
		// the operation extra where one is set, is what tells one launch from another.
		Bundle tradingBundle = new Bundle();
		try {
			// The SDK call comes first, so if it throws, no Intent is built and no screen opens;
			// the catch below then only shows a toast.
			SeltadexSdkFundTradingHelper.setupTradingBundle(tradingBundle, SeltadexSdkFundTradingFunction.Purchase, param);
			// The Intent is explicit and names JYBSeltadexSdkFundTradingActivity from the caller's
			// context, so every launch here goes to that one screen whatever function the bundle
			// holds.
			Intent intent = new Intent(mBaseActivity, JYBSeltadexSdkFundTradingActivity.class);
			// putExtras copies the SDK's keys into the intent, and the extra added next sits
			// beside them in the same extras.
			intent.putExtras(tradingBundle);
			// Purchase sends operation 0, both redeem launchers send 1 and cancel-order sends 2;
			// the other launchers add no operation extra at all.
			intent.putExtra("operation", 0);
			// overridePendingTransition must come straight after startActivity, because Android
			// applies it to the start that was just requested.
			mBaseActivity.startActivity(intent);
			// 平移滑入动画
			mBaseActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
		} catch (Exception e) {
			// The catch covers the SDK setup, the launch and the transition alike, so a failure in
			// any of them gives the same toast about a failed server connection, and nothing is
			// rethrown or logged.
			JYBConversionUtils.showToastForce("连接服务器失败，请稍后重试！");
		}
	}

	/**
	 * 普通赎回
	 * 
	 * @param mBaseActivity
	 * @param param
	 */
	public static void doNormalRedeem(Activity mBaseActivity, SeltadexSdkRedeemParam param) {
		Bundle tradingBundle = new Bundle();
		try {
			// Normal and quick redeem take the same parameter type and the same operation value 1;
			// only the function constant passed here tells them apart.
			SeltadexSdkFundTradingHelper.setupTradingBundle(tradingBundle, SeltadexSdkFundTradingFunction.NormalRedeem, param);
			Intent intent = new Intent(mBaseActivity, JYBSeltadexSdkFundTradingActivity.class);
			intent.putExtras(tradingBundle);
			intent.putExtra("operation", 1);
			mBaseActivity.startActivity(intent);
			// 平移滑入动画
			mBaseActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
		} catch (Exception e) {
			JYBConversionUtils.showToastForce("连接服务器失败，请稍后重试！");
		}
	}

	/**
	 * 快速赎回
	 * 
	 * @param mBaseActivity
	 * @param param
	 */
	public static void doQuickRedeem(Activity mBaseActivity, SeltadexSdkRedeemParam param) {
		Bundle tradingBundle = new Bundle();
		try {
			SeltadexSdkFundTradingHelper.setupTradingBundle(tradingBundle, SeltadexSdkFundTradingFunction.QuickRedeem, param);
			Intent intent = new Intent(mBaseActivity, JYBSeltadexSdkFundTradingActivity.class);
			intent.putExtras(tradingBundle);
			intent.putExtra("operation", 1);
			mBaseActivity.startActivity(intent);
			// 平移滑入动画
			mBaseActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
		} catch (Exception e) {
			JYBConversionUtils.showToastForce("连接服务器失败，请稍后重试！");
		}
	}

	/**
	 * 认证
	 * 
	 * @param mBaseActivity
	 */
	public static void doAuthentication(Activity mBaseActivity) {
		Bundle tradingBundle = new Bundle();
		try {
			// Authentication carries no parameter object, so null is passed; the password,
			// bank-card management and add-card launchers do the same.
			SeltadexSdkFundTradingHelper.setupTradingBundle(tradingBundle, SeltadexSdkFundTradingFunction.Authentication, null);
			Intent intent = new Intent(mBaseActivity, JYBSeltadexSdkFundTradingActivity.class);
			intent.putExtras(tradingBundle);
			mBaseActivity.startActivity(intent);
			// 平移滑入动画
			mBaseActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
		} catch (Exception e) {
			JYBConversionUtils.showToastForce("连接服务器失败，请稍后重试！");
		}
	}

	/**
	 * 调整分红
	 * 
	 * @param mBaseActivity
	 * @param param
	 */
	public static void doModifyDividend(Activity mBaseActivity, SeltadexSdkModifyDividendParam param) {
		Bundle tradingBundle = new Bundle();
		try {
			// Unlike purchase, redeem and cancel, this launch sets no operation extra, so the
			// trading screen gets only what the SDK put in the bundle.
			SeltadexSdkFundTradingHelper.setupTradingBundle(tradingBundle, SeltadexSdkFundTradingFunction.ModifyDividend, param);
			Intent intent = new Intent(mBaseActivity, JYBSeltadexSdkFundTradingActivity.class);
			intent.putExtras(tradingBundle);
			mBaseActivity.startActivity(intent);
			// 平移滑入动画
			mBaseActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
		} catch (Exception e) {
			JYBConversionUtils.showToastForce("连接服务器失败，请稍后重试！");
		}
	}

	/**
	 * 撤单
	 * 
	 * @param mBaseActivity
	 * @param param
	 */
	public static void doCancelOrder(Activity mBaseActivity, SeltadexSdkCancelOrderParam param) {
		Bundle tradingBundle = new Bundle();
		try {
			// Cancel order is the only launcher that sends operation value 2.
			SeltadexSdkFundTradingHelper.setupTradingBundle(tradingBundle, SeltadexSdkFundTradingFunction.CancelOrder, param);
			Intent intent = new Intent(mBaseActivity, JYBSeltadexSdkFundTradingActivity.class);
			intent.putExtras(tradingBundle);
			intent.putExtra("operation", 2);
			mBaseActivity.startActivity(intent);
			// 平移滑入动画
			mBaseActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
		} catch (Exception e) {
			JYBConversionUtils.showToastForce("连接服务器失败，请稍后重试！");
		}
	}

	/**
	 * 修改交易密码
	 * 
	 * @param mBaseActivity
	 */
	public static void doChangeTradePassword(Activity mBaseActivity) {
		Bundle tradingBundle = new Bundle();
		try {
			SeltadexSdkFundTradingHelper.setupTradingBundle(tradingBundle, SeltadexSdkFundTradingFunction.ChangeTradePassword, null);
			Intent intent = new Intent(mBaseActivity, JYBSeltadexSdkFundTradingActivity.class);
			intent.putExtras(tradingBundle);
			mBaseActivity.startActivity(intent);
			// 平移滑入动画
			mBaseActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
		} catch (Exception e) {
			JYBConversionUtils.showToastForce("连接服务器失败，请稍后重试！");
		}
	}

	/**
	 * 忘记交易密码
	 * 
	 * @param mBaseActivity
	 */
	public static void doForgetTradePassword(Activity mBaseActivity) {
		Bundle tradingBundle = new Bundle();
		try {
			// Changing and resetting the trade password differ only in the function constant; both
			// pass null and set no operation extra.
			SeltadexSdkFundTradingHelper.setupTradingBundle(tradingBundle, SeltadexSdkFundTradingFunction.ForgetTradePassword, null);
			Intent intent = new Intent(mBaseActivity, JYBSeltadexSdkFundTradingActivity.class);
			intent.putExtras(tradingBundle);
			mBaseActivity.startActivity(intent);
			// 平移滑入动画
			mBaseActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
		} catch (Exception e) {
			JYBConversionUtils.showToastForce("连接服务器失败，请稍后重试！");
		}
	}

	/**
	 * 解绑银行卡
	 * 
	 * @param mBaseActivity
	 * @param param
	 */
	public static void doUnbindBankCard(Activity mBaseActivity, SeltadexSdkUnbindBankCardParam param) {
		Bundle tradingBundle = new Bundle();
		try {
			// The unbind parameter object goes straight to the SDK; nothing here checks it, so a
			// null param reaches setupTradingBundle as it is.
			SeltadexSdkFundTradingHelper.setupTradingBundle(tradingBundle, SeltadexSdkFundTradingFunction.UnbindBankCard, param);
			Intent intent = new Intent(mBaseActivity, JYBSeltadexSdkFundTradingActivity.class);
			intent.putExtras(tradingBundle);
			mBaseActivity.startActivity(intent);
			// 平移滑入动画
			mBaseActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
		} catch (Exception e) {
			JYBConversionUtils.showToastForce("连接服务器失败，请稍后重试！");
		}
	}

	/**
	 * 绑定银行卡
	 * 
	 * @param mBaseActivity
	 * @param param
	 * @param bindWay
	 *            绑定银行卡的方式
	 * @param capitalMode
	 */
	public static void doVerifyBankCard(Activity mBaseActivity, SeltadexSdkCardValidationParam param, int bindWay, String capitalMode) {
		Bundle tradingBundle = new Bundle();
		try {
			// bindWay picks the SDK function: 1 selects the ChinaPnr card check and 2 the Yeepay
			// one. Any other value, such as 0, skips both calls, so the Intent below carries an
			// empty bundle.
			if (bindWay == 1) {
				// 汇付绑卡
				SeltadexSdkFundTradingHelper.setupTradingBundle(tradingBundle, SeltadexSdkFundTradingFunction.VerifyBankCardChinaPnr, param);
			} else if (bindWay == 2) {
				// 易宝绑卡
				SeltadexSdkFundTradingHelper.setupTradingBundle(tradingBundle, SeltadexSdkFundTradingFunction.VerifyBankCardYeepay, param);
			}

			// This launch sets no operation extra, so the screen gets only the bundle filled
			// above.
			Intent intent = new Intent(mBaseActivity, JYBSeltadexSdkFundTradingActivity.class);
			intent.putExtras(tradingBundle);
			mBaseActivity.startActivity(intent);
			// 平移滑入动画
			mBaseActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
		} catch (Exception e) {
			JYBConversionUtils.showToastForce("连接服务器失败，请稍后重试！");
		}

	}

	/**
	 * 银行卡管理
	 * 
	 * @param mBaseActivity
	 */
	public static void doManagementBankCards(Activity mBaseActivity) {
		Bundle tradingBundle = new Bundle();
		try {
			SeltadexSdkFundTradingHelper.setupTradingBundle(tradingBundle, SeltadexSdkFundTradingFunction.BankCardManagement, null);
			Intent intent = new Intent(mBaseActivity, JYBSeltadexSdkFundTradingActivity.class);
			intent.putExtras(tradingBundle);
			mBaseActivity.startActivity(intent);
			// 平移滑入动画
			mBaseActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
		} catch (Exception e) {
			JYBConversionUtils.showToastForce("连接服务器失败，请稍后重试！");
		}
	}

	/**
	 * 进入到添加银行卡界面
	 * 
	 * @param mBaseActivity
	 */
	public static void doAddBankCard(Activity mBaseActivity) {
		Bundle tradingBundle = new Bundle();
		try {
			SeltadexSdkFundTradingHelper.setupTradingBundle(tradingBundle, SeltadexSdkFundTradingFunction.AddBankCard, null);
			Intent intent = new Intent(mBaseActivity, JYBSeltadexSdkFundTradingActivity.class);
			intent.putExtras(tradingBundle);
			mBaseActivity.startActivity(intent);
			// 平移滑入动画
			mBaseActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
		} catch (Exception e) {
			JYBConversionUtils.showToastForce("连接服务器失败，请稍后重试！");
		}
	}

	/**
	 * Renders a throwable's full printStackTrace output, causes included, into one String by
	 * printing through a PrintWriter onto a StringWriter. A null argument throws
	 * NullPointerException at the printStackTrace call.
	 */
	public static String getStackTrace(Throwable aThrowable) {
		final Writer result = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(result);
		aThrowable.printStackTrace(printWriter);
		return result.toString();
	}

}
