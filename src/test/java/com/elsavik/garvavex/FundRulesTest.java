/*
 * Checks the input rules of the buy and redeem screens, which are built straight from intents; no
 * test waits for a reply. The buy screen gets the extras of buyIntent and an empty stored pot.
 * Each test then sets an amount or a countdown value and reads the fields, popups and toasts that
 * the screen updates at once. Redeem tests go through FundTestSupport.redeem, given a principal, a
 * yearly rate, the days held and a fee rate.
 */
package com.elsavik.garvavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garvavex.jyb.beans.CouponBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * The rules the buying and redeeming screens rest on: the amount limits and input checks, the
 * countdown to sale and the coupon and red packet the buy screen picks for an amount.
 */
@RunWith(RobolectricTestRunner.class)
public class FundRulesTest {

	@Before
	public void setUp() throws Exception {
		// Each test runs as a new account set up by FundTestSupport.user with 0.
		FundTestSupport.user(0);
	}

	/** The extras the fund details screen hands over for JYB180 (limit 100..5000, 3000 left). */
	static Intent buyIntent(String onSale) {
		// The 3000 left is below the 5000 limit, so an amount can pass the limit check and still
		// fail the remaining-amount check. An is_on_sale of "0" puts the screen into its
		// countdown.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JYBBuyFundActivity.class);
		intent.putExtra("is_on_sale", onSale);
		intent.putExtra("fundforcetojyblc", "0");
		intent.putExtra("fundCode", "JYB180");
		intent.putExtra("fundName", "金银包定期180天");
		intent.putExtra("anticipated_income", "4.5");
		intent.putExtra("investment_horizon", "180");
		intent.putExtra("investment_type", "101");
		intent.putExtra("investment_type2", "101");
		intent.putExtra("biaotype", 0);
		intent.putExtra("remain_money", "3000");
		intent.putExtra("purchase_limit_min", "100");
		intent.putExtra("purchase_limit_max", "5000");
		return intent;
	}

	private static JYBBuyFundActivity buyScreen(String onSale) {
		Map<String, String> pot = new HashMap<String, String>();
		pot.put("jyb_property_cqg_total", "0.00");
		// The buy screen reads the pot balance from shared preferences, so 0.00 is stored before
		// the screen is built.
		JYBConversionUtils.saveToSharedPrefer(pot);
		return Robolectric.buildActivity(JYBBuyFundActivity.class, buyIntent(onSale)).setup().get();
	}

	private static String systemTip(JYBBuyFundActivity buy) {
		// Returns the tip's text and dismisses it, so the tip read after the next click is the new
		// one.
		String text = FundTestSupport.text(buy.tishi_system_pw.getContentView(), R.id.show_msg);
		buy.tishi_system_pw.dismiss();
		return text;
	}

	@Test
	public void anAmountAboveTheLimitIsCutBack() {
		JYBBuyFundActivity buy = buyScreen("1");
		// 50001 is over the 5000 maximum: a toast names the limit and the field is reset to 5000.
		buy.jyb_buy_money.setText("50001");
		assertTrue(ShadowToast.showedToast("投资金额不能超过限额5000"));
		assertEquals("5000", buy.jyb_buy_money.getText().toString());
	}

	@Test
	public void buyingChecksTheAmountBeforeAsking() {
		JYBBuyFundActivity buy = buyScreen("1");
		// With no amount entered, the check stops the buy before anything is asked.
		buy.jyb_agree.performClick();
		assertEquals("请输入投资金额", systemTip(buy));

		// 4000 is within the 5000 limit but above the 3000 left.
		buy.jyb_buy_money.setText("4000");
		buy.jyb_agree.performClick();
		assertEquals("投资金额不能超过可投资额度", systemTip(buy));

		// an empty pot (stored as 0.00): the buy asks to top it up and leads to the card bag
		buy.jyb_buy_money.setText("1000");
		// 1000 passes both limits, so only the empty pot stops the buy.
		buy.jyb_agree.performClick();
		assertEquals("存钱罐余额不足，请先充值", FundTestSupport.text(buy.pw.getContentView(), R.id.show_msg));
		buy.pw.getContentView().findViewById(R.id.btn_ok).performClick();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(JYBCardbagActivity.class.getName(), next.getComponent().getClassName());
		// The card bag is told which fund to top up and which screen sent the user, so it can lead
		// back.
		assertEquals("000397", next.getStringExtra("fundCode"));
		assertEquals("JYBBuyFundActivity", next.getStringExtra("user_flag"));
	}

