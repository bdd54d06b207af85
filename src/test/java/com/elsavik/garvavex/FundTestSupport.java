package com.elsavik.garvavex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garvavex.jyb.beans.JYBDingQiBean;
import com.garvavex.jyb.beans.P2pTradNumberBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBRsaUtils;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Shared by the fund tests: a signed-up user with a bound card and money in the savings pot at the
 * API stand-in (TestSupport, group "fund").
 */
final class FundTestSupport {
	static final String CARD = "6222020000001234";

	private FundTestSupport() {
	}

	/** A new user, signed in, with a bound card and pot money in the savings pot (a paid top-up). */
	static String user(double pot) throws Exception {
		String mobile = signUp();
		ok(TestSupport.get(JYBAllMethodUrl.getUserBindBankCard(mobile, CARD, "工商银行")));
		ok(TestSupport.get(JYBAllMethodUrl.getUserBindeBankCardAdvance(CARD, TestSupport.lastCode("fund", mobile))));
		if (pot > 0) {
			SdkTestSupport.paid(() -> ok(TestSupport.get(JYBAllMethodUrl.getCqgInCode("jh.user.newpayavailablebalance",
					JYBRsaUtils.encryptByPublic(CARD), "" + pot, "JYB001"))));
		}
		return mobile;
	}

	/** Buys amount of a fixed-term fund from the savings pot, as the buy screen does. */
	static void buy(String fundCode, String amount) throws IOException {
		TestSupport.get(JYBAllMethodUrl.getCreateHostIngcolLectTrade("101", JYBRsaUtils.encryptByPublic("cunqianguan"),
				fundCode, amount, "0", true, "0"));
	}

	/** The next screen the app started. */
	static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** A paid purchase of fund 000001 as the trading screen reports it (jh.order.realadd); gives its fields. */
	static Map<String, String> fundBought(String amount) throws Exception {
		Map<String, String> fund = new HashMap<String, String>();
		fund.put("fundcode", "000001");
		fund.put("amount", amount);
		SdkTestSupport.paid(() -> TestSupport.get(JYBAllMethodUrl.getRealAdd(fund)));
		return fund;
	}

	/** A new user with no card yet, signed in as the app keeps it; gives the mobile number. */
	static String signUp() throws IOException {
		String mobile = TestSupport.newMobile();
		TestSupport.signUp("fund", mobile);
		return mobile;
	}

	private static P2pTradNumberBean ok(String json) {
		P2pTradNumberBean reply = new Gson().fromJson(json, P2pTradNumberBean.class);
		assertEquals(json, 0, reply.code);
		return reply;
	}

	/** The savings pot's details, as the 资产 tab's pot row opens them. */
	static JYBPropertyCunQianGuanDetailsActivity pot() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBPropertyCunQianGuanDetailsActivity.class);
		intent.putExtra("flag", 2);
		intent.putExtra("fundId", "82632205");
		intent.putExtra("type_flag", 3);
		return Robolectric.buildActivity(JYBPropertyCunQianGuanDetailsActivity.class, intent).setup().get();
	}

	/** The redeem screen of a JYB180 holding, as the holding's details hand it on. */
	static JYBPropertyRedeemActivity redeem(String cityValue, String rate, int keepday, String poundage) {
		JYBDingQiBean.Value.Value2 item = new JYBDingQiBean.Value.Value2();
		item.FundCode = "JYB180";
		item.FundName = "金银包定期180天";
		item.CityValue = cityValue;
		item.anticipated_income = rate;
		item.keepday = keepday;
		item.poundage = poundage;
		JYBPropertyRedeemActivity.dingQiItem = item;
		return Robolectric.buildActivity(JYBPropertyRedeemActivity.class).setup().get();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