	@Test
	public void theCountdownOpensTheSale() {
		JYBBuyFundActivity buy = buyScreen("0");
		// j holds the seconds left: 125 s shows as 02 min 05 s, and is_on_sale stays "0" while the
		// countdown runs.
		buy.j = 125;
		buy.buyFundHandler.sendEmptyMessage(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("即将发售 02:05", buy.jyb_agree.getText().toString());
		assertEquals("0", buy.is_on_sale);

		buy.j = 1;
		// One tick from 1 reaches 0; idling the main looper runs the update that relabels the
		// button and sets is_on_sale to "1".
		new JYBBuyFundActivity.SaleCountdownTask(buy).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, buy.j);
		assertEquals("立即购买", buy.jyb_agree.getText().toString());
		assertEquals("1", buy.is_on_sale);
	}

	@Test
	public void theAmountPicksTheBestCouponAndRedPacket() {
		JYBBuyFundActivity buy = buyScreen("1");
		// Two coupons and three red packets, in the shape the coupon reply carries, are set on the
		// screen directly instead of fetched.
		buy.couponBean = new Gson().fromJson("{\"code\":0,\"data\":{\"list\":["
				+ "{\"couponid\":\"c1\",\"interest\":\"1%\",\"addday\":\"30\",\"titlename\":\"A\",\"couponstarttime\":\"16.01.01\",\"couponendtime\":\"17.01.31\"},"
				+ "{\"couponid\":\"c2\",\"interest\":\"0.5%\",\"addday\":\"0\",\"titlename\":\"B\",\"couponstarttime\":\"16.01.01\",\"couponendtime\":\"17.01.31\"}],"
				+ "\"redpacket\":[{\"redpacketretid\":\"r1\",\"money\":\"10\",\"usemoney\":\"1000\",\"useday\":\"30\",\"packetsstarttime\":\"16.01.01\",\"packetsendtime\":\"17.01.31\"},"
				+ "{\"redpacketretid\":\"r2\",\"money\":\"50\",\"usemoney\":\"3000\",\"useday\":\"30\",\"packetsstarttime\":\"16.01.01\",\"packetsendtime\":\"17.01.31\"},"
				+ "{\"redpacketretid\":\"r3\",\"money\":\"20\",\"usemoney\":\"1000\",\"useday\":\"365\",\"packetsstarttime\":\"16.01.01\",\"packetsendtime\":\"17.01.31\"}]}}",
				CouponBean.class);

		// Each new amount picks the coupon and the red packet again; at 2000, r1 (from 1000, 30
		// days) applies, r2 needs 3000 and r3 a 365-day product.
		buy.jyb_buy_money.setText("2000");
		// c2 runs the whole 180 days: 180 x 0.5 beats 30 x 1; r3 needs a 365-day product
		assertEquals("c2", buy.couponid);
		assertEquals("r1", buy.redpacketretid);

		// 3000 meets r2's minimum as well, and its 50 beats r1's 10.
		buy.jyb_buy_money.setText("3000");
		assertEquals("r2", buy.redpacketretid);

		// 500 is under every packet's 1000 or 3000 minimum, so no packet is picked, redpacketretid
		// reads "0" and the packet row is hidden.
		buy.jyb_buy_money.setText("500");
		assertEquals("0", buy.redpacketretid);
		assertEquals(View.GONE, buy.jyb_ll_money_ratereel.getVisibility());
	}

	@Test
	public void redeemingChecksTheAmount() {
		// Principal 3000 at 3.65% a year, 30 days held, no fee.
		JYBPropertyRedeemActivity redeem = FundTestSupport.redeem("3000", "3.65%", 30, "0");

		// Empty, zero and over-principal amounts are each refused with their own toast; 3000.5 is
		// just over the 3000 principal.
		redeem.jyb_commit.performClick();
		assertEquals("赎回金额不能为空", ShadowToast.getTextOfLatestToast());
		redeem.jyb_value_2.setText("0");
		redeem.jyb_commit.performClick();
		assertEquals("赎回金额不能为零", ShadowToast.getTextOfLatestToast());
		redeem.jyb_value_2.setText("3000.5");
		redeem.jyb_commit.performClick();
		assertEquals("赎回金额不能超出全部本金", ShadowToast.getTextOfLatestToast());

		// 30 days of 1000 at 3.65% a year
		redeem.jyb_value_2.setText("1000");
		// 1000 x 3.65% x 30 / 365 = 3.00 interest, so 1003.00 is paid out; a valid amount then
		// opens the confirm dialog.
		assertEquals("3.00", redeem.jyb_value_3.getText().toString());
		assertEquals("1003.00", redeem.jyb_value_5.getText().toString());
		redeem.jyb_commit.performClick();
		assertNotNull(ShadowDialog.getLatestDialog());
	}
}
